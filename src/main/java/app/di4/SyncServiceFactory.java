/*
 * Builds an EWSNetworks by collecting six values from providers and passing them with the module
 * to ExchangeModule.provideExchangeService. Some inputs are types that other factories in this
 * package produce: AuthMethod comes from AuthMethodFactory and EWSCredentials from
 * SyncCredentialFactory. get() gathers every dependency first and then makes one module call. A
 * null result fails with a NullPointerException.
 */
package app.di4;

import android.content.Context;
import app.attachment3.AttachmentFileProvider;
import app.ews.EWSCredentials;
import app.ews.EWSNetworks;
import com.lormevio.solrodor.model.AuthMethod;
import auth2.TokenFactory;
import javax.inject.Provider;
import policy.PolicyRepository;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The PerEwsSession scope is only recorded. This factory keeps no EWSNetworks, so each get()
 * repeats all six provider calls.
 */
@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncServiceFactory implements Factory<EWSNetworks> {
  public final ExchangeModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AuthMethod> authMethodProvider;

  // storageProvider yields a TokenFactory. It is passed on as the storage argument.
  public final Provider<TokenFactory> storageProvider;

  // cacheProvider yields a PolicyRepository. It is passed on as the cache argument.
  public final Provider<PolicyRepository> cacheProvider;

  // tokenProvider yields an AttachmentFileProvider. It is passed on as the token argument.
  public final Provider<AttachmentFileProvider> tokenProvider;

  public final Provider<EWSCredentials> syncComponentProvider;

  public SyncServiceFactory(ExchangeModule module, Provider<Context> contextProvider,
      Provider<AuthMethod> authMethodProvider, Provider<TokenFactory> storageProvider,
      Provider<PolicyRepository> cacheProvider, Provider<AttachmentFileProvider> tokenProvider,
      Provider<EWSCredentials> syncComponentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authMethodProvider = authMethodProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.tokenProvider = tokenProvider;
    this.syncComponentProvider = syncComponentProvider;
  }

  @Override
  public EWSNetworks get() {
    // Java evaluates arguments left to right, so the providers run in the order context,
    // authMethod, storage, cache, token, syncComponent. If one throws, the later providers are not
    // called and the module is never reached.
    return provideSyncService(module, contextProvider.get(), authMethodProvider.get(), storageProvider.get(), cacheProvider.get(), tokenProvider.get(), syncComponentProvider.get());
  }

  public static SyncServiceFactory create(ExchangeModule module, Provider<Context> contextProvider,
      Provider<AuthMethod> authMethodProvider, Provider<TokenFactory> storageProvider,
      Provider<PolicyRepository> cacheProvider, Provider<AttachmentFileProvider> tokenProvider,
      Provider<EWSCredentials> syncComponentProvider) {
    return new SyncServiceFactory(module, contextProvider, authMethodProvider, storageProvider, cacheProvider, tokenProvider, syncComponentProvider);
  }

  // The parameters all have distinct types, so a reordering of the arguments to
  // provideExchangeService would not compile rather than silently mixing them up.
  public static EWSNetworks provideSyncService(ExchangeModule instance, Context context,
      AuthMethod authMethod, TokenFactory storage, PolicyRepository cache,
      AttachmentFileProvider token, EWSCredentials syncComponent) {
    return Preconditions.checkNotNull(instance.provideExchangeService(context, authMethod, storage, cache, token, syncComponent));
  }
}
