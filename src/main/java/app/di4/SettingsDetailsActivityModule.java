/*
 * Makes SettingsDetailsActivity injectable through the class-keyed factory map. Each activity
 * instance gets its own subcomponent, which is discarded after its fields are filled unless
 * something keeps a reference to it.
 */
package app.di4;

import com.lormevio.solrodor.activity.SettingsDetailsActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent.class
)
public abstract class SettingsDetailsActivityModule {
  /**
   * Lists no modules; all dependencies other than the activity come from the parent component.
   */
  @ApplicationScope
  @Subcomponent
  public interface SettingsDetailsActivitySubcomponent extends AndroidInjector<SettingsDetailsActivity> {
    @Subcomponent.Factory
    abstract interface SettingsDetailsActivitySubcomponentBuilder extends
        AndroidInjector.Factory<SettingsDetailsActivity> {
    }
  }

  @ClassKey(SettingsDetailsActivity.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindSettingsDetailsActivityInjector(
      SettingsDetailsActivitySubcomponent.SettingsDetailsActivitySubcomponentBuilder builder);
}
