/*
 * Produces a Lazy<NavController> for ExchangeAccountFragment by reading the fragment from
 * fragmentProvider and passing it to ExchangeAccountModule.provideNavController, with get() and
 * the static provideResult sharing one path.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.navigation.NavController;
import kotlin.Lazy;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExchangeAccountFragmentResultFactory implements Factory<Lazy<NavController>> {
  public final ExchangeAccountModule module;

  public final Provider<ExchangeAccountFragment> fragmentProvider;

  public ExchangeAccountFragmentResultFactory(ExchangeAccountModule module,
      Provider<ExchangeAccountFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call fetches the fragment anew and calls the module again; the factory keeps no result
   * between calls.
   */
  @Override
  public Lazy<NavController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  public static ExchangeAccountFragmentResultFactory create(ExchangeAccountModule module,
      Provider<ExchangeAccountFragment> fragmentProvider) {
    return new ExchangeAccountFragmentResultFactory(module, fragmentProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so callers
   * never receive a null wrapper.
   */
  public static Lazy<NavController> provideResult(ExchangeAccountModule module,
      ExchangeAccountFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideNavController(fragment));
  }
}
