/*
 * Builds FeedbackHelper instances for dependency injection from a DeviceInfo and an Android
 * Context. get takes one value from each provider and passes them, DeviceInfo first, to
 * newInstance, which calls the FeedbackHelper constructor; create just wraps the two providers.
 * The field settingsProvider holds the DeviceInfo provider.
 */
package app.di.factories;

import android.content.Context;

import app.core.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StorageProvider implements Factory<FeedbackHelper> {
  public final Provider<DeviceInfo> settingsProvider;

  public final Provider<Context> contextProvider;

  public StorageProvider(Provider<DeviceInfo> settingsProvider, Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackHelper get() {
    return newInstance(settingsProvider.get(), contextProvider.get());
  }

  public static StorageProvider create(Provider<DeviceInfo> settingsProvider,
      Provider<Context> contextProvider) {
    return new StorageProvider(settingsProvider, contextProvider);
  }

  public static FeedbackHelper newInstance(DeviceInfo settings, Context context) {
    return new FeedbackHelper(settings, context);
  }
}
