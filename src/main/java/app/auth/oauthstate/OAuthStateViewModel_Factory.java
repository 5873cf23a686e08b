/*
 * Makes OAuthStateViewModel for Dagger. get takes one value from each of the four providers and
 * passes them, in constructor order, to newInstance. Nothing is cached, so every get call yields a
 * new view model. create and newInstance are static, so they can be used without a factory
 * instance.
 */
package app.auth.oauthstate;

import com.lormevio.solrodor.model.AuthOpeningReason;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.actions.AuthNavigator;
import app.actions.DisconnectUseCase;

import exchange.ExchangeAccountStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OAuthStateViewModel_Factory implements Factory<OAuthStateViewModel> {
  public final Provider<AuthOpeningReason> reasonProvider;

  public final Provider<DisconnectUseCase> disconnectUseCaseProvider;

  public final Provider<ExchangeAccountStore> exchangeAccountStoreProvider;

  public final Provider<AuthNavigator> authNavigatorProvider;

  public OAuthStateViewModel_Factory(Provider<AuthOpeningReason> reasonProvider,
      Provider<DisconnectUseCase> disconnectUseCaseProvider,
      Provider<ExchangeAccountStore> exchangeAccountStoreProvider,
      Provider<AuthNavigator> authNavigatorProvider) {
    this.reasonProvider = reasonProvider;
    this.disconnectUseCaseProvider = disconnectUseCaseProvider;
    this.exchangeAccountStoreProvider = exchangeAccountStoreProvider;
    this.authNavigatorProvider = authNavigatorProvider;
  }

  @Override
  public OAuthStateViewModel get() {
    // Providers are read in constructor order: reason, disconnect use case, account store,
    // navigator. Any change to OAuthStateViewModel's parameters must keep this order in step.
    return newInstance(reasonProvider.get(), disconnectUseCaseProvider.get(), exchangeAccountStoreProvider.get(), authNavigatorProvider.get());
  }

  public static OAuthStateViewModel_Factory create(Provider<AuthOpeningReason> reasonProvider,
      Provider<DisconnectUseCase> disconnectUseCaseProvider,
      Provider<ExchangeAccountStore> exchangeAccountStoreProvider,
      Provider<AuthNavigator> authNavigatorProvider) {
    return new OAuthStateViewModel_Factory(reasonProvider, disconnectUseCaseProvider, exchangeAccountStoreProvider, authNavigatorProvider);
  }

  /**
   * The account store is read only in the view model's constructor, so the e-mail address shown is
   * the one present when the view model was created.
   */
  public static OAuthStateViewModel newInstance(AuthOpeningReason reason,
      DisconnectUseCase disconnectUseCase, ExchangeAccountStore exchangeAccountStore,
      AuthNavigator authNavigator) {
    return new OAuthStateViewModel(reason, disconnectUseCase, exchangeAccountStore, authNavigator);
  }
}
