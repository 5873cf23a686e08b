/*
 * Fills the injectable fields of a TaskListOrderDialogFragment: the Android injector of its
 * dialog-fragment base class, a SortOrderSelector adapter and a view-model factory for
 * SortOrderViewModel. injectMembers pulls one value from each stored provider and hands it to the
 * matching static setter. Those setters can also be called on their own. Providers are read only
 * during injection, never when the injector is constructed.
 */
package injection;

import app.core2.ViewModelFactory;

import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskListOrderDialogFragmentMembersInjector implements MembersInjector<TaskListOrderDialogFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<SortOrderSelector> adapterProvider;

  public final Provider<ViewModelFactory<SortOrderViewModel>> viewModelFactoryProvider;

  public TaskListOrderDialogFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<SortOrderSelector> adapterProvider,
      Provider<ViewModelFactory<SortOrderViewModel>> viewModelFactoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.adapterProvider = adapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Each call returns a new injector that holds only the three providers, so creating one builds
  // none of the dependencies.
  public static MembersInjector<TaskListOrderDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<SortOrderSelector> adapterProvider,
      Provider<ViewModelFactory<SortOrderViewModel>> viewModelFactoryProvider) {
    return new TaskListOrderDialogFragmentMembersInjector(
        dispatchingInjectorProvider, adapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TaskListOrderDialogFragment instance) {
    // The base class's injector is set first, before the fragment's own fields, which keeps the
    // base-before-subclass order of member injection.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    // Each field gets its own get() call, so the fragment receives whatever object the provider
    // hands out at that moment.
    injectAdapter(instance, adapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment.adapter")
  public static void injectAdapter(TaskListOrderDialogFragment instance,
      SortOrderSelector adapter) {
    // The field is assigned directly, so it must stay accessible from this class for injection to
    // compile.
    instance.adapter = adapter;
  }

  // The annotation names the exact fragment field that this setter writes.
  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment.viewModelFactory")
  public static void injectViewModelFactory(TaskListOrderDialogFragment instance,
      ViewModelFactory<SortOrderViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
