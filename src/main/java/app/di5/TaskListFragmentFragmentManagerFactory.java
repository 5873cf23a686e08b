package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * FragmentManager for TaskListFragment via TaskListModule; it sits beside the activity, result and
 * UniId factories built on the same module and provider type.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class TaskListFragmentFragmentManagerFactory implements BindingFactory<FragmentManager> {
  public final TaskListModule module;

  public final Provider<TaskListFragment> fragmentProvider;

  public TaskListFragmentFragmentManagerFactory(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    // The fragment provider is consulted only here, on every call.
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static TaskListFragmentFragmentManagerFactory create(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    return new TaskListFragmentFragmentManagerFactory(module, fragmentProvider);
  }

  public static FragmentManager provideFragmentManager(TaskListModule module,
      TaskListFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideFragmentManager(fragment));
  }
}
