/*
 * Registers an injector factory for FendaTixDialogFragment. The nested subcomponent injects that
 * fragment and pulls in AnalyticsModule. Its Builder creates the injector, and bindInjectorFactory
 * publishes that Builder for the fragment's class.
 */
package app.di4;

import app.di5.AnalyticsModule;
import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.ui.dialog.fendatix.FendaTixDialogFragment;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(
        subcomponents = FendaTixDialogModule.FendaTixDialogSubcomponent.class
)
public abstract class FendaTixDialogModule {

    /**
     * AnalyticsModule, imported from app.di5, is the only module listed. What it binds is
     * therefore what this subcomponent adds for the fragment.
     */
    @ApplicationScope
    @ModuleContainer(
            modules = AnalyticsModule.class
    )
    public interface FendaTixDialogSubcomponent extends AndroidInjector<FendaTixDialogFragment> {

        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<FendaTixDialogFragment> {
        }
    }

    /**
     * Keyed by FendaTixDialogFragment, the same type the injector and Builder take.
     */
    @MethodMarker
    @Binds
    @ClassKey(FendaTixDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(FendaTixDialogSubcomponent.Builder builder);

}
