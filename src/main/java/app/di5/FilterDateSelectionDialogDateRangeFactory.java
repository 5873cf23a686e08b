package app.di5;

import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;

import javax.inject.Provider;

import inject.BindingFactory;
import inject.GeneratedBinding;
import inject.ProvisionChecks;
import inject.QualifierInfo;
import inject.ScopeInfo;

/**
 * The DateRange comes from FilterDateModule using the dialog instance; the dialog's provider is
 * named fragmentProvider, as in the fragment-based factories.
 */
@GeneratedBinding
@QualifierInfo
@ScopeInfo
public final class FilterDateSelectionDialogDateRangeFactory implements BindingFactory<DateRange> {
  public final FilterDateModule module;

  public final Provider<FilterDateSelectionDialog> fragmentProvider;

  public FilterDateSelectionDialogDateRangeFactory(FilterDateModule module,
      Provider<FilterDateSelectionDialog> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DateRange get() {
    return provideDateRange(module, fragmentProvider.get());
  }

  public static FilterDateSelectionDialogDateRangeFactory create(FilterDateModule module,
      Provider<FilterDateSelectionDialog> fragmentProvider) {
    return new FilterDateSelectionDialogDateRangeFactory(module, fragmentProvider);
  }

  /**
   * Static path used by get() and open to callers already holding the dialog, so both share the
   * same check.
   */
  public static DateRange provideDateRange(FilterDateModule module,
      FilterDateSelectionDialog fragment) {
    return ProvisionChecks.requireProvided(module.provideDateRange(fragment));
  }
}
