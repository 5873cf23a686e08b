/*
 * Registers an injector factory for HandwritingDialogFragment. The nested subcomponent injects the
 * fragment without extra modules, its Builder creates that injector, and bindInjectorFactory
 * exposes the Builder under the fragment's class key.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import handwriting.HandwritingDialogFragment;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = HandwritingDialogModule.HandwritingDialogSubcomponent.class)
public abstract class HandwritingDialogModule {

    @ModuleContainer
    @ApplicationScope
    public interface HandwritingDialogSubcomponent extends AndroidInjector<HandwritingDialogFragment> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<HandwritingDialogFragment> {}
    }

    @MethodMarker
    @Binds
    @ClassKey(HandwritingDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(HandwritingDialogSubcomponent.Builder builder);
}
