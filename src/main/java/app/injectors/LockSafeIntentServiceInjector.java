/*
 * Fills the intentQueue and appState fields of an existing LockSafeIntentService for a Dagger
 * component. The constructor keeps the queue provider first and the state provider second,
 * matching the argument order of create. injectMembers gets one value from each, queue first, and
 * assigns it through the static setters.
 */
package app.injectors;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.integration.app.LockSafeIntentService;

import di.MembersInjector;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LockSafeIntentServiceInjector implements MembersInjector<LockSafeIntentService> {
  public final Provider<IntentQueue> intentQueueProvider;

  public final Provider<AppState> appStateProvider;

  public LockSafeIntentServiceInjector(Provider<IntentQueue> intentQueueProvider,
      Provider<AppState> appStateProvider) {
    this.intentQueueProvider = intentQueueProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public void injectMembers(LockSafeIntentService instance) {
    // The queue is injected before the state, the reverse of the setter order below; the setters
    // are independent, so this order only decides which provider is asked first.
    injectIntentQueue(instance, intentQueueProvider.get());
    injectAppState(instance, appStateProvider.get());
  }

  public static MembersInjector<LockSafeIntentService> create(
      Provider<IntentQueue> intentQueueProvider, Provider<AppState> appStateProvider) {
    return new LockSafeIntentServiceInjector(intentQueueProvider, appStateProvider);
  }

  @InjectedFieldSignature("com.lanrilor.integration.app.LockSafeIntentService.appState")
  public static void injectAppState(LockSafeIntentService instance, AppState appState) {
    instance.appState = appState;
  }

  @InjectedFieldSignature("com.lanrilor.integration.app.LockSafeIntentService.intentQueue")
  public static void injectIntentQueue(LockSafeIntentService instance, IntentQueue intentQueue) {
    instance.intentQueue = intentQueue;
  }
}
