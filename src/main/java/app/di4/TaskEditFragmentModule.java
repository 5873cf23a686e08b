/*
 * Registers an injector factory for TaskEditFragment. The nested subcomponent injects the fragment
 * using two modules, its Builder creates the injector, and bindInjectorFactory publishes the
 * Builder keyed by TaskEditFragment.class.
 */
package app.di4;

import app.di5.TaskEditModule;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(
        subcomponents = TaskEditFragmentModule.TaskEditFragmentSubcomponent.class
)
public abstract class TaskEditFragmentModule {

    /**
     * TaskEditModule is imported from app.di5. PresenterModule has no import and so is this
     * package's class. Both modules' bindings serve only this fragment's subcomponent.
     */
    @ApplicationScope
    @ModuleContainer(
            modules = {
                    TaskEditModule.class,
                    PresenterModule.class,
            }
    )
    public interface TaskEditFragmentSubcomponent extends AndroidInjector<TaskEditFragment> {

        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<TaskEditFragment> {
        }
    }

    @MethodMarker
    @Binds
    @ClassKey(TaskEditFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(TaskEditFragmentSubcomponent.Builder builder);

}
