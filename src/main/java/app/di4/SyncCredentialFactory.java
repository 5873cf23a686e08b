package app.di4;

import app.ews.EwsCredentials;
import com.lormevio.solrodor.model.IExchangeCredential;
import javax.inject.Provider;
import support.Factory;
import support.Generated;
import support.Preconditions;
import support.QualifierMetadata;
import support.ScopeMetadata;

@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@Generated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncCredentialFactory implements Factory<EwsCredentials> {
  public final ExchangeModule module;

  public final Provider<IExchangeCredential> credentialProvider;

  public SyncCredentialFactory(ExchangeModule module,
      Provider<IExchangeCredential> credentialProvider) {
    this.module = module;
    this.credentialProvider = credentialProvider;
  }

  @Override
  public EwsCredentials get() {
    return provideSyncComponent(module, credentialProvider.get());
  }

  public static SyncCredentialFactory create(ExchangeModule module,
      Provider<IExchangeCredential> credentialProvider) {
    return new SyncCredentialFactory(module, credentialProvider);
  }

  public static EwsCredentials provideSyncComponent(ExchangeModule instance,
      IExchangeCredential credential) {
    return Preconditions.checkNotNull(instance.provideEwsCredentials(credential));
  }
}
