/*
 * Builds a PrivacyHelper from a Context, an EncryptedSharedPreferences2 and a PolicyRepository by
 * passing them to AppModule.provideDeviceStatusMonitor. get() resolves the three providers in that
 * order on every call, then hands the values to the static provideStore. No scope is declared, so
 * a fresh result is requested from the module each time.
 */
package app.di6;

import android.content.Context;

import javax.inject.Provider;

import app.di3.EncryptedSharedPreferences2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import policy.PolicyRepository;

import app.factory2.PrivacyHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecureStoreFactory implements Factory<PrivacyHelper> {
  public final AppModule module;

  /**
   * Held as providers rather than values, so resolution is deferred until get() and repeats on
   * each call.
   */
  public final Provider<Context> contextProvider;

  public final Provider<EncryptedSharedPreferences2> cryptoProvider;

  public final Provider<PolicyRepository> storageProvider;

  public SecureStoreFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<EncryptedSharedPreferences2> cryptoProvider,
      Provider<PolicyRepository> storageProvider
  ) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cryptoProvider = cryptoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PrivacyHelper get() {
    return provideStore(module, contextProvider.get(), cryptoProvider.get(), storageProvider.get());
  }

  public static SecureStoreFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<EncryptedSharedPreferences2> cryptoProvider,
      Provider<PolicyRepository> storageProvider
  ) {
    return new SecureStoreFactory(module, contextProvider, cryptoProvider, storageProvider);
  }

  public static PrivacyHelper provideStore(AppModule instance, Context context,
      EncryptedSharedPreferences2 crypto, PolicyRepository storage) {
    // A null return from provideDeviceStatusMonitor raises a NullPointerException here rather than
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceStatusMonitor(context, crypto, storage));
  }
}
