/*
 * Registers an injector factory for SplashFragment. The nested subcomponent injects the fragment
 * using two modules, its Builder creates the injector, and bindInjectorFactory publishes the
 * Builder keyed by SplashFragment.class.
 */
package app.di4;

import app.di5.SplashNavDeps;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.screen.splash.SplashFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(
        subcomponents = SplashFragmentModule.SplashFragmentSubcomponent.class
)
public abstract class SplashFragmentModule {

    /**
     * SplashNavDeps is imported from app.di5. PresenterModule, with no import, resolves to this
     * package. Their bindings are what this subcomponent adds for SplashFragment.
     */
    @ApplicationScope
    @ModuleContainer(
            modules = {
                    SplashNavDeps.class,
                    PresenterModule.class,
            }
    )
    public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {

        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<SplashFragment> {
        }
    }

    @MethodMarker
    @Binds
    @ClassKey(SplashFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(SplashFragmentSubcomponent.Builder builder);

}
