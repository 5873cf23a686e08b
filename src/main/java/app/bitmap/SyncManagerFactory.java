package app.bitmap;

import android.content.Context;

import app.core2.DispatcherProvider;
import app.policy.PolicyRepository;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2("javax.inject.Singleton")
public final class SyncManagerFactory implements h_2<SyncManager> {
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
    // No caching here: every get() resolves all three providers and builds a new SyncManager.
    return newInstance(loaderProvider.get(), helperProvider.get(), contextProvider.get());
  }

  public static SyncManagerFactory create(Provider<DispatcherProvider> loaderProvider,
      Provider<PolicyRepository> helperProvider, Provider<Context> contextProvider) {
    return new SyncManagerFactory(loaderProvider, helperProvider, contextProvider);
  }

  /**
   * Whatever the parameter names say, the order is dispatcher provider, policy repository, then
   * context, matching the SyncManager constructor.
   */
  public static SyncManager newInstance(DispatcherProvider loader, PolicyRepository helper,
      Context context) {
    return new SyncManager(loader, helper, context);
  }
}
