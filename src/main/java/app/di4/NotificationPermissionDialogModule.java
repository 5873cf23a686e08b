/*
 * Lets NotificationPermissionDialog be member-injected through the class-keyed factory map. Each
 * injection creates its own ApplicationScope subcomponent holding the dialog instance.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.notification.NotificationPermissionDialog;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = NotificationPermissionDialogModule.NotificationPermissionDialogSubcomponent.class
)
public abstract class NotificationPermissionDialogModule {
  /**
   * With no modules of its own, the subcomponent can resolve only the dialog plus bindings
   * inherited from the parent.
   */
  @ApplicationScope
  @Subcomponent
  public interface NotificationPermissionDialogSubcomponent extends AndroidInjector<NotificationPermissionDialog> {
    @Subcomponent.Factory
    abstract interface NotificationPermissionDialogSubcomponentBuilder extends
        AndroidInjector.Factory<NotificationPermissionDialog> {
    }
  }

  /**
   * The key is matched against the injected object's exact runtime class.
   */
  @ClassKey(NotificationPermissionDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindNotificationPermissionDialogInjector(
      NotificationPermissionDialogSubcomponent.NotificationPermissionDialogSubcomponentBuilder builder);
}
