package app.di5;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * The UniId bound for TaskListFragment is the result of TaskListModule.provideProjectId.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class TaskListFragmentUniIdFactory implements BindingFactory<UniId> {
  public final TaskListModule module;

  public final Provider<TaskListFragment> fragmentProvider;

  public TaskListFragmentUniIdFactory(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UniId get() {
    return provideUniId(module, fragmentProvider.get());
  }

  public static TaskListFragmentUniIdFactory create(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    return new TaskListFragmentUniIdFactory(module, fragmentProvider);
  }

  /**
   * get() routes here, so direct callers and injected ones share the same module call and check.
   */
  public static UniId provideUniId(TaskListModule module, TaskListFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideProjectId(fragment));
  }
}
