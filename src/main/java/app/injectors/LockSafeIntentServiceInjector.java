package app.injectors;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.integration.app.LockSafeIntentService;

import di.MembersInjector;

import javax.inject.Provider;

import injection.Generated;
import injection.InjectedField;
import injection.QualifierMetadata;

@Generated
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
    injectIntentQueue(instance, intentQueueProvider.get());
    injectAppState(instance, appStateProvider.get());
  }

  public static MembersInjector<LockSafeIntentService> create(
      Provider<IntentQueue> intentQueueProvider, Provider<AppState> appStateProvider) {
    return new LockSafeIntentServiceInjector(intentQueueProvider, appStateProvider);
  }

  @InjectedField("com.lanrilor.integration.app.LockSafeIntentService.appState")
  public static void injectAppState(LockSafeIntentService instance, AppState appState) {
    instance.appState = appState;
  }

  @InjectedField("com.lanrilor.integration.app.LockSafeIntentService.intentQueue")
  public static void injectIntentQueue(LockSafeIntentService instance, IntentQueue intentQueue) {
    instance.intentQueue = intentQueue;
  }
}
