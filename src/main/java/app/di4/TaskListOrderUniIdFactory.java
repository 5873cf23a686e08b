/*
 * Supplies a UniId by passing a TaskListOrderDialogFragment to this package's TaskListModule.
 * get() fetches the fragment from its provider and calls the static provideUniId, which delegates
 * to the module's provideProjectId. A null result from the module fails with a
 * NullPointerException.
 */
package app.di4;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope name is recorded here, as in SortOrderFactory. Both read the same fragment type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskListOrderUniIdFactory implements Factory<UniId> {
  public final TaskListModule module;

  public final Provider<TaskListOrderDialogFragment> fragmentProvider;

  public TaskListOrderUniIdFactory(TaskListModule module,
      Provider<TaskListOrderDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UniId get() {
    return provideUniId(module, fragmentProvider.get());
  }

  public static TaskListOrderUniIdFactory create(TaskListModule module,
      Provider<TaskListOrderDialogFragment> fragmentProvider) {
    return new TaskListOrderUniIdFactory(module, fragmentProvider);
  }

  public static UniId provideUniId(TaskListModule instance,
      TaskListOrderDialogFragment fragment) {
    // The UniId comes from provideProjectId, the module method called with the fragment; this
    // method adds only the null check.
    return Preconditions.checkNotNull(instance.provideProjectId(fragment));
  }
}
