/*
 * Supplies the DateRange for FilterDateSelectionDialog: get() reads the dialog from
 * fragmentProvider, and the static provideDateRange asks FilterDateModule.provideDateRange for the
 * value and rejects null.
 */
package app.di5;

import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FilterDateSelectionDialogDateRangeFactory implements Factory<DateRange> {
  public final FilterDateModule module;

  /**
   * Read only inside get(), so the dialog instance is taken at injection time, not when the
   * factory is built.
   */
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
   * Direct callers that already hold a dialog skip the provider but still get the same module call
   * and a NullPointerException on a null result.
   */
  public static DateRange provideDateRange(FilterDateModule module,
      FilterDateSelectionDialog fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideDateRange(fragment));
  }
}
