package app.di5;

import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;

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
public final class TaskDialogResultFactory implements h_2<x_2<t_2>> {
  public final TaskCreationModule module;

  public final Provider<TaskCreationDialogFragment> fragmentProvider;

  public TaskDialogResultFactory(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TaskDialogResultFactory create(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    return new TaskDialogResultFactory(module, fragmentProvider);
  }

  public static x_2<t_2> provideTaskResult(TaskCreationModule module,
      TaskCreationDialogFragment fragment) {
    return p_2.f(module.provideNavController(fragment));
  }

  @Override
  public x_2<t_2> get() {
    return provideTaskResult(module, fragmentProvider.get());
  }
}
