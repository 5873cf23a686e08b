package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

@e_2
@r_2
@s_2
public final class TaskDialogFragmentManagerFactory implements h_2<FragmentManager> {
  public final TaskCreationModule module;

  public final Provider<TaskCreationDialogFragment> fragmentProvider;

  public TaskDialogFragmentManagerFactory(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TaskDialogFragmentManagerFactory create(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    return new TaskDialogFragmentManagerFactory(module, fragmentProvider);
  }

  public static FragmentManager provideFragmentManager(TaskCreationModule module,
      TaskCreationDialogFragment fragment) {
    return p_2.f(module.provideFragmentManager(fragment));
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }
}
