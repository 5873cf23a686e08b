/*
 * Adds RestoreNoteDialog to the class-keyed injector map so each instance can be member-injected
 * through a fresh subcomponent.
 */
package app.di4;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.dialog.RestoreNoteDialog;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = RestoreNoteDialogModule.RestoreNoteDialogSubcomponent.class
)
public abstract class RestoreNoteDialogModule {
  /**
   * ApplicationScope here means scoped bindings live once per created subcomponent, that is once
   * per injected dialog.
   */
  @ApplicationScope
  @Subcomponent
  public interface RestoreNoteDialogSubcomponent extends AndroidInjector<RestoreNoteDialog> {
    @Subcomponent.Factory
    abstract interface RestoreNoteDialogSubcomponentBuilder extends
        AndroidInjector.Factory<RestoreNoteDialog> {
    }
  }

  @ClassKey(RestoreNoteDialog.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindRestoreNoteDialogInjector(
      RestoreNoteDialogSubcomponent.RestoreNoteDialogSubcomponentBuilder builder);
}
