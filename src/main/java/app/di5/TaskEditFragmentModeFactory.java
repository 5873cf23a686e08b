package app.di5;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * The TaskEditMode comes from TaskEditModule.provideTaskEditMode for the current fragment; nothing
 * is cached, so a repeated get() calls the module again.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class TaskEditFragmentModeFactory implements BindingFactory<TaskEditMode> {
  public final TaskEditModule module;

  public final Provider<TaskEditFragment> fragmentProvider;

  public TaskEditFragmentModeFactory(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TaskEditMode get() {
    return provideMode(module, fragmentProvider.get());
  }

  public static TaskEditFragmentModeFactory create(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    return new TaskEditFragmentModeFactory(module, fragmentProvider);
  }

  /**
   * Static entry for callers already holding the fragment; get() uses it too.
   */
  public static TaskEditMode provideMode(TaskEditModule module, TaskEditFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideTaskEditMode(fragment));
  }
}
