/*
 * Registers an injector factory for EwsFlaggedItemsService. The nested subcomponent injects that
 * service, its Builder creates such injectors, and bindInjectorFactory exposes the Builder under
 * the EwsFlaggedItemsService class key.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent.class})
public abstract class EwsFlaggedItemsServiceModule {

    @ModuleContainer
    @ApplicationScope
    public interface EwsFlaggedItemsServiceSubcomponent extends AndroidInjector<EwsFlaggedItemsService> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<EwsFlaggedItemsService> {}
    }

    // @Binds adds no body; it makes the Builder itself the value for this key, so the class named
    // here, in AndroidInjector and in AndroidInjector.Factory must stay the same.
    @MethodMarker
    @Binds
    @ClassKey(EwsFlaggedItemsService.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(EwsFlaggedItemsServiceSubcomponent.Builder builder);
}
