/*
 * Registers an injector factory for LoginActivity. The nested subcomponent injects the activity
 * with no extra modules, its Builder creates that injector, and bindInjectorFactory publishes the
 * Builder keyed by LoginActivity.class.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.screen.oauth.LoginActivity;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {LoginActivityModule.LoginActivitySubcomponent.class})
public abstract class LoginActivityModule {

    @ModuleContainer
    @ApplicationScope
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<LoginActivity> {}
    }

    // The key, the injector's type and the Builder's type must all stay LoginActivity for the
    // pairing to hold.
    @MethodMarker
    @Binds
    @ClassKey(LoginActivity.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(LoginActivitySubcomponent.Builder builder);
}
