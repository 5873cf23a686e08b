/*
 * Supplies a UniId for TaskListFragment, taken from TaskListModule.provideProjectId with the
 * fragment that fragmentProvider returns; get() and the static provideUniId share this path.
 */
package app.di5;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TaskListFragmentUniIdFactory implements Factory<UniId> {
  public final TaskListModule module;

  /**
   * Dereferenced only inside get().
   */
  public final Provider<TaskListFragment> fragmentProvider;

  public TaskListFragmentUniIdFactory(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call repeats the lookup; the factory holds no UniId.
   */
  @Override
  public UniId get() {
    return provideUniId(module, fragmentProvider.get());
  }

  public static TaskListFragmentUniIdFactory create(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    return new TaskListFragmentUniIdFactory(module, fragmentProvider);
  }

  /**
   * A null UniId from the module throws NullPointerException via checkNotNullFromProvides.
   */
  public static UniId provideUniId(TaskListModule module, TaskListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideProjectId(fragment));
  }
}
