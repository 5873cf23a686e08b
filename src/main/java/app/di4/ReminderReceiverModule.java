/*
 * Registers an injector factory for ReminderNotificationBroadcastReceiver. The nested subcomponent
 * injects the receiver with no extra modules, its Builder creates the injector, and
 * bindInjectorFactory publishes the Builder keyed by the receiver's class.
 */
package app.di4;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import com.lormevio.solrodor.service.ReminderNotificationBroadcastReceiver;
import dagger.android.AndroidInjector;
import di.ComponentDefinition;
import di.MethodMarker;
import di.ModuleContainer;
import di.ModuleContainer.ModuleContainerBuilderMarker;
import solrodor.di.ApplicationScope;

@ComponentDefinition(subcomponents = {ReminderReceiverModule.ReminderReceiverSubcomponent.class})
public abstract class ReminderReceiverModule {

    @ModuleContainer
    @ApplicationScope
    public interface ReminderReceiverSubcomponent extends AndroidInjector<ReminderNotificationBroadcastReceiver> {
        @ModuleContainerBuilderMarker
        interface Builder extends AndroidInjector.Factory<ReminderNotificationBroadcastReceiver> {}
    }

    // The receiver class is the key, the injector's type and the Builder's type at once. All three
    // must change together if the receiver type changes.
    @MethodMarker
    @Binds
    @ClassKey(ReminderNotificationBroadcastReceiver.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(ReminderReceiverSubcomponent.Builder builder);
}
