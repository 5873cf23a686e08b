/*
 * Dagger factory that builds FlowReporter from a PrivacyHelper and a SyncManager taken from its
 * two providers, passed to the constructor in that order.
 */
package app.di;

import javax.inject.Provider;

import app.bitmap.SyncManager;
import app.factory2.PrivacyHelper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({})
@DaggerGenerated
public final class SessionFactory implements Factory<FlowReporter> {
  public final Provider<PrivacyHelper> settingsProvider;

  public final Provider<SyncManager> sessionStoreProvider;

  public SessionFactory(
      Provider<PrivacyHelper> settingsProvider, Provider<SyncManager> sessionStoreProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public FlowReporter get() {
    // Both providers are read on every call, so each get returns a new FlowReporter; the Singleton
    // metadata is not enforced here.
    return newInstance(settingsProvider.get(), sessionStoreProvider.get());
  }

  public static SessionFactory create(
      Provider<PrivacyHelper> settingsProvider, Provider<SyncManager> sessionStoreProvider) {
    return new SessionFactory(settingsProvider, sessionStoreProvider);
  }

  // Usable without providers when both dependencies are already at hand.
  public static FlowReporter newInstance(PrivacyHelper settings, SyncManager sessionStore) {
    return new FlowReporter(settings, sessionStore);
  }
}
