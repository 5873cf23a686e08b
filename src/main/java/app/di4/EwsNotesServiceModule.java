/*
 * Registers an injector factory for EWSNotesService. The nested subcomponent injects the service,
 * its Builder produces that injector, and bindInjectorFactory publishes the Builder keyed by
 * EWSNotesService.class. No modules are listed for the subcomponent.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.service.ews.EWSNotesService;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {EwsNotesServiceModule.EwsNotesServiceSubcomponent.class})
public abstract class EwsNotesServiceModule {

    @ModuleContainer
    @ApplicationScope
    public interface EwsNotesServiceSubcomponent extends AndroidInjector<EWSNotesService> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<EWSNotesService> {}
    }

    // The key is EWSNotesService.class, the same class the injector and Builder name. Renaming one
    // of the three alone breaks that pairing.
    @MethodMarker
    @Binds
    @ClassKey(EWSNotesService.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(EwsNotesServiceSubcomponent.Builder builder);
}
