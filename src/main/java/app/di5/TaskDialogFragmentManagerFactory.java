/*
 * Provides a FragmentManager for the task-creation dialog by giving the TaskCreationDialogFragment
 * from its provider to TaskCreationModule.provideFragmentManager. The constructor and create only
 * store their arguments; get() does the work through the static provideFragmentManager, which can
 * also be called with any module and fragment directly.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TaskDialogFragmentManagerFactory implements Factory<FragmentManager> {
  public final TaskCreationModule module;

  public final Provider<TaskCreationDialogFragment> fragmentProvider;

  public TaskDialogFragmentManagerFactory(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TaskDialogFragmentManagerFactory create(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    return new TaskDialogFragmentManagerFactory(module, fragmentProvider);
  }

  public static FragmentManager provideFragmentManager(TaskCreationModule module,
      TaskCreationDialogFragment fragment) {
    // A null manager from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideFragmentManager(fragment));
  }

  @Override
  public FragmentManager get() {
    // Not cached: the fragment and the manager are looked up on every call.
    return provideFragmentManager(module, fragmentProvider.get());
  }
}
