/*
 * Enables member injection for ExchangeAuthenticationActivity by putting its subcomponent factory
 * into the class-keyed map. The subcomponent adds no modules, so the activity's dependencies,
 * apart from the activity itself, come from the parent component.
 */
package app.di4;

import com.lanrilor.notebook.exchangeAuth.ExchangeAuthenticationActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent.class
)
public abstract class ExchangeAuthenticationActivityModule {
  /**
   * Carries ApplicationScope, so bindings of that scope are held once per created subcomponent,
   * meaning once per injected activity.
   */
  @ApplicationScope
  @Subcomponent
  public interface ExchangeAuthenticationActivitySubcomponent extends AndroidInjector<ExchangeAuthenticationActivity> {
    @Subcomponent.Factory
    abstract interface ExchangeAuthenticationActivitySubcomponentBuilder extends
        AndroidInjector.Factory<ExchangeAuthenticationActivity> {
    }
  }

  @ClassKey(ExchangeAuthenticationActivity.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindExchangeAuthenticationActivityInjector(
      ExchangeAuthenticationActivitySubcomponent.ExchangeAuthenticationActivitySubcomponentBuilder builder);
}
