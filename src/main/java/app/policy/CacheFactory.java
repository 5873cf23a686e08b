/*
 * Dagger factory that builds a PolicyStorage from a DefaultPolicyRepository and a
 * DispatcherProvider. get resolves both providers and passes them to newInstance, while create
 * only wraps the providers. The Singleton scope metadata is for Dagger: this class keeps no
 * instance, so each get call constructs a new PolicyStorage.
 */
package app.policy;

import app.core2.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.DefaultPolicyRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CacheFactory implements Factory<PolicyStorage> {
  public final Provider<DefaultPolicyRepository> cachedPolicyRepositoryProvider;

  public final Provider<DispatcherProvider> dispatchersProvider;

  public CacheFactory(Provider<DefaultPolicyRepository> cachedPolicyRepositoryProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    this.cachedPolicyRepositoryProvider = cachedPolicyRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public PolicyStorage get() {
    // Both providers are resolved on every call, repository first, so their own scoping decides
    // whether instances are shared.
    return newInstance(cachedPolicyRepositoryProvider.get(), dispatchersProvider.get());
  }

  public static CacheFactory create(
      Provider<DefaultPolicyRepository> cachedPolicyRepositoryProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    return new CacheFactory(cachedPolicyRepositoryProvider, dispatchersProvider);
  }

  public static PolicyStorage newInstance(DefaultPolicyRepository cachedPolicyRepository,
      DispatcherProvider dispatchers) {
    return new PolicyStorage(cachedPolicyRepository, dispatchers);
  }
}
