/*
 * Exposes the TaskEditFragment as a plain Fragment: get() fetches it from its provider and passes
 * it through TaskEditModule.provideFragment via the static provideFragment. Each call repeats both
 * steps, with no caching.
 */
package app.di5;

import androidx.fragment.app.Fragment;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TaskEditFragmentFactory implements Factory<Fragment> {
  public final TaskEditModule module;

  public final Provider<TaskEditFragment> fragmentProvider;

  public TaskEditFragmentFactory(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TaskEditFragmentFactory create(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    return new TaskEditFragmentFactory(module, fragmentProvider);
  }

  public static Fragment provideFragment(TaskEditModule module, TaskEditFragment fragment) {
    // A null Fragment from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(fragment));
  }

  @Override
  public Fragment get() {
    return provideFragment(module, fragmentProvider.get());
  }
}
