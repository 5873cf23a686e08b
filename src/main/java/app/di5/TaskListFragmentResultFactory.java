package app.di5;

import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;
import navigation.NavigationController;
import util.LazyValue;

/**
 * LazyValue<NavigationController> from TaskListModule.provideNavController; the factory adds no
 * caching of its own.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class TaskListFragmentResultFactory implements BindingFactory<LazyValue<NavigationController>> {
  public final TaskListModule module;

  public final Provider<TaskListFragment> fragmentProvider;

  public TaskListFragmentResultFactory(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LazyValue<NavigationController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  public static TaskListFragmentResultFactory create(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    return new TaskListFragmentResultFactory(module, fragmentProvider);
  }

  /**
   * Static so the provision can run with a fragment in hand; get() calls it after taking the
   * fragment from the provider.
   */
  public static LazyValue<NavigationController> provideResult(TaskListModule module,
      TaskListFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideNavController(fragment));
  }
}
