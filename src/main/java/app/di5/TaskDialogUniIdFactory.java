package app.di5;

import com.lormevio.solrodor.model.UniId;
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
public final class TaskDialogUniIdFactory implements h_2<UniId> {
  public final TaskCreationModule module;

  public final Provider<TaskCreationDialogFragment> fragmentProvider;

  public TaskDialogUniIdFactory(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TaskDialogUniIdFactory create(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    return new TaskDialogUniIdFactory(module, fragmentProvider);
  }

  public static UniId provideUniId(TaskCreationModule module,
      TaskCreationDialogFragment fragment) {
    return p_2.f(module.provideProjectId(fragment));
  }

  @Override
  public UniId get() {
    return provideUniId(module, fragmentProvider.get());
  }
}
