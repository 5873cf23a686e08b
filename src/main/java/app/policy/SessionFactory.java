/*
 * Dagger factory for PolicyChangeTracker, built from a PreferenceStore and a DisconnectUseCase.
 * get resolves both providers on each call and hands them to newInstance, while create just stores
 * the providers. The empty ScopeMetadata leaves the binding unscoped, and this class caches
 * nothing, so every get yields a new tracker.
 */
package app.policy;

import app.actions.DisconnectUseCase;
import app.prefs.PreferenceStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionFactory implements Factory<PolicyChangeTracker> {
  public final Provider<PreferenceStore> prefStorageProvider;

  public final Provider<DisconnectUseCase> disconnectUseCaseProvider;

  public SessionFactory(Provider<PreferenceStore> prefStorageProvider,
      Provider<DisconnectUseCase> disconnectUseCaseProvider) {
    this.prefStorageProvider = prefStorageProvider;
    this.disconnectUseCaseProvider = disconnectUseCaseProvider;
  }

  @Override
  public PolicyChangeTracker get() {
    return newInstance(prefStorageProvider.get(), disconnectUseCaseProvider.get());
  }

  public static SessionFactory create(Provider<PreferenceStore> prefStorageProvider,
      Provider<DisconnectUseCase> disconnectUseCaseProvider) {
    return new SessionFactory(prefStorageProvider, disconnectUseCaseProvider);
  }

  /**
   * Arguments go to the constructor in the same order as the fields, preferences first.
   */
  public static PolicyChangeTracker newInstance(PreferenceStore prefStorage,
      DisconnectUseCase disconnectUseCase) {
    return new PolicyChangeTracker(prefStorage, disconnectUseCase);
  }
}
