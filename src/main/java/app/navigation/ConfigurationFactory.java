/*
 * Builds a LogEmailSender from a Context and an EmailSendPort. Each get() fetches both providers
 * and passes them through the static provideConfiguration, giving a new sender per call.
 */
package app.navigation;

import android.content.Context;

import app.email.EmailSendPort;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationFactory implements Factory<LogEmailSender> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies the EmailSendPort, the second LogEmailSender argument, despite the settings name.
   */
  public final Provider<EmailSendPort> settingsProvider;

  public ConfigurationFactory(Provider<Context> contextProvider,
      Provider<EmailSendPort> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LogEmailSender get() {
    return provideConfiguration(contextProvider.get(), settingsProvider.get());
  }

  public static ConfigurationFactory create(Provider<Context> contextProvider,
      Provider<EmailSendPort> settingsProvider) {
    return new ConfigurationFactory(contextProvider, settingsProvider);
  }

  /**
   * Static, so a caller that already holds both values can build a LogEmailSender without
   * providers.
   */
  public static LogEmailSender provideConfiguration(Context context,
      EmailSendPort settings) {
    return new LogEmailSender(context, settings);
  }
}
