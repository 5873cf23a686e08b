package app.di5;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;
import navigation.NavigationController;
import util.LazyValue;

/**
 * Binds LazyValue<NavigationController> rather than the controller itself; the wrapper comes from
 * TaskEditModule.provideNavController.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class TaskEditFragmentResultFactory implements BindingFactory<LazyValue<NavigationController>> {
  public final TaskEditModule module;

  public final Provider<TaskEditFragment> fragmentProvider;

  public TaskEditFragmentResultFactory(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LazyValue<NavigationController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  public static TaskEditFragmentResultFactory create(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    return new TaskEditFragmentResultFactory(module, fragmentProvider);
  }

  /**
   * get() routes through this static method, so callers already holding a fragment go through the
   * same module call and ProvisionChecks step.
   */
  public static LazyValue<NavigationController> provideResult(TaskEditModule module,
      TaskEditFragment fragment) {
    return ProvisionChecks.requireProvided(module.provideNavController(fragment));
  }
}
