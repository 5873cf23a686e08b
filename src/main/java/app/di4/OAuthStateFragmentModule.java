/*
 * Registers an injector factory for OAuthStateFragment. The nested subcomponent injects the
 * fragment using two modules, its Builder creates the injector, and bindInjectorFactory publishes
 * the Builder under OAuthStateFragment.class.
 */
package app.di4;

import app.di5.OAuthStateModule;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(
        subcomponents = OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.class
)
public abstract class OAuthStateFragmentModule {

    /**
     * OAuthStateModule comes from app.di5. PresenterModule has no import and so resolves to this
     * package. Both modules' bindings are available only inside this fragment's subcomponent.
     */
    @ApplicationScope
    @ModuleContainer(
            modules = {
                    OAuthStateModule.class,
                    PresenterModule.class,
            }
    )
    public interface OAuthStateFragmentSubcomponent extends AndroidInjector<OAuthStateFragment> {

        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<OAuthStateFragment> {
        }
    }

    @MethodMarker
    @Binds
    @ClassKey(OAuthStateFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(OAuthStateFragmentSubcomponent.Builder builder);

}
