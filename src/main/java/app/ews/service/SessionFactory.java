/*
 * Builds EwsTaskSource objects from a single EwsClient provider, creating a new source on every
 * get() call; the field named repositoryProvider holds that EwsClient provider.
 */
package app.ews.service;

import javax.inject.Provider;

import app.ews.EwsClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SessionFactory implements Factory<EwsTaskSource> {
    public final Provider<EwsClient> repositoryProvider;

    public SessionFactory(Provider<EwsClient> provider) {
        this.repositoryProvider = provider;
    }

    public static SessionFactory create(Provider<EwsClient> provider) {
        return new SessionFactory(provider);
    }

    public static EwsTaskSource newInstance(EwsClient ewsClient) {
        return new EwsTaskSource(ewsClient);
    }

    @Override // javax.inject.Provider
    public EwsTaskSource get() {
        // The client is fetched from the provider each time, so whether sources share one client
        // depends on how that provider is bound.
        return newInstance(this.repositoryProvider.get());
    }
}
