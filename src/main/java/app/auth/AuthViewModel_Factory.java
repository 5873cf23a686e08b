/*
 * Builds an AuthViewModel from five providers: the opening reason, the policy repository, the auth
 * navigator, the exchange-account store and the dispatcher provider. get calls each provider once,
 * left to right in constructor-argument order, and hands the results to newInstance, which calls
 * the AuthViewModel constructor. create and newInstance are static, so code can build the factory
 * or the view model without holding an instance.
 */
package app.auth;

import com.lormevio.solrodor.model.AuthOpeningReason;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.actions.AuthNavigator;
import app.core2.DispatcherProvider;

import policy.PolicyRepository;

import exchange.ExchangeAccountStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  /**
   * Read on every get call, so each view model receives whatever reason this provider returns at
   * that moment.
   */
  public final Provider<AuthOpeningReason> reasonProvider;

  public final Provider<PolicyRepository> policyRepositoryProvider;

  public final Provider<AuthNavigator> authNavigatorProvider;

  public final Provider<ExchangeAccountStore> exchangeAccountStoreProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public AuthViewModel_Factory(Provider<AuthOpeningReason> reasonProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<AuthNavigator> authNavigatorProvider,
      Provider<ExchangeAccountStore> exchangeAccountStoreProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.reasonProvider = reasonProvider;
    this.policyRepositoryProvider = policyRepositoryProvider;
    this.authNavigatorProvider = authNavigatorProvider;
    this.exchangeAccountStoreProvider = exchangeAccountStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in this order. A
    // new AuthViewModel is built on every call, and nothing is cached here.
    return newInstance(reasonProvider.get(), policyRepositoryProvider.get(), authNavigatorProvider.get(), exchangeAccountStoreProvider.get(), dispatcherProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthOpeningReason> reasonProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<AuthNavigator> authNavigatorProvider,
      Provider<ExchangeAccountStore> exchangeAccountStoreProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new AuthViewModel_Factory(reasonProvider, policyRepositoryProvider, authNavigatorProvider, exchangeAccountStoreProvider, dispatcherProvider);
  }

  /**
   * Takes resolved values instead of providers, for callers that already hold the dependencies.
   */
  public static AuthViewModel newInstance(AuthOpeningReason reason,
      PolicyRepository policyRepository, AuthNavigator authNavigator,
      ExchangeAccountStore exchangeAccountStore, DispatcherProvider dispatcherProvider) {
    return new AuthViewModel(reason, policyRepository, authNavigator, exchangeAccountStore, dispatcherProvider);
  }
}
