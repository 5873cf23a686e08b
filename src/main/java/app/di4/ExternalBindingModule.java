/*
 * Registers an injector factory for GoToSettingsDialog. The nested subcomponent injects that
 * dialog, its Builder creates the injector, and bindInjectorFactory publishes the Builder under
 * the GoToSettingsDialog class key.
 */
package app.di4;

import app.notification.GoToSettingsDialog;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {ExternalBindingModule.ExternalBindingSubcomponent.class})
public abstract class ExternalBindingModule {

    @ModuleContainer
    @ApplicationScope
    public interface ExternalBindingSubcomponent extends AndroidInjector<GoToSettingsDialog> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<GoToSettingsDialog> {}
    }

    // The subcomponent, its Builder and this key all concern GoToSettingsDialog only. No other
    // type is bound in this class.
    @MethodMarker
    @Binds
    @ClassKey(GoToSettingsDialog.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(ExternalBindingSubcomponent.Builder builder);
}
