/*
 * Registers ExchangeAccountFragment for dispatching injection. Its subcomponent installs
 * ExchangeAccountModule and PresenterModule, so the fragment gets those bindings in addition to
 * the parent's. A new subcomponent, with its own ApplicationScope instances, is created for each
 * fragment injected.
 */
package app.di4;

import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import app.di5.ExchangeAccountModule;
import solrodor.di.ApplicationScope;

@Module(
    subcomponents = ExchangeAccountFragmentModule.ExchangeAccountFragmentSubcomponent.class
)
public abstract class ExchangeAccountFragmentModule {
  @ApplicationScope
  @Subcomponent(
      modules = {
        ExchangeAccountModule.class,
        PresenterModule.class
      }
  )
  public interface ExchangeAccountFragmentSubcomponent extends AndroidInjector<ExchangeAccountFragment> {
    @Subcomponent.Factory
    abstract interface ExchangeAccountFragmentSubcomponentBuilder extends
        AndroidInjector.Factory<ExchangeAccountFragment> {
    }
  }

  /**
   * The class key must match the fragment's runtime class exactly for the lookup to find this
   * factory.
   */
  @ClassKey(ExchangeAccountFragment.class)
  @IntoMap
  @Binds
  public abstract AndroidInjector.Factory<?> bindExchangeAccountFragmentInjector(
      ExchangeAccountFragmentSubcomponent.ExchangeAccountFragmentSubcomponentBuilder builder);
}
