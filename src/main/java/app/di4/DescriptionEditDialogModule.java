/*
 * Registers an injector factory for DescriptionEditDialog. The nested subcomponent injects that
 * dialog, and its Builder is the AndroidInjector.Factory that creates it. bindInjectorFactory
 * exposes the Builder under the DescriptionEditDialog class key, and the subcomponent lists no
 * extra modules.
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
import ui.taskedit.DescriptionEditDialog;

@ComponentDefinition(subcomponents = DescriptionEditDialogModule.DescriptionEditDialogSubcomponent.class)
public abstract class DescriptionEditDialogModule {

    @ModuleContainer
    @ApplicationScope
    public interface DescriptionEditDialogSubcomponent extends AndroidInjector<DescriptionEditDialog> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<DescriptionEditDialog> {}
    }

    /**
     * The key, the injector's type and the Builder's type all name DescriptionEditDialog. Changing
     * one alone would pair the class with a factory for another type.
     */
    @MethodMarker
    @Binds
    @ClassKey(DescriptionEditDialog.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(DescriptionEditDialogSubcomponent.Builder builder);
}
