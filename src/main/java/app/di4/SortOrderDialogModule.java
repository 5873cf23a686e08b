/*
 * Registers an injector factory for SortOrderDialogFragment from the ui.dialog.notelistorder
 * package. The nested subcomponent injects it with no extra modules, its Builder creates the
 * injector, and bindInjectorFactory publishes the Builder under its class key.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;
import ui.dialog.notelistorder.SortOrderDialogFragment;

@ComponentDefinition(subcomponents = SortOrderDialogModule.SortOrderDialogSubcomponent.class)
public abstract class SortOrderDialogModule {

    @ModuleContainer
    @ApplicationScope
    public interface SortOrderDialogSubcomponent extends AndroidInjector<SortOrderDialogFragment> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<SortOrderDialogFragment> {}
    }

    /**
     * The key, the injector's type and the Builder's type must all stay SortOrderDialogFragment.
     */
    @MethodMarker
    @Binds
    @ClassKey(SortOrderDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(SortOrderDialogSubcomponent.Builder builder);
}
