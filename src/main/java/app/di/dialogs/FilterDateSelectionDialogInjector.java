/*
 * Fills the injectable fields of a FilterDateSelectionDialog. The constructor or create stores
 * five providers, and injectMembers takes one value from each and writes it into the dialog. It
 * sets the android injector declared by the dialog's base class first, then the three
 * FilterDateAdapter fields and the view model factory through the static inject methods. Those
 * static methods can also be called on their own to set a single field.
 */
package app.di.dialogs;

import app.core2.ViewModelFactory;

import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FilterDateSelectionDialogInjector implements MembersInjector<FilterDateSelectionDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  /**
   * The three adapter providers share one type, so which adapter lands in which field depends only
   * on the constructor position each provider is passed in: none, start, then due.
   */
  public final Provider<FilterDateAdapter> noneDateAdapterProvider;

  public final Provider<FilterDateAdapter> startDateAdapterProvider;

  public final Provider<FilterDateAdapter> dueDateAdapterProvider;

  public final Provider<ViewModelFactory<FilterDateSelectionViewModel>> viewModelFactoryProvider;

  public FilterDateSelectionDialogInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<FilterDateAdapter> noneDateAdapterProvider,
      Provider<FilterDateAdapter> startDateAdapterProvider,
      Provider<FilterDateAdapter> dueDateAdapterProvider,
      Provider<ViewModelFactory<FilterDateSelectionViewModel>> viewModelFactoryProvider) {
    this.androidInjector = androidInjector;
    this.noneDateAdapterProvider = noneDateAdapterProvider;
    this.startDateAdapterProvider = startDateAdapterProvider;
    this.dueDateAdapterProvider = dueDateAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Must run before the dialog uses any injected field. Each call fetches fresh values from the
   * providers, so injecting the same dialog twice replaces every field with whatever the providers
   * return at that time.
   */
  @Override
  public void injectMembers(FilterDateSelectionDialog instance) {
    // injects the android injector declared by the dialog's base class
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    injectNoneDateAdapter(instance, noneDateAdapterProvider.get());
    injectStartDateAdapter(instance, startDateAdapterProvider.get());
    injectDueDateAdapter(instance, dueDateAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<FilterDateSelectionDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<FilterDateAdapter> noneDateAdapterProvider,
      Provider<FilterDateAdapter> startDateAdapterProvider,
      Provider<FilterDateAdapter> dueDateAdapterProvider,
      Provider<ViewModelFactory<FilterDateSelectionViewModel>> viewModelFactoryProvider) {
    // Returned as the MembersInjector interface, so callers see only injectMembers.
    return new FilterDateSelectionDialogInjector(androidInjector, noneDateAdapterProvider, startDateAdapterProvider, dueDateAdapterProvider, viewModelFactoryProvider);
  }

  /**
   * Writes straight into the dialog field named in the annotation. Because the dialog lives in
   * another package, that field has to be public for this assignment to compile, and a rename
   * means changing this method and the annotation string together.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog.dueDateAdapter")
  public static void injectDueDateAdapter(FilterDateSelectionDialog instance,
      FilterDateAdapter dueDateAdapter) {
    instance.dueDateAdapter = dueDateAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog.noneDateAdapter")
  public static void injectNoneDateAdapter(FilterDateSelectionDialog instance,
      FilterDateAdapter noneDateAdapter) {
    instance.noneDateAdapter = noneDateAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog.startDateAdapter")
  public static void injectStartDateAdapter(FilterDateSelectionDialog instance,
      FilterDateAdapter startDateAdapter) {
    instance.startDateAdapter = startDateAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog.viewModelFactory")
  public static void injectViewModelFactory(FilterDateSelectionDialog instance,
      ViewModelFactory<FilterDateSelectionViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
