/*
 * Dagger factory that builds a SyncManager from a dispatcher provider, a policy repository and a
 * Context. get pulls one value from each Provider and passes them, in that order, to the
 * SyncManager constructor through newInstance; create only wraps the three providers.
 */
package app.bitmap;

import android.content.Context;

import app.core2.DispatcherProvider;
import policy.PolicyRepository;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SyncManagerFactory implements Factory<SyncManager> {
  public final Provider<DispatcherProvider> loaderProvider;

  public final Provider<PolicyRepository> helperProvider;

  public final Provider<Context> contextProvider;

  public SyncManagerFactory(Provider<DispatcherProvider> loaderProvider,
      Provider<PolicyRepository> helperProvider, Provider<Context> contextProvider) {
    this.loaderProvider = loaderProvider;
    this.helperProvider = helperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncManager get() {
    // Each call asks every Provider again and returns a new SyncManager; this class keeps no
    // instance of its own.
    return newInstance(loaderProvider.get(), helperProvider.get(), contextProvider.get());
  }

  public static SyncManagerFactory create(Provider<DispatcherProvider> loaderProvider,
      Provider<PolicyRepository> helperProvider, Provider<Context> contextProvider) {
    return new SyncManagerFactory(loaderProvider, helperProvider, contextProvider);
  }

  /**
   * Builds straight from values that are already resolved, with no Provider lookups.
   */
  public static SyncManager newInstance(DispatcherProvider loader, PolicyRepository helper,
      Context context) {
    return new SyncManager(loader, helper, context);
  }
}
