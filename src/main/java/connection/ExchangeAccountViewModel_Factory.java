/*
 * Dagger-generated factory that builds an ExchangeAccountBloc from six providers. get() calls each
 * provider once and passes the values to newInstance, which calls the bloc's constructor. Nothing
 * is cached, so every get() returns a new bloc.
 */
package connection;

import exchange.ExchangeAccountStore;

import app.credential.CredentialValidator;
import app.listeners.PlaybackListener;
import app.settings.SettingsStore;
import app.toggle.Toggleable;

import javax.inject.Provider;

import policy.PolicyRepository;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExchangeAccountViewModel_Factory implements Factory<ExchangeAccountBloc> {
  public final Provider<Toggleable> interactorProvider;

  public final Provider<ExchangeAccountStore> repositoryProvider;

  public final Provider<CredentialValidator> mapperProvider;

  public final Provider<PolicyRepository> policyProvider;

  public final Provider<PlaybackListener> clientProvider;

  public final Provider<SettingsStore> configProvider;

  public ExchangeAccountViewModel_Factory(Provider<Toggleable> interactorProvider,
      Provider<ExchangeAccountStore> repositoryProvider,
      Provider<CredentialValidator> mapperProvider, Provider<PolicyRepository> policyProvider,
      Provider<PlaybackListener> clientProvider, Provider<SettingsStore> configProvider) {
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.policyProvider = policyProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ExchangeAccountBloc get() {
    // The argument order must match the bloc constructor: interactor, repository, mapper, policy,
    // client, then config.
    return newInstance(interactorProvider.get(), repositoryProvider.get(), mapperProvider.get(), policyProvider.get(), clientProvider.get(), configProvider.get());
  }

  public static ExchangeAccountViewModel_Factory create(
      Provider<Toggleable> interactorProvider,
      Provider<ExchangeAccountStore> repositoryProvider,
      Provider<CredentialValidator> mapperProvider, Provider<PolicyRepository> policyProvider,
      Provider<PlaybackListener> clientProvider, Provider<SettingsStore> configProvider) {
    return new ExchangeAccountViewModel_Factory(interactorProvider, repositoryProvider, mapperProvider, policyProvider, clientProvider, configProvider);
  }

  /**
   * Builds the bloc from values the caller already holds, without going through providers.
   */
  public static ExchangeAccountBloc newInstance(Toggleable interactor,
      ExchangeAccountStore repository, CredentialValidator mapper, PolicyRepository policy,
      PlaybackListener client, SettingsStore config) {
    return new ExchangeAccountBloc(interactor, repository, mapper, policy, client, config);
  }
}
