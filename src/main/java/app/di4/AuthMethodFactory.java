/*
 * Supplies an AuthMethod by passing an IExchangeCredential to ExchangeModule.provideAuthMethod.
 * get() takes a credential from its provider on every call and hands it to the static
 * provideAuthMethod. That method turns a null module result into a NullPointerException.
 */
package app.di4;

import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.IExchangeCredential;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The PerEwsSession scope name is metadata only; nothing in this class holds an AuthMethod between
 * get() calls.
 */
@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthMethodFactory implements Factory<AuthMethod> {
  public final ExchangeModule module;

  public final Provider<IExchangeCredential> credentialProvider;

  public AuthMethodFactory(ExchangeModule module,
      Provider<IExchangeCredential> credentialProvider) {
    this.module = module;
    this.credentialProvider = credentialProvider;
  }

  @Override
  public AuthMethod get() {
    // The credential is fetched inside get(), not in the constructor, so building the factory
    // reads no credential.
    return provideAuthMethod(module, credentialProvider.get());
  }

  public static AuthMethodFactory create(ExchangeModule module,
      Provider<IExchangeCredential> credentialProvider) {
    return new AuthMethodFactory(module, credentialProvider);
  }

  public static AuthMethod provideAuthMethod(ExchangeModule instance, IExchangeCredential credential) {
    return Preconditions.checkNotNull(instance.provideAuthMethod(credential));
  }
}
