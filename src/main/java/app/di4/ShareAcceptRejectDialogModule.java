/*
 * Registers ShareAcceptRejectDialog under its class key so that dispatching injection creates a
 * subcomponent bound to the dialog and injects its members.
 */
package app.di4;

import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = ShareAcceptRejectDialogModule.ShareAcceptRejectDialogSubcomponent.class
)
public abstract class ShareAcceptRejectDialogModule {
  /**
   * With no modules, the dialog can receive only inherited bindings and itself; ApplicationScope
   * bindings here are held once per subcomponent.
   */
  @ApplicationScope
  @Subcomponent
  public interface ShareAcceptRejectDialogSubcomponent extends AndroidInjector<ShareAcceptRejectDialog> {
    @Subcomponent.Factory
    abstract interface ShareAcceptRejectDialogSubcomponentBuilder extends
        AndroidInjector.Factory<ShareAcceptRejectDialog> {
    }
  }

  @ClassKey(ShareAcceptRejectDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindShareAcceptRejectDialogInjector(
      ShareAcceptRejectDialogSubcomponent.ShareAcceptRejectDialogSubcomponentBuilder builder);
}
