/*
 * Builds EnabledPreference objects for dependency injection: the constructor and create only store
 * the PreferenceStore provider, and each get() call pulls a store from it and passes it to
 * newInstance, so every call yields a new EnabledPreference.
 */
package di.factory;

import javax.inject.Provider;

import app.prefs.PreferenceStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProviderFactory implements Factory<EnabledPreference> {
  public final Provider<PreferenceStore> provider;

  public ProviderFactory(Provider<PreferenceStore> provider) {
    this.provider = provider;
  }

  @Override
  public EnabledPreference get() {
    return newInstance(provider.get());
  }

  public static ProviderFactory create(Provider<PreferenceStore> provider) {
    return new ProviderFactory(provider);
  }

  public static EnabledPreference newInstance(PreferenceStore preferenceStore) {
    return new EnabledPreference(preferenceStore);
  }
}
