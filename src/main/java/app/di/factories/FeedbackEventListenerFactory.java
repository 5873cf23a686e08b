/*
 * Builds a FeedbackEventListener from five injected dependencies. get pulls one value from each
 * stored provider and passes them in a fixed order to newInstance, which calls the listener's
 * constructor; create is a static shortcut for the constructor. The field and parameter names do
 * not match the types they carry: settingsProvider supplies a DispatcherProvider and
 * feedbackProvider a SuspendAction, so go by the types when wiring.
 */
package app.di.factories;

import app.actions.SuspendAction;
import app.core2.DispatcherProvider;
import app.core.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import app.data.SolrodorDataManager;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeedbackEventListenerFactory implements Factory<FeedbackEventListener> {
  public final Provider<DispatcherProvider> settingsProvider;

  public final Provider<DeviceInfo> syncClientProvider;

  public final Provider<SolrodorDataManager> accountProvider;

  public final Provider<FeedbackHelper> storageProvider;

  public final Provider<SuspendAction> feedbackProvider;

  public FeedbackEventListenerFactory(Provider<DispatcherProvider> settingsProvider, Provider<DeviceInfo> syncClientProvider, Provider<SolrodorDataManager> accountProvider, Provider<FeedbackHelper> storageProvider, Provider<SuspendAction> feedbackProvider) {
    this.settingsProvider = settingsProvider;
    this.syncClientProvider = syncClientProvider;
    this.accountProvider = accountProvider;
    this.storageProvider = storageProvider;
    this.feedbackProvider = feedbackProvider;
  }

  @Override
  public FeedbackEventListener get() {
    // The argument order must match newInstance and the listener constructor: DispatcherProvider,
    // DeviceInfo, SolrodorDataManager, FeedbackHelper, SuspendAction. Every call fetches each
    // dependency anew from its provider.
    return newInstance(settingsProvider.get(), syncClientProvider.get(), accountProvider.get(), storageProvider.get(), feedbackProvider.get());
  }

  public static FeedbackEventListenerFactory create(Provider<DispatcherProvider> settingsProvider, Provider<DeviceInfo> syncClientProvider, Provider<SolrodorDataManager> accountProvider, Provider<FeedbackHelper> storageProvider, Provider<SuspendAction> feedbackProvider) {
    return new FeedbackEventListenerFactory(settingsProvider, syncClientProvider, accountProvider, storageProvider, feedbackProvider);
  }

  public static FeedbackEventListener newInstance(DispatcherProvider settings, DeviceInfo syncClient, SolrodorDataManager account, FeedbackHelper storage, SuspendAction feedback) {
    return new FeedbackEventListener(settings, syncClient, account, storage, feedback);
  }
}
