/*
 * Hands FilterDateSelectionDialog's own dateRange and filterDate to its dependents. Both are read
 * when injection runs, so values reassigned on the dialog afterwards do not reach objects already
 * injected.
 */
package app.di5

import com.lormevio.solrodor.model.DateRange
import com.lormevio.solrodor.model.FilterDate
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog
import dagger.Module
import dagger.Provides

@Module
class FilterDateModule {

    @Provides
    fun provideDateRange(fragment: FilterDateSelectionDialog): DateRange {
        return fragment.dateRange
    }

    @Provides
    fun provideFilterDate(fragment: FilterDateSelectionDialog): FilterDate {
        return fragment.filterDate
    }
}
