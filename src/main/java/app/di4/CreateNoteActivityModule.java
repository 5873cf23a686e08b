/*
 * Maps CreateNoteActivity.class to a subcomponent factory so that a dispatching injector can
 * inject that activity. The activity passed to create becomes a binding inside the new
 * subcomponent.
 */
package app.di4;

import com.lormevio.solrodor.ui.deeplink.createNote.CreateNoteActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = CreateNoteActivityModule.CreateNoteActivitySubcomponent.class
)
public abstract class CreateNoteActivityModule {
  @ApplicationScope
  @Subcomponent
  public interface CreateNoteActivitySubcomponent extends AndroidInjector<CreateNoteActivity> {
    @Subcomponent.Factory
    abstract interface CreateNoteActivitySubcomponentBuilder extends
        AndroidInjector.Factory<CreateNoteActivity> {
    }
  }

  /**
   * Binds only widens the builder to the map's wildcard factory type; nothing is constructed here.
   */
  @ClassKey(CreateNoteActivity.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindCreateNoteActivityInjector(
      CreateNoteActivitySubcomponent.CreateNoteActivitySubcomponentBuilder builder);
}
