/*
 * Registers an injector factory for TaskListFragment. The nested subcomponent injects the fragment
 * using two modules, its Builder creates the injector, and bindInjectorFactory publishes the
 * Builder under TaskListFragment.class.
 */
package app.di4;

import app.di5.TaskListModule;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(
        subcomponents = TaskListFragmentModule.TaskListFragmentSubcomponent.class
)
public abstract class TaskListFragmentModule {

    /**
     * The explicit import makes TaskListModule here the app.di5 class, which shadows any
     * TaskListModule in this package. PresenterModule, not imported, is this package's class.
     */
    @ApplicationScope
    @ModuleContainer(
            modules = {
                    TaskListModule.class,
                    PresenterModule.class,
            }
    )
    public interface TaskListFragmentSubcomponent extends AndroidInjector<TaskListFragment> {

        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<TaskListFragment> {
        }
    }

    @MethodMarker
    @Binds
    @ClassKey(TaskListFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(TaskListFragmentSubcomponent.Builder builder);

}
