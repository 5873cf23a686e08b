/*
 * Registers an injector factory for EWSTasksService. The nested subcomponent injects the service,
 * its Builder produces that injector, and bindInjectorFactory publishes the Builder keyed by
 * EWSTasksService.class. No modules are listed for the subcomponent.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.service.ews.EWSTasksService;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {EwsTasksServiceModule.EwsTasksServiceSubcomponent.class})
public abstract class EwsTasksServiceModule {

    @ModuleContainer
    @ApplicationScope
    public interface EwsTasksServiceSubcomponent extends AndroidInjector<EWSTasksService> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<EWSTasksService> {}
    }

    // The key must match the type argument of both the injector and the Builder, here
    // EWSTasksService, or the lookup pairs the class with the wrong factory.
    @MethodMarker
    @Binds
    @ClassKey(EWSTasksService.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(EwsTasksServiceSubcomponent.Builder builder);
}
