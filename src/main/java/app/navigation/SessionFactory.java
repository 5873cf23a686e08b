package app.navigation;

import android.content.Context;

import javax.inject.Provider;

import j7.t_2;

import navigation.NavigationChannels;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

import zw.x_2;

@s_2
@r_2
@e_2
public final class SessionFactory implements h_2<NavigationCoordinator> {
  public final Provider<Context> contextProvider;

  /**
   * The x_2<t_2> value is handed straight to NavigationCoordinator; this factory never inspects
   * it.
   */
  public final Provider<x_2<t_2>> sessionProvider;

  /**
   * Despite the name, this supplies NavigationChannels.
   */
  public final Provider<NavigationChannels> loggerProvider;

  public SessionFactory(Provider<Context> contextProvider,
      Provider<x_2<t_2>> sessionProvider,
      Provider<NavigationChannels> loggerProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Fetches all three dependencies on each call and returns a new coordinator.
   */
  @Override
  public NavigationCoordinator get() {
    return provideSession(contextProvider.get(), sessionProvider.get(), loggerProvider.get());
  }

  public static SessionFactory create(Provider<Context> contextProvider,
      Provider<x_2<t_2>> sessionProvider, Provider<NavigationChannels> loggerProvider) {
    return new SessionFactory(contextProvider, sessionProvider, loggerProvider);
  }

  public static NavigationCoordinator provideSession(Context context,
      x_2<t_2> session, NavigationChannels logger) {
    return new NavigationCoordinator(context, session, logger);
  }
}
