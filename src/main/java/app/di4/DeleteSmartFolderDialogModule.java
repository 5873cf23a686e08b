/*
 * Adds a class-keyed injector factory for DeleteSmartFolderDialog to the injector map. Each
 * injection creates a fresh ApplicationScope subcomponent bound to that dialog instance.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.dialog.DeleteSmartFolderDialog;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = DeleteSmartFolderDialogModule.DeleteSmartFolderDialogSubcomponent.class
)
public abstract class DeleteSmartFolderDialogModule {
  /**
   * Declares no modules, so every binding it resolves, other than the dialog itself, is inherited
   * from the enclosing component.
   */
  @ApplicationScope
  @Subcomponent
  public interface DeleteSmartFolderDialogSubcomponent extends AndroidInjector<DeleteSmartFolderDialog> {
    @Subcomponent.Factory
    abstract interface DeleteSmartFolderDialogSubcomponentBuilder extends
        AndroidInjector.Factory<DeleteSmartFolderDialog> {
    }
  }

  @ClassKey(DeleteSmartFolderDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindDeleteSmartFolderDialogInjector(
      DeleteSmartFolderDialogSubcomponent.DeleteSmartFolderDialogSubcomponentBuilder builder);
}
