/*
 * Makes RenameTemplateNoteDialog injectable by entering its subcomponent factory into the
 * class-keyed injector map. Each dialog instance gets its own subcomponent.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.dialog.RenameTemplateNoteDialog;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = RenameTemplateNoteDialogModule.RenameTemplateNoteDialogSubcomponent.class
)
public abstract class RenameTemplateNoteDialogModule {
  /**
   * ApplicationScope bindings here are held once per subcomponent; the subcomponent adds no
   * modules of its own.
   */
  @ApplicationScope
  @Subcomponent
  public interface RenameTemplateNoteDialogSubcomponent extends AndroidInjector<RenameTemplateNoteDialog> {
    @Subcomponent.Factory
    abstract interface RenameTemplateNoteDialogSubcomponentBuilder extends
        AndroidInjector.Factory<RenameTemplateNoteDialog> {
    }
  }

  @ClassKey(RenameTemplateNoteDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindRenameTemplateNoteDialogInjector(
      RenameTemplateNoteDialogSubcomponent.RenameTemplateNoteDialogSubcomponentBuilder builder);
}
