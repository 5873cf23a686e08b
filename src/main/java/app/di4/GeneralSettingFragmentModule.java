/*
 * Registers an injector factory for GeneralSettingFragment. The nested subcomponent injects the
 * fragment with no extra modules, its Builder creates that injector, and bindInjectorFactory
 * exposes the Builder under GeneralSettingFragment.class.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.fragment.GeneralSettingFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = GeneralSettingFragmentModule.GeneralSettingFragmentSubcomponent.class)
public abstract class GeneralSettingFragmentModule {

    @ModuleContainer
    @ApplicationScope
    public interface GeneralSettingFragmentSubcomponent extends AndroidInjector<GeneralSettingFragment> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<GeneralSettingFragment> {}
    }

    /**
     * All three places name GeneralSettingFragment: the injector, the Builder and the class key. A
     * mismatch would hand the fragment a factory built for some other type.
     */
    @MethodMarker
    @Binds
    @ClassKey(GeneralSettingFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(GeneralSettingFragmentSubcomponent.Builder builder);
}
