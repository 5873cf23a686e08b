/*
 * Builds ExchangeServer objects from providers of an EwsClient, a data manager and a TickListener,
 * handing one value of each to the constructor in that order. The scope metadata marks the binding
 * as belonging to the PerEwsSession scope. This factory itself keeps no instance, so any
 * per-session reuse comes from the component that wraps it, and each direct get() call constructs
 * a new server.
 */
package app.ews.service;

import javax.inject.Provider;

import app.ews.EwsClient;
import app.data.SolrodorDataManager;
import app.timer.TickListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
public final class PerSessionFactory implements Factory<ExchangeServer> {
    public final Provider<EwsClient> firstProvider;
    public final Provider<SolrodorDataManager> secondProvider;
    public final Provider<TickListener> thirdProvider;

    public PerSessionFactory(Provider<EwsClient> provider, Provider<SolrodorDataManager> provider2, Provider<TickListener> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static PerSessionFactory create(Provider<EwsClient> provider, Provider<SolrodorDataManager> provider2, Provider<TickListener> provider3) {
        return new PerSessionFactory(provider, provider2, provider3);
    }

    /**
     * Static so generated code holding ready values can construct the server without the
     * providers.
     */
    public static ExchangeServer newInstance(EwsClient ewsClient, SolrodorDataManager solrodorDataManager, TickListener tickListener) {
        return new ExchangeServer(ewsClient, solrodorDataManager, tickListener);
    }

    @Override // javax.inject.Provider
    public ExchangeServer get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
