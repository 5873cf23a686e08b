/*
 * get() obtains TaskListFragment from fragmentProvider, and the static provideResult passes it to
 * TaskListModule.provideNavController, returning the Lazy<NavController> it gets back after a null
 * check.
 */
package app.di5;

import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.navigation.NavController;
import kotlin.Lazy;

/**
 * Lazy<NavController> from TaskListModule.provideNavController; the factory adds no
 * caching of its own.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TaskListFragmentResultFactory implements Factory<Lazy<NavController>> {
  public final TaskListModule module;

  /**
   * Read only within get(), so building the factory through create does not touch the fragment.
   */
  public final Provider<TaskListFragment> fragmentProvider;

  public TaskListFragmentResultFactory(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lazy<NavController> get() {
    return provideResult(module, fragmentProvider.get());
  }

  public static TaskListFragmentResultFactory create(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    return new TaskListFragmentResultFactory(module, fragmentProvider);
  }

  /**
   * Only the Lazy wrapper is checked here; a null wrapper throws NullPointerException, and this
   * method does not request the controller inside it.
   */
  public static Lazy<NavController> provideResult(TaskListModule module,
      TaskListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideNavController(fragment));
  }
}
