/*
 * Registers SourceWebViewActivity in the class-keyed injector map. Dispatching injection finds
 * this factory by the activity's runtime class and injects the activity through a fresh
 * subcomponent.
 */
package app.di4;

import com.lormevio.solrodor.activity.SourceWebViewActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = SourceWebViewActivityModule.SourceWebViewActivitySubcomponent.class
)
public abstract class SourceWebViewActivityModule {
  /**
   * Adds no modules; every binding besides the activity must come from the parent component.
   */
  @ApplicationScope
  @Subcomponent
  public interface SourceWebViewActivitySubcomponent extends AndroidInjector<SourceWebViewActivity> {
    @Subcomponent.Factory
    abstract interface SourceWebViewActivitySubcomponentBuilder extends
        AndroidInjector.Factory<SourceWebViewActivity> {
    }
  }

  @ClassKey(SourceWebViewActivity.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindSourceWebViewActivityInjector(
      SourceWebViewActivitySubcomponent.SourceWebViewActivitySubcomponentBuilder builder);
}
