package di.factory;

import javax.inject.Provider;

import app.prefs.PreferenceStore;
import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@s_2
@r_2
@e_2
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProviderFactory implements h_2<EnabledPreference> {
  public final Provider<PreferenceStore> provider;

  public ProviderFactory(Provider<PreferenceStore> provider) {
    this.provider = provider;
  }

  @Override
  public EnabledPreference get() {
    // Every call builds a new EnabledPreference; only the PreferenceStore comes from the provider.
    return newInstance(provider.get());
  }

  public static ProviderFactory create(Provider<PreferenceStore> provider) {
    return new ProviderFactory(provider);
  }

  // Builds from a store directly, without going through a provider.
  public static EnabledPreference newInstance(PreferenceStore preferenceStore) {
    return new EnabledPreference(preferenceStore);
  }
}
