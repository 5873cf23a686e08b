/*
 * Registers ResolveNoteConflictDialog under its class key, so dispatching injection builds a
 * subcomponent holding that dialog and injects its members.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.dialog.ResolveNoteConflictDialog;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = ResolveNoteConflictDialogModule.ResolveNoteConflictDialogSubcomponent.class
)
public abstract class ResolveNoteConflictDialogModule {
  /**
   * Installs no modules; the dialog's dependencies, other than the dialog itself, must exist in
   * the parent component.
   */
  @ApplicationScope
  @Subcomponent
  public interface ResolveNoteConflictDialogSubcomponent extends AndroidInjector<ResolveNoteConflictDialog> {
    @Subcomponent.Factory
    abstract interface ResolveNoteConflictDialogSubcomponentBuilder extends
        AndroidInjector.Factory<ResolveNoteConflictDialog> {
    }
  }

  @ClassKey(ResolveNoteConflictDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindResolveNoteConflictDialogInjector(
      ResolveNoteConflictDialogSubcomponent.ResolveNoteConflictDialogSubcomponentBuilder builder);
}
