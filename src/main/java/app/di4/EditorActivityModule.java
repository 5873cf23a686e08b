/*
 * Registers EditorActivity with the dispatching injector map. Its subcomponent installs
 * EditorModule and PresenterModule, so those bindings are resolved inside the subcomponent created
 * for each activity instance.
 */
package app.di4;

import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.di5.EditorModule;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = EditorActivityModule.EditorActivitySubcomponent.class
)
public abstract class EditorActivityModule {
  /**
   * The EditorModule listed here is the imported app.di5 class, which shadows any same-named type
   * in this package.
   */
  @ApplicationScope
  @Subcomponent(
      modules = {
        EditorModule.class,
        PresenterModule.class
      }
  )
  public interface EditorActivitySubcomponent extends AndroidInjector<EditorActivity> {
    @Subcomponent.Factory
    abstract interface EditorActivitySubcomponentBuilder extends
        AndroidInjector.Factory<EditorActivity> {
    }
  }

  @ClassKey(EditorActivity.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindEditorActivityInjector(
      EditorActivitySubcomponent.EditorActivitySubcomponentBuilder builder);
}
