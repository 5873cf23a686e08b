/*
 * Registers an injector factory for NotebookSelectionDialogFragment. The nested subcomponent
 * injects that dialog fragment with no extra modules, its Builder creates the injector, and
 * bindInjectorFactory publishes the Builder under the fragment's class key.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.dialog.notebookselection.NotebookSelectionDialogFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent.class)
public abstract class NotebookSelectionDialogModule {

    @ModuleContainer
    @ApplicationScope
    public interface NotebookSelectionDialogSubcomponent extends AndroidInjector<NotebookSelectionDialogFragment> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<NotebookSelectionDialogFragment> {}
    }

    /**
     * The class key must stay NotebookSelectionDialogFragment, the same type the injector and
     * Builder name. Otherwise the dialog would be paired with a factory for another type.
     */
    @MethodMarker
    @Binds
    @ClassKey(NotebookSelectionDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(NotebookSelectionDialogSubcomponent.Builder builder);
}
