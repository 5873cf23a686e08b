/*
 * Builds a NoteNavigator around a Lazy<NavController>; the factory holds only the provider and
 * does no work until get() is called.
 */
package app.navigation;

import javax.inject.Provider;

import androidx.navigation.NavController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Lazy;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewStateFactory implements Factory<NoteNavigator> {
  public final Provider<Lazy<NavController>> sessionProvider;

  public ViewStateFactory(Provider<Lazy<NavController>> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call fetches the Lazy<NavController> value again and wraps it in a new NoteNavigator.
   */
  @Override
  public NoteNavigator get() {
    return provideViewState(sessionProvider.get());
  }

  public static ViewStateFactory create(Provider<Lazy<NavController>> sessionProvider) {
    return new ViewStateFactory(sessionProvider);
  }

  /**
   * Static, so a navigator can be built from an existing Lazy without a provider; the Lazy is
   * passed on unforced.
   */
  public static NoteNavigator provideViewState(Lazy<NavController> session) {
    return new NoteNavigator(session);
  }
}
