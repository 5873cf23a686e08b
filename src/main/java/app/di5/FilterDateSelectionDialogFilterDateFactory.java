package app.di5;

import com.lormevio.solrodor.model.FilterDate;
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * Second binding from the same FilterDateModule and dialog, producing FilterDate instead of
 * DateRange; the two factories are independent and each calls the module on its own.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class FilterDateSelectionDialogFilterDateFactory implements BindingFactory<FilterDate> {
  public final FilterDateModule module;

  public final Provider<FilterDateSelectionDialog> fragmentProvider;

  public FilterDateSelectionDialogFilterDateFactory(FilterDateModule module,
      Provider<FilterDateSelectionDialog> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FilterDate get() {
    return provideFilterDate(module, fragmentProvider.get());
  }

  public static FilterDateSelectionDialogFilterDateFactory create(FilterDateModule module,
      Provider<FilterDateSelectionDialog> fragmentProvider) {
    return new FilterDateSelectionDialogFilterDateFactory(module, fragmentProvider);
  }

  public static FilterDate provideFilterDate(FilterDateModule module,
      FilterDateSelectionDialog fragment) {
    // get() and direct callers both end here.
    return ProvisionChecks.requireProvided(module.provideFilterDate(fragment));
  }
}
