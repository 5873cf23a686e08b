package app.di5;

import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;
import navigation.NavigationController;
import util.LazyValue;

/**
 * Each get() takes the ExchangeAccountFragment from the provider again and asks
 * ExchangeAccountModule again; no value is kept between calls.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class ExchangeAccountFragmentResultFactory implements BindingFactory<LazyValue<NavigationController>> {
  public final ExchangeAccountModule module;

  public final Provider<ExchangeAccountFragment> fragmentProvider;

  public ExchangeAccountFragmentResultFactory(ExchangeAccountModule module,
      Provider<ExchangeAccountFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LazyValue<NavigationController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  public static ExchangeAccountFragmentResultFactory create(ExchangeAccountModule module,
      Provider<ExchangeAccountFragment> fragmentProvider) {
    return new ExchangeAccountFragmentResultFactory(module, fragmentProvider);
  }

  /**
   * Shared by get() and by callers that pass the fragment themselves, so both go through
   * requireProvided.
   */
  public static LazyValue<NavigationController> provideResult(ExchangeAccountModule module,
      ExchangeAccountFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideNavController(fragment));
  }
}
