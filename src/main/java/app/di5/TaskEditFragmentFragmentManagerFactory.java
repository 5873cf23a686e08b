/*
 * Supplies the FragmentManager for TaskEditFragment: get() fetches the fragment, and the static
 * provideFragmentManager calls TaskEditModule.provideFragmentManager and rejects null.
 */
package app.di5;

import androidx.fragment.app.FragmentManager;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TaskEditFragmentFragmentManagerFactory implements Factory<FragmentManager> {
  public final TaskEditModule module;

  /**
   * Not read at construction; each get() calls it once.
   */
  public final Provider<TaskEditFragment> fragmentProvider;

  public TaskEditFragmentFragmentManagerFactory(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Nothing is cached, so repeated injections repeat the provider read and the module call.
   */
  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static TaskEditFragmentFragmentManagerFactory create(TaskEditModule module,
      Provider<TaskEditFragment> fragmentProvider) {
    return new TaskEditFragmentFragmentManagerFactory(module, fragmentProvider);
  }

  /**
   * A null manager causes a NullPointerException through checkNotNullFromProvides rather than
   * reaching the injection target.
   */
  public static FragmentManager provideFragmentManager(TaskEditModule module,
      TaskEditFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideFragmentManager(fragment));
  }
}
