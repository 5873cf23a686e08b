/*
 * Supplies a SortOrder by passing a TaskListOrderDialogFragment to the TaskListModule of this
 * package. get() fetches the fragment from its provider and calls the static provideSortOrder,
 * which delegates to the module's provideSortOrder. A null SortOrder ends in a
 * NullPointerException.
 */
package app.di4;

import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SortOrderFactory implements Factory<SortOrder> {
  public final TaskListModule module;

  public final Provider<TaskListOrderDialogFragment> fragmentProvider;

  public SortOrderFactory(TaskListModule module,
      Provider<TaskListOrderDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SortOrder get() {
    // The fragment is read on each get() call, so the SortOrder comes from whichever fragment
    // instance the provider yields at that moment.
    return provideSortOrder(module, fragmentProvider.get());
  }

  public static SortOrderFactory create(TaskListModule module,
      Provider<TaskListOrderDialogFragment> fragmentProvider) {
    return new SortOrderFactory(module, fragmentProvider);
  }

  public static SortOrder provideSortOrder(TaskListModule instance,
      TaskListOrderDialogFragment fragment) {
    return Preconditions.checkNotNull(instance.provideSortOrder(fragment));
  }
}
