/*
 * Supplies EWSCredentials by passing an IExchangeCredential to
 * ExchangeModule.provideEwsCredentials. AuthMethodFactory takes the same input type. get() takes
 * the credential from its provider and calls the static provideSyncComponent, which throws a
 * NullPointerException if the module returns null.
 */
package app.di4;

import app.ews.EWSCredentials;
import com.lormevio.solrodor.model.IExchangeCredential;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * PerEwsSession is recorded as metadata only; get() stores nothing.
 */
@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncCredentialFactory implements Factory<EWSCredentials> {
  public final ExchangeModule module;

  public final Provider<IExchangeCredential> credentialProvider;

  public SyncCredentialFactory(ExchangeModule module,
      Provider<IExchangeCredential> credentialProvider) {
    this.module = module;
    this.credentialProvider = credentialProvider;
  }

  @Override
  public EWSCredentials get() {
    // Each call reads the credential anew and asks the module again. The provider's current
    // credential decides the result.
    return provideSyncComponent(module, credentialProvider.get());
  }

  public static SyncCredentialFactory create(ExchangeModule module,
      Provider<IExchangeCredential> credentialProvider) {
    return new SyncCredentialFactory(module, credentialProvider);
  }

  public static EWSCredentials provideSyncComponent(ExchangeModule instance,
      IExchangeCredential credential) {
    return Preconditions.checkNotNull(instance.provideEwsCredentials(credential));
  }
}
