/*
 * Registers an injector factory for TaskCreationDialogFragment. The nested subcomponent injects
 * that dialog fragment with the TaskCreationModule, its Builder creates the injector, and
 * bindInjectorFactory publishes the Builder under the fragment's class key.
 */
package app.di4;

import app.di5.TaskCreationModule;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(
        subcomponents = TaskCreationDialogModule.TaskCreationDialogSubcomponent.class
)
public abstract class TaskCreationDialogModule {

    /**
     * TaskCreationModule from app.di5 is the only module listed. Unlike several other
     * subcomponents here, PresenterModule is not included.
     */
    @ApplicationScope
    @ModuleContainer(
            modules = TaskCreationModule.class
    )
    public interface TaskCreationDialogSubcomponent extends AndroidInjector<TaskCreationDialogFragment> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<TaskCreationDialogFragment> {
        }
    }

    @MethodMarker
    @Binds
    @ClassKey(TaskCreationDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(TaskCreationDialogSubcomponent.Builder builder);

}
