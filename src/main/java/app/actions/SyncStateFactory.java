/*
 * Builds DisconnectUseCase objects from providers of a PlaybackListener, an AuthRefresher and an
 * ExchangeAccountStore. get() draws one value from each provider in field order and hands them to
 * newInstance, which passes them unchanged to the DisconnectUseCase constructor.
 */
package app.actions;

import javax.inject.Provider;

import app.listeners.PlaybackListener;
import exchange.ExchangeAccountStore;
import auth.AuthRefresher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SyncStateFactory implements Factory<DisconnectUseCase> {
    public final Provider<PlaybackListener> firstProvider;
    public final Provider<AuthRefresher> secondProvider;
    public final Provider<ExchangeAccountStore> thirdProvider;

    public SyncStateFactory(Provider<PlaybackListener> provider, Provider<AuthRefresher> provider2, Provider<ExchangeAccountStore> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static SyncStateFactory create(Provider<PlaybackListener> provider, Provider<AuthRefresher> provider2, Provider<ExchangeAccountStore> provider3) {
        return new SyncStateFactory(provider, provider2, provider3);
    }

    /**
     * The AuthRefresher argument is named syncStateStore here; only its position matters, since it
     * becomes the second constructor argument.
     */
    public static DisconnectUseCase newInstance(PlaybackListener playbackListener, AuthRefresher syncStateStore, ExchangeAccountStore exchangeAccountStore) {
        return new DisconnectUseCase(playbackListener, syncStateStore, exchangeAccountStore);
    }

    @Override // javax.inject.Provider
    public DisconnectUseCase get() {
        // Nothing is cached here: each call constructs a new DisconnectUseCase, though the
        // providers themselves may return shared objects.
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
