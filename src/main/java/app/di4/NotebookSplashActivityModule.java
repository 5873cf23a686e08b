/*
 * Registers NotebookSplashActivity in the class-keyed injector map, so dispatching injection
 * creates a subcomponent bound to the activity and injects its fields.
 */
package app.di4;

import com.lanrilor.notebook.NotebookSplashActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = NotebookSplashActivityModule.NotebookSplashActivitySubcomponent.class
)
public abstract class NotebookSplashActivityModule {
  /**
   * Installs no modules; apart from the activity, every dependency must be resolvable in the
   * parent component.
   */
  @ApplicationScope
  @Subcomponent
  public interface NotebookSplashActivitySubcomponent extends AndroidInjector<NotebookSplashActivity> {
    @Subcomponent.Factory
    abstract interface NotebookSplashActivitySubcomponentBuilder extends
        AndroidInjector.Factory<NotebookSplashActivity> {
    }
  }

  @ClassKey(NotebookSplashActivity.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindNotebookSplashActivityInjector(
      NotebookSplashActivitySubcomponent.NotebookSplashActivitySubcomponentBuilder builder);
}
