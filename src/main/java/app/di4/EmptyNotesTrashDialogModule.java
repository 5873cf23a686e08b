/*
 * Registers EmptyNotesTrashDialog under its class key so that dispatching injection can build a
 * subcomponent for each dialog instance and inject its members.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.dialog.EmptyNotesTrashDialog;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = EmptyNotesTrashDialogModule.EmptyNotesTrashDialogSubcomponent.class
)
public abstract class EmptyNotesTrashDialogModule {
  /**
   * Lists no modules; each binding other than the dialog must come from the parent component.
   */
  @ApplicationScope
  @Subcomponent
  public interface EmptyNotesTrashDialogSubcomponent extends AndroidInjector<EmptyNotesTrashDialog> {
    @Subcomponent.Factory
    abstract interface EmptyNotesTrashDialogSubcomponentBuilder extends
        AndroidInjector.Factory<EmptyNotesTrashDialog> {
    }
  }

  @ClassKey(EmptyNotesTrashDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindEmptyNotesTrashDialogInjector(
      EmptyNotesTrashDialogSubcomponent.EmptyNotesTrashDialogSubcomponentBuilder builder);
}
