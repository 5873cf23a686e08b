/*
 * Supplies a FilterDate derived from FilterDateSelectionDialog; get() passes the provided dialog
 * to the static provideFilterDate, which calls FilterDateModule.provideFilterDate and checks the
 * result for null.
 */
package app.di5;

import com.lormevio.solrodor.model.FilterDate;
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
public final class FilterDateSelectionDialogFilterDateFactory implements Factory<FilterDate> {
  public final FilterDateModule module;

  public final Provider<FilterDateSelectionDialog> fragmentProvider;

  public FilterDateSelectionDialogFilterDateFactory(FilterDateModule module,
      Provider<FilterDateSelectionDialog> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * No caching: two get() calls mean two provider reads and two module calls.
   */
  @Override
  public FilterDate get() {
    return provideFilterDate(module, fragmentProvider.get());
  }

  /**
   * Builds the factory without checking its arguments; a null module or provider only shows up as
   * a NullPointerException on the first get().
   */
  public static FilterDateSelectionDialogFilterDateFactory create(FilterDateModule module,
      Provider<FilterDateSelectionDialog> fragmentProvider) {
    return new FilterDateSelectionDialogFilterDateFactory(module, fragmentProvider);
  }

  public static FilterDate provideFilterDate(FilterDateModule module,
      FilterDateSelectionDialog fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideFilterDate(fragment));
  }
}
