/*
 * Lets dispatching injection reach CreateTaskActivity: the class key selects this subcomponent's
 * factory, which creates one subcomponent per activity instance and injects its fields.
 */
package app.di4;

import com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = CreateTaskActivityModule.CreateTaskActivitySubcomponent.class
)
public abstract class CreateTaskActivityModule {
  /**
   * ApplicationScope allows bindings of that scope to be installed here, each held once per
   * created subcomponent.
   */
  @ApplicationScope
  @Subcomponent
  public interface CreateTaskActivitySubcomponent extends AndroidInjector<CreateTaskActivity> {
    @Subcomponent.Factory
    abstract interface CreateTaskActivitySubcomponentBuilder extends
        AndroidInjector.Factory<CreateTaskActivity> {
    }
  }

  @ClassKey(CreateTaskActivity.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindCreateTaskActivityInjector(
      CreateTaskActivitySubcomponent.CreateTaskActivitySubcomponentBuilder builder);
}
