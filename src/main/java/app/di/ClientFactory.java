/*
 * Dagger factory that builds SuperColliderAnalytics by pulling a Context, a PrivacyHelper and an
 * EncryptedSharedPreferences2 from their providers and passing them to the constructor in that
 * order.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import app.di3.EncryptedSharedPreferences2;
import app.factory2.PrivacyHelper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({})
@DaggerGenerated
public final class ClientFactory implements Factory<SuperColliderAnalytics> {
  public final Provider<Context> contextProvider;

  public final Provider<PrivacyHelper> settingsProvider;

  public final Provider<EncryptedSharedPreferences2> sessionProvider;

  public ClientFactory(
      Provider<Context> contextProvider,
      Provider<PrivacyHelper> settingsProvider,
      Provider<EncryptedSharedPreferences2> sessionProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SuperColliderAnalytics get() {
    // Each call reads all three providers and builds a new instance; this method itself does no
    // caching for the Singleton scope named above.
    return newInstance(contextProvider.get(), settingsProvider.get(), sessionProvider.get());
  }

  public static ClientFactory create(
      Provider<Context> contextProvider,
      Provider<PrivacyHelper> settingsProvider,
      Provider<EncryptedSharedPreferences2> sessionProvider) {
    return new ClientFactory(contextProvider, settingsProvider, sessionProvider);
  }

  // Static, so callers holding resolved dependencies can build an instance without a factory
  // object or providers.
  public static SuperColliderAnalytics newInstance(
      Context context, PrivacyHelper settings, EncryptedSharedPreferences2 session) {
    return new SuperColliderAnalytics(context, settings, session);
  }
}
