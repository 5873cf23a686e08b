/*
 * Builds FilterDateSelectionViewModel instances for dependency injection. get takes one FilterDate
 * and one DateRange from the stored providers and hands both to newInstance, which calls the view
 * model's constructor. create only wraps the two providers in a new factory.
 */
package app.di.dialogs;

import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.model.FilterDate;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FilterDateRangeProvider implements Factory<FilterDateSelectionViewModel> {
  public final Provider<FilterDate> filterDateProvider;

  public final Provider<DateRange> dateRangeProvider;

  public FilterDateRangeProvider(Provider<FilterDate> filterDateProvider,
      Provider<DateRange> dateRangeProvider) {
    this.filterDateProvider = filterDateProvider;
    this.dateRangeProvider = dateRangeProvider;
  }

  @Override
  public FilterDateSelectionViewModel get() {
    // Both providers are asked again on every call, so whether two view models share a FilterDate
    // or DateRange depends on how those providers are bound, not on this factory.
    return newInstance(filterDateProvider.get(), dateRangeProvider.get());
  }

  public static FilterDateRangeProvider create(Provider<FilterDate> filterDateProvider,
      Provider<DateRange> dateRangeProvider) {
    return new FilterDateRangeProvider(filterDateProvider, dateRangeProvider);
  }

  public static FilterDateSelectionViewModel newInstance(FilterDate filterDate,
      DateRange dateRange) {
    return new FilterDateSelectionViewModel(filterDate, dateRange);
  }
}
