/*
 * Registers DeleteFolderDialog for member injection through the class-keyed factory map. The
 * subcomponent lists no modules, so apart from the dialog itself its dependencies come from the
 * parent graph.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.dialog.DeleteFolderDialog;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = DeleteFolderDialogModule.DeleteFolderDialogSubcomponent.class
)
public abstract class DeleteFolderDialogModule {
  @ApplicationScope
  @Subcomponent
  public interface DeleteFolderDialogSubcomponent extends AndroidInjector<DeleteFolderDialog> {
    @Subcomponent.Factory
    abstract interface DeleteFolderDialogSubcomponentBuilder extends
        AndroidInjector.Factory<DeleteFolderDialog> {
    }
  }

  /**
   * The key must be the dialog's exact class, because lookup uses the runtime class of the
   * instance being injected.
   */
  @ClassKey(DeleteFolderDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindDeleteFolderDialogInjector(
      DeleteFolderDialogSubcomponent.DeleteFolderDialogSubcomponentBuilder builder);
}
