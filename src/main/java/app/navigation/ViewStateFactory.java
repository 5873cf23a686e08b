package app.navigation;

import javax.inject.Provider;

import j7.t_2;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

import zw.x_2;

@s_2
@r_2
@e_2
public final class ViewStateFactory implements h_2<NoteNavigator> {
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
