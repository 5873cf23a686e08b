/*
 * Builds a NavigationCoordinator from a Context, a Lazy<NavController> and a NavigationChannels
 * value. Each get() fetches all three providers and passes them through the static provideSession,
 * so each call returns a new coordinator. The providers are the only state this factory holds.
 */
package app.navigation;

import android.content.Context;

import javax.inject.Provider;

import androidx.navigation.NavController;

import navigation.NavigationChannels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Lazy;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionFactory implements Factory<NavigationCoordinator> {
  public final Provider<Context> contextProvider;

  /**
   * The Lazy<NavController> value is handed straight to NavigationCoordinator; this factory never inspects
   * it.
   */
  public final Provider<Lazy<NavController>> sessionProvider;

  /**
   * Supplies NavigationChannels, the third coordinator argument, under the logger name.
   */
  public final Provider<NavigationChannels> loggerProvider;

  public SessionFactory(Provider<Context> contextProvider,
      Provider<Lazy<NavController>> sessionProvider,
      Provider<NavigationChannels> loggerProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NavigationCoordinator get() {
    return provideSession(contextProvider.get(), sessionProvider.get(), loggerProvider.get());
  }

  public static SessionFactory create(Provider<Context> contextProvider,
      Provider<Lazy<NavController>> sessionProvider, Provider<NavigationChannels> loggerProvider) {
    return new SessionFactory(contextProvider, sessionProvider, loggerProvider);
  }

  /**
   * Static, so a coordinator can be built from ready values; nothing is checked and the Lazy is
   * not forced before the constructor call.
   */
  public static NavigationCoordinator provideSession(Context context,
      Lazy<NavController> session, NavigationChannels logger) {
    return new NavigationCoordinator(context, session, logger);
  }
}
