/*
 * Provides the AppCompatActivity for TaskListFragment by sending the fragment from
 * fragmentProvider to TaskListModule.provideAppCompatActivity; the static provideActivity does the
 * call and the null check for both get() and direct callers.
 */
package app.di5;

import androidx.appcompat.app.AppCompatActivity;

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
public final class TaskListFragmentActivityFactory implements Factory<AppCompatActivity> {
  public final TaskListModule module;

  /**
   * Read once per get(), never in the constructor.
   */
  public final Provider<TaskListFragment> fragmentProvider;

  public TaskListFragmentActivityFactory(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * No result is kept between calls.
   */
  @Override
  public AppCompatActivity get() {
    return provideActivity(module, fragmentProvider.get());
  }

  public static TaskListFragmentActivityFactory create(TaskListModule module,
      Provider<TaskListFragment> fragmentProvider) {
    return new TaskListFragmentActivityFactory(module, fragmentProvider);
  }

  /**
   * A null activity from the module raises a NullPointerException here.
   */
  public static AppCompatActivity provideActivity(TaskListModule module, TaskListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideAppCompatActivity(fragment));
  }
}
