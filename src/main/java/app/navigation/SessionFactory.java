package app.navigation;

import android.content.Context;

import javax.inject.Provider;

import j7.t_2;

import navigation.NavigationChannels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import zw.x_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionFactory implements Factory<NavigationCoordinator> {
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
