/*
 * Dagger factory that builds HttpStorage objects from a provider of PolicyRepository.
 */
package app.provide;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import policy.PolicyRepository;

/**
 * Every get() fetches the repository at that moment and builds a new HttpStorage. No
 * instance is kept here.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvidedObjectFactory implements Factory<HttpStorage> {
    /**
     * Read on every get(); this class keeps nothing else.
     */
    public final Provider<PolicyRepository> dependencyProvider;

    public ProvidedObjectFactory(Provider<PolicyRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public HttpStorage get() {
        return provideInstance(dependencyProvider.get());
    }

    public static ProvidedObjectFactory create(Provider<PolicyRepository> dependencyProvider) {
        return new ProvidedObjectFactory(dependencyProvider);
    }

    /**
     * Static path for callers that already hold a repository and so skip the provider.
     */
    public static HttpStorage provideInstance(PolicyRepository dependency) {
        return new HttpStorage(dependency);
    }
}
