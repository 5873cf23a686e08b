/*
 * Supplies the FragmentManager for TaskListFragment: get() fetches the fragment, and the static
 * provideFragmentManager obtains the manager from TaskListModule.provideFragmentManager and
 * rejects null.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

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
public final class TaskListFragmentFragmentManagerFactory implements Factory<FragmentManager> {
  /**
   * Serves every call; only the fragment is fetched per call.
   */
  public final TaskListModule module;

  public final Provider<TaskListFragment> fragmentProvider;

  public TaskListFragmentFragmentManagerFactory(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Repeats the provider read and the module call on every injection, since the factory caches
   * nothing.
   */
  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static TaskListFragmentFragmentManagerFactory create(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    return new TaskListFragmentFragmentManagerFactory(module, fragmentProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static FragmentManager provideFragmentManager(TaskListModule module,
      TaskListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideFragmentManager(fragment));
  }
}
