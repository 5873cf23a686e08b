/*
 * Supplies a Lazy<NavController> for the task-creation dialog: get() takes a
 * TaskCreationDialogFragment from its provider and passes it with the stored TaskCreationModule to
 * the static provideTaskResult, which calls the module's provideNavController. It shares its
 * module type with the dialog's FragmentManager and UniId factories.
 */
package app.di5;

import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;

import androidx.navigation.NavController;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Lazy;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TaskDialogResultFactory implements Factory<Lazy<NavController>> {
  public final TaskCreationModule module;

  public final Provider<TaskCreationDialogFragment> fragmentProvider;

  public TaskDialogResultFactory(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static TaskDialogResultFactory create(TaskCreationModule module,
      Provider<TaskCreationDialogFragment> fragmentProvider) {
    return new TaskDialogResultFactory(module, fragmentProvider);
  }

  public static Lazy<NavController> provideTaskResult(TaskCreationModule module,
      TaskCreationDialogFragment fragment) {
    // Only the Lazy itself is null-checked; a null one raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNavController(fragment));
  }

  @Override
  public Lazy<NavController> get() {
    return provideTaskResult(module, fragmentProvider.get());
  }
}
