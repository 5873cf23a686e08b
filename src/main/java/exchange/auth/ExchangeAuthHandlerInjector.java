/*
 * Fills four fields of an existing ExchangeAuthHandler for a Dagger component. Three fields
 * receive Provider2 values that Providers.of builds from the stored providers. The
 * DispatcherProvider alone is fetched with get and stored as an object. create and the constructor
 * take the providers in the same order the fields are declared.
 */
package exchange.auth;

import exchange.ExchangeAccountStore;

import app.actions.CheckOAuthPolicyUseCase;
import app.core2.DispatcherProvider;
import app.listeners.PlaybackListener;

import di.MembersInjector;
import di.Provider2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import injection.Providers;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ExchangeAuthHandlerInjector implements MembersInjector<ExchangeAuthHandler> {
  public final Provider<ExchangeAccountStore> exchangeAccountRepositoryProvider;

  /**
   * Despite its name, this provider yields a PlaybackListener, which ends up in the handler's
   * synchronizationRepository field.
   */
  public final Provider<PlaybackListener> synchronizationRepositoryProvider;

  public final Provider<CheckOAuthPolicyUseCase> checkOAuthPolicyProvider;

  /**
   * Supplies the DispatcherProvider; unlike the other three providers, its value is resolved
   * during injection rather than wrapped.
   */
  public final Provider<DispatcherProvider> contextProvider;

  public ExchangeAuthHandlerInjector(
      Provider<ExchangeAccountStore> exchangeAccountRepositoryProvider,
      Provider<PlaybackListener> synchronizationRepositoryProvider,
      Provider<CheckOAuthPolicyUseCase> checkOAuthPolicyProvider,
      Provider<DispatcherProvider> contextProvider) {
    this.exchangeAccountRepositoryProvider = exchangeAccountRepositoryProvider;
    this.synchronizationRepositoryProvider = synchronizationRepositoryProvider;
    this.checkOAuthPolicyProvider = checkOAuthPolicyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(ExchangeAuthHandler instance) {
    // Passes a Provider2 made from the provider instead of calling get, so the field receives a
    // Provider2 object rather than an ExchangeAccountStore itself.
    injectExchangeAccountRepository(instance, Providers.of(exchangeAccountRepositoryProvider));
    injectSynchronizationRepository(instance, Providers.of(synchronizationRepositoryProvider));
    injectCheckOAuthPolicy(instance, Providers.of(checkOAuthPolicyProvider));
    // Only this field calls get here, so a DispatcherProvider is obtained at injection time and
    // the handler keeps that one instance.
    injectContextProvider(instance, contextProvider.get());
  }

  public static MembersInjector<ExchangeAuthHandler> create(
      Provider<ExchangeAccountStore> exchangeAccountRepositoryProvider,
      Provider<PlaybackListener> synchronizationRepositoryProvider,
      Provider<CheckOAuthPolicyUseCase> checkOAuthPolicyProvider,
      Provider<DispatcherProvider> contextProvider) {
    return new ExchangeAuthHandlerInjector(exchangeAccountRepositoryProvider, synchronizationRepositoryProvider, checkOAuthPolicyProvider, contextProvider);
  }

  /**
   * The annotation records which handler field this setter targets. The assignment is direct, so
   * the field must be visible from this package, and later calls overwrite any value set before.
   */
  @InjectedFieldSignature("com.lanrilor.notebook.sdkchain.ExchangeAuthHandler.checkOAuthPolicy")
  public static void injectCheckOAuthPolicy(ExchangeAuthHandler instance,
      Provider2<CheckOAuthPolicyUseCase> checkOAuthPolicy) {
    instance.checkOAuthPolicy = checkOAuthPolicy;
  }

  @InjectedFieldSignature("com.lanrilor.notebook.sdkchain.ExchangeAuthHandler.contextProvider")
  public static void injectContextProvider(ExchangeAuthHandler instance,
      DispatcherProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  @InjectedFieldSignature("com.lanrilor.notebook.sdkchain.ExchangeAuthHandler.exchangeAccountRepository")
  public static void injectExchangeAccountRepository(ExchangeAuthHandler instance,
      Provider2<ExchangeAccountStore> exchangeAccountRepository) {
    instance.exchangeAccountRepository = exchangeAccountRepository;
  }

  @InjectedFieldSignature("com.lanrilor.notebook.sdkchain.ExchangeAuthHandler.synchronizationRepository")
  public static void injectSynchronizationRepository(ExchangeAuthHandler instance,
      Provider2<PlaybackListener> synchronizationRepository) {
    instance.synchronizationRepository = synchronizationRepository;
  }
}
