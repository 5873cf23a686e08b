package app.di5;

import androidx.fragment.app.Fragment;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class TaskEditFragmentFactory implements h_2<Fragment> {
  public final TaskEditModule module;

  public final Provider<TaskEditFragment> fragmentProvider;

  public TaskEditFragmentFactory(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TaskEditFragmentFactory create(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    return new TaskEditFragmentFactory(module, fragmentProvider);
  }

  public static Fragment provideFragment(TaskEditModule module, TaskEditFragment fragment) {
    return p_2.f(module.provideFragment(fragment));
  }

  @Override
  public Fragment get() {
    return provideFragment(module, fragmentProvider.get());
  }
}
