package app.navigation;

import android.content.Context;

import app.email.EmailSendPort;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@s_2
@r_2
@e_2
public final class ConfigurationFactory implements h_2<LogEmailSender> {
  public final Provider<Context> contextProvider;

  public final Provider<EmailSendPort> settingsProvider;

  public ConfigurationFactory(Provider<Context> contextProvider,
      Provider<EmailSendPort> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Both dependencies are fetched on every call, so each LogEmailSender gets whatever the
   * providers return at that moment.
   */
  @Override
  public LogEmailSender get() {
    return provideConfiguration(contextProvider.get(), settingsProvider.get());
  }

  public static ConfigurationFactory create(Provider<Context> contextProvider,
      Provider<EmailSendPort> settingsProvider) {
    return new ConfigurationFactory(contextProvider, settingsProvider);
  }

  /**
   * Static, so a LogEmailSender can be built without a factory; both arguments pass through
   * unchanged.
   */
  public static LogEmailSender provideConfiguration(Context context,
      EmailSendPort settings) {
    return new LogEmailSender(context, settings);
  }
}
