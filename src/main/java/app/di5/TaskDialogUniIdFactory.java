/*
 * Supplies a UniId for the task-creation dialog, taken from TaskCreationModule.provideProjectId
 * with the TaskCreationDialogFragment from its provider. get() delegates to the static
 * provideUniId; nothing is cached, so each call reads the id from the module again.
 */
package app.di5;

import com.lormevio.solrodor.model.UniId;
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
public final class TaskDialogUniIdFactory implements Factory<UniId> {
  public final TaskCreationModule module;

  public final Provider<TaskCreationDialogFragment> fragmentProvider;

  public TaskDialogUniIdFactory(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TaskDialogUniIdFactory create(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    return new TaskDialogUniIdFactory(module, fragmentProvider);
  }

  public static UniId provideUniId(TaskCreationModule module,
      TaskCreationDialogFragment fragment) {
    // The id is non-null once returned: a null from provideProjectId throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProjectId(fragment));
  }

  @Override
  public UniId get() {
    return provideUniId(module, fragmentProvider.get());
  }
}
