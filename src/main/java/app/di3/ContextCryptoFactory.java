/*
 * Dagger factory that builds an EncryptedSharedPreferences2 from a Context and a CryptoWrapper.
 * Every get() pulls a fresh value from each provider and passes both to createInstance, so each
 * call makes a new instance. create() only wraps the two providers.
 */
package app.di3;

import android.content.Context;

import com.lanrilor.integration.crypto.CryptoWrapper;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextCryptoFactory implements Factory<EncryptedSharedPreferences2> {
  public final Provider<Context> contextProvider;

  public final Provider<CryptoWrapper> cryptoWrapperProvider;

  public ContextCryptoFactory(Provider<Context> contextProvider, Provider<CryptoWrapper> cryptoWrapperProvider) {
    this.contextProvider = contextProvider;
    this.cryptoWrapperProvider = cryptoWrapperProvider;
  }

  @Override
  public EncryptedSharedPreferences2 get() {
    return createInstance(contextProvider.get(), cryptoWrapperProvider.get());
  }

  public static ContextCryptoFactory create(Provider<Context> contextProvider, Provider<CryptoWrapper> cryptoWrapperProvider) {
    return new ContextCryptoFactory(contextProvider, cryptoWrapperProvider);
  }

  /**
   * Static, so component code that already holds both dependencies can build the object without a
   * factory instance.
   */
  public static EncryptedSharedPreferences2 createInstance(Context context, CryptoWrapper cryptoWrapper) {
    return new EncryptedSharedPreferences2(context, cryptoWrapper);
  }
}
