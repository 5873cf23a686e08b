/*
 * Registers RenameSmartFolderDialog for dispatching injection through the class-keyed factory map.
 * Each injection creates a subcomponent bound to that dialog instance.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.dialog.RenameSmartFolderDialog;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = RenameSmartFolderDialogModule.RenameSmartFolderDialogSubcomponent.class
)
public abstract class RenameSmartFolderDialogModule {
  /**
   * Lists no modules, so apart from the dialog every binding it uses comes from the parent
   * component.
   */
  @ApplicationScope
  @Subcomponent
  public interface RenameSmartFolderDialogSubcomponent extends AndroidInjector<RenameSmartFolderDialog> {
    @Subcomponent.Factory
    abstract interface RenameSmartFolderDialogSubcomponentBuilder extends
        AndroidInjector.Factory<RenameSmartFolderDialog> {
    }
  }

  @ClassKey(RenameSmartFolderDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindRenameSmartFolderDialogInjector(
      RenameSmartFolderDialogSubcomponent.RenameSmartFolderDialogSubcomponentBuilder builder);
}
