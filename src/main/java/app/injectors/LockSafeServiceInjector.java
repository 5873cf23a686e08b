/*
 * Fills the intentQueue and appState fields of an existing LockSafeService for a Dagger component.
 * create and the constructor take the queue provider before the state provider. injectMembers
 * pulls one value from each and writes it through the static setters, which assign the fields
 * directly.
 */
package app.injectors;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.integration.app.LockSafeService;

import di.MembersInjector;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LockSafeServiceInjector implements MembersInjector<LockSafeService> {
  public final Provider<IntentQueue> intentQueueProvider;

  public final Provider<AppState> appStateProvider;

  public LockSafeServiceInjector(Provider<IntentQueue> intentQueueProvider,
      Provider<AppState> appStateProvider) {
    this.intentQueueProvider = intentQueueProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public void injectMembers(LockSafeService instance) {
    // Every call asks both providers afresh; the queue is fetched and stored before the state.
    injectIntentQueue(instance, intentQueueProvider.get());
    injectAppState(instance, appStateProvider.get());
  }

  public static MembersInjector<LockSafeService> create(Provider<IntentQueue> intentQueueProvider,
      Provider<AppState> appStateProvider) {
    return new LockSafeServiceInjector(intentQueueProvider, appStateProvider);
  }

  @InjectedFieldSignature("com.lanrilor.integration.app.LockSafeService.appState")
  public static void injectAppState(LockSafeService instance, AppState appState) {
    instance.appState = appState;
  }

  @InjectedFieldSignature("com.lanrilor.integration.app.LockSafeService.intentQueue")
  public static void injectIntentQueue(LockSafeService instance, IntentQueue intentQueue) {
    instance.intentQueue = intentQueue;
  }
}
