/*
 * Dagger members injector that fills the appState and intentQueue fields of a LockSafeReceiver
 * created elsewhere. injectMembers resolves one value from each provider and writes them through
 * the two static setters, app state first and then the intent queue. The setters can also be
 * called on their own with values already in hand.
 */
package app.di3;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.integration.content.LockSafeReceiver;

import javax.inject.Provider;

import di.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.injectors.IntentQueue;

@QualifierMetadata
@DaggerGenerated
public final class LockSafeReceiverInjector implements MembersInjector<LockSafeReceiver> {
  public final Provider<AppState> appStateProvider;

  public final Provider<IntentQueue> intentQueueProvider;

  public LockSafeReceiverInjector(
      Provider<AppState> appStateProvider, Provider<IntentQueue> intentQueueProvider) {
    this.appStateProvider = appStateProvider;
    this.intentQueueProvider = intentQueueProvider;
  }

  @Override
  public void injectMembers(LockSafeReceiver instance) {
    // Providers are resolved at injection time, so each call stores whatever the providers yield
    // at that moment.
    injectAppState(instance, appStateProvider.get());
    injectIntentQueue(instance, intentQueueProvider.get());
  }

  public static MembersInjector<LockSafeReceiver> create(
      Provider<AppState> appStateProvider, Provider<IntentQueue> intentQueueProvider) {
    return new LockSafeReceiverInjector(appStateProvider, intentQueueProvider);
  }

  /**
   * The annotation records the full name of the target field. The body assigns that field directly
   * from another package, so the field has to stay public.
   */
  @InjectedFieldSignature("com.lanrilor.integration.content.LockSafeReceiver.appState")
  public static void injectAppState(LockSafeReceiver instance, AppState appState) {
    instance.appState = appState;
  }

  @InjectedFieldSignature("com.lanrilor.integration.content.LockSafeReceiver.intentQueue")
  public static void injectIntentQueue(LockSafeReceiver instance, IntentQueue intentQueue) {
    instance.intentQueue = intentQueue;
  }
}
