/*
 * Registers an injector factory for TaskListOrderDialogFragment. The nested subcomponent injects
 * it with two modules, its Builder creates the injector, and bindInjectorFactory publishes the
 * Builder keyed by the fragment's class. SortOrderFactory and TaskListOrderUniIdFactory draw their
 * fragment from this context.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(
        subcomponents = TaskListOrderDialogModule.TaskListOrderDialogSubcomponent.class
)
public abstract class TaskListOrderDialogModule {

    /**
     * TaskListModule builds its SortOrder and UniId from a TaskListOrderDialogFragment, so it
     * belongs in this fragment's subcomponent. PresenterModule is listed alongside it.
     */
    @ApplicationScope
    @ModuleContainer(
            modules = {
                    TaskListModule.class,
                    PresenterModule.class,
            }
    )
    public interface TaskListOrderDialogSubcomponent extends AndroidInjector<TaskListOrderDialogFragment> {

        // With no import, TaskListModule resolves to this package's class, the one
        // SortOrderFactory and TaskListOrderUniIdFactory take. It is not the app.di5 class
        // imported by TaskListFragmentModule. Adding such an import would switch modules.
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<TaskListOrderDialogFragment> {
        }
    }

    /**
     * The key, the injector's type and the Builder's type all name TaskListOrderDialogFragment and
     * must change together.
     */
    @MethodMarker
    @Binds
    @ClassKey(TaskListOrderDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(TaskListOrderDialogSubcomponent.Builder builder);

}
