/*
 * Dagger factory that builds a PrefsSettings around a PreferenceStore taken from its provider. get
 * creates a new PrefsSettings on every call, and the static newInstance does the same construction
 * without needing a factory.
 */
package app.injection.repository;

import app.prefs.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class RepositoryFactory implements Factory<PrefsSettings> {
  public final Provider<PreferenceStore> repositoryProvider;

  public RepositoryFactory(Provider<PreferenceStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrefsSettings get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryFactory create(Provider<PreferenceStore> repositoryProvider) {
    return new RepositoryFactory(repositoryProvider);
  }

  public static PrefsSettings newInstance(PreferenceStore repository) {
    return new PrefsSettings(repository);
  }
}
