package app.di5;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.navigation.NavController;
import kotlin.Lazy;

/**
 * Binds Lazy<NavController> rather than the controller itself; the wrapper comes from
 * TaskEditModule.provideNavController.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TaskEditFragmentResultFactory implements Factory<Lazy<NavController>> {
  public final TaskEditModule module;

  public final Provider<TaskEditFragment> fragmentProvider;

  public TaskEditFragmentResultFactory(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<NavController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  public static TaskEditFragmentResultFactory create(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    return new TaskEditFragmentResultFactory(module, fragmentProvider);
  }

  /**
   * get() routes through this static method, so callers already holding a fragment go through the
   * same module call and Preconditions step.
   */
  public static Lazy<NavController> provideResult(TaskEditModule module,
      TaskEditFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideNavController(fragment));
  }
}
