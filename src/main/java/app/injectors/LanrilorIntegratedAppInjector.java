/*
 * Fills the appState and intentQueue fields of an already constructed LanrilorIntegratedApp for a
 * Dagger component. The constructor or create keeps the two providers; injectMembers pulls one
 * value from each and writes it through the static setters. The setters assign the fields
 * directly, so those fields must stay reachable from this package.
 */
package app.injectors;

import com.lanrilor.integration.app.LanrilorIntegratedApp;
import com.lanrilor.integration.app.AppState;

import di.MembersInjector;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LanrilorIntegratedAppInjector implements MembersInjector<LanrilorIntegratedApp> {
  public final Provider<AppState> appStateProvider;

  public final Provider<IntentQueue> intentQueueProvider;

  public LanrilorIntegratedAppInjector(Provider<AppState> appStateProvider,
      Provider<IntentQueue> intentQueueProvider) {
    this.appStateProvider = appStateProvider;
    this.intentQueueProvider = intentQueueProvider;
  }

  @Override
  public void injectMembers(LanrilorIntegratedApp instance) {
    // Each injection asks both providers again, so whether two injected apps share one AppState
    // depends on how the providers are scoped, not on this class.
    injectAppState(instance, appStateProvider.get());
    injectIntentQueue(instance, intentQueueProvider.get());
  }

  public static MembersInjector<LanrilorIntegratedApp> create(Provider<AppState> appStateProvider,
      Provider<IntentQueue> intentQueueProvider) {
    return new LanrilorIntegratedAppInjector(appStateProvider, intentQueueProvider);
  }

  @InjectedFieldSignature("com.lanrilor.integration.app.LanrilorIntegratedApp.appState")
  public static void injectAppState(LanrilorIntegratedApp instance, AppState appState) {
    instance.appState = appState;
  }

  @InjectedFieldSignature("com.lanrilor.integration.app.LanrilorIntegratedApp.intentQueue")
  public static void injectIntentQueue(LanrilorIntegratedApp instance, IntentQueue intentQueue) {
    instance.intentQueue = intentQueue;
  }
}
