package app.navigation;

import javax.inject.Provider;

import j7.t_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import zw.x_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewStateFactory implements Factory<NoteNavigator> {
  public final Provider<x_2<t_2>> sessionProvider;

  public ViewStateFactory(Provider<x_2<t_2>> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call fetches the x_2<t_2> value again and wraps it in a new NoteNavigator.
   */
  @Override
  public NoteNavigator get() {
    return provideViewState(sessionProvider.get());
  }

  public static ViewStateFactory create(Provider<x_2<t_2>> sessionProvider) {
    return new ViewStateFactory(sessionProvider);
  }

  /**
   * Static, so a NoteNavigator can be built without a factory; the argument passes through
   * unchanged.
   */
  public static NoteNavigator provideViewState(x_2<t_2> session) {
    return new NoteNavigator(session);
  }
}
