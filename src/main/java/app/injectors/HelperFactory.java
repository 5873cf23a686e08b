/*
 * Builds a SecureSettingsStore around an EncryptedSharedPreferences2 for a Dagger component. get
 * asks the stored provider for the preferences on every call and hands them to newInstance, so
 * create and the constructor only keep the provider and nothing is constructed until get runs.
 */
package app.injectors;

import app.di3.EncryptedSharedPreferences2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HelperFactory implements Factory<SecureSettingsStore> {
  public final Provider<EncryptedSharedPreferences2> provider;

  public HelperFactory(Provider<EncryptedSharedPreferences2> provider) {
    this.provider = provider;
  }

  @Override
  public SecureSettingsStore get() {
    return newInstance(provider.get());
  }

  public static HelperFactory create(Provider<EncryptedSharedPreferences2> provider) {
    return new HelperFactory(provider);
  }

  public static SecureSettingsStore newInstance(EncryptedSharedPreferences2 preferences) {
    return new SecureSettingsStore(preferences);
  }
}
