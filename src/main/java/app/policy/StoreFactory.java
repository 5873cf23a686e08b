/*
 * Dagger factory for PolicyRetriever, which depends on a PolicyControlRepository, an Android
 * Context, a PreferenceStore and a PolicyChangeTracker. get resolves all four providers in that
 * order on each call and passes them to newInstance, while create only stores them. The scope
 * metadata records Singleton, yet the class holds no instance itself, so a new retriever comes
 * from every get.
 */
package app.policy;

import android.content.Context;

import app.prefs.PreferenceStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.PolicyControlRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StoreFactory implements Factory<PolicyRetriever> {
  public final Provider<PolicyControlRepository> policyControlRepositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PreferenceStore> prefStorageProvider;

  /**
   * Any Provider of PolicyChangeTracker fits here, including a SessionFactory, since Dagger's
   * Factory is itself a Provider.
   */
  public final Provider<PolicyChangeTracker> sessionProvider;

  public StoreFactory(Provider<PolicyControlRepository> policyControlRepositoryProvider,
      Provider<Context> contextProvider, Provider<PreferenceStore> prefStorageProvider,
      Provider<PolicyChangeTracker> sessionProvider) {
    this.policyControlRepositoryProvider = policyControlRepositoryProvider;
    this.contextProvider = contextProvider;
    this.prefStorageProvider = prefStorageProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PolicyRetriever get() {
    return newInstance(policyControlRepositoryProvider.get(), contextProvider.get(), prefStorageProvider.get(), sessionProvider.get());
  }

  public static StoreFactory create(
      Provider<PolicyControlRepository> policyControlRepositoryProvider,
      Provider<Context> contextProvider, Provider<PreferenceStore> prefStorageProvider,
      Provider<PolicyChangeTracker> sessionProvider) {
    return new StoreFactory(policyControlRepositoryProvider, contextProvider, prefStorageProvider, sessionProvider);
  }

  /**
   * Parameter order mirrors the PolicyRetriever constructor and the field order, repository first
   * and session last.
   */
  public static PolicyRetriever newInstance(PolicyControlRepository policyControlRepository, Context context,
      PreferenceStore prefStorage, PolicyChangeTracker session) {
    return new PolicyRetriever(policyControlRepository, context, prefStorage, session);
  }
}
