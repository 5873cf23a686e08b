package app.di5;

import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;

import j7.t_2;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

import zw.x_2;

@e_2
@r_2
@s_2
public final class NotebookListResultFactory implements h_2<x_2<t_2>> {
  public final NotebookListModule module;

  public final Provider<NotebookListFragment> fragmentProvider;

  public NotebookListResultFactory(NotebookListModule module,
      Provider<NotebookListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static NotebookListResultFactory create(NotebookListModule module,
      Provider<NotebookListFragment> fragmentProvider) {
    return new NotebookListResultFactory(module, fragmentProvider);
  }

  public static x_2<t_2> provideListResult(NotebookListModule module,
      NotebookListFragment fragment) {
    return p_2.f(module.provideNavController(fragment));
  }

  @Override
  public x_2<t_2> get() {
    return provideListResult(module, fragmentProvider.get());
  }
}
