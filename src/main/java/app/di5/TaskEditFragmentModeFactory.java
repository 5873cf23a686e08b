/*
 * Supplies the TaskEditMode for TaskEditFragment: get() passes the fragment from fragmentProvider
 * to the static provideMode, which asks TaskEditModule.provideTaskEditMode and rejects a null
 * mode.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TaskEditFragmentModeFactory implements Factory<TaskEditMode> {
  public final TaskEditModule module;

  public final Provider<TaskEditFragment> fragmentProvider;

  public TaskEditFragmentModeFactory(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * The mode is looked up again on each call; the factory holds no earlier result.
   */
  @Override
  public TaskEditMode get() {
    return provideMode(module, fragmentProvider.get());
  }

  public static TaskEditFragmentModeFactory create(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    return new TaskEditFragmentModeFactory(module, fragmentProvider);
  }

  /**
   * A null mode throws NullPointerException via checkNotNullFromProvides, both from get() and from
   * direct calls.
   */
  public static TaskEditMode provideMode(TaskEditModule module, TaskEditFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideTaskEditMode(fragment));
  }
}
