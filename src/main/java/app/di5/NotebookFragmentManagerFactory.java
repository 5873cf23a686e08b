package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class NotebookFragmentManagerFactory implements h_2<FragmentManager> {
  public final NotebookListModule module;

  public final Provider<NotebookListFragment> fragmentProvider;

  public NotebookFragmentManagerFactory(NotebookListModule module,
      Provider<NotebookListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static NotebookFragmentManagerFactory create(NotebookListModule module,
      Provider<NotebookListFragment> fragmentProvider) {
    return new NotebookFragmentManagerFactory(module, fragmentProvider);
  }

  public static FragmentManager provideFragmentManager(NotebookListModule module,
      NotebookListFragment fragment) {
    return p_2.f(module.provideFragmentManager(fragment));
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }
}
