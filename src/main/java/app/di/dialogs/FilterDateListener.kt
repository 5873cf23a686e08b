package app.di.dialogs

import com.lormevio.solrodor.model.DateRange
import com.lormevio.solrodor.model.FilterDate

/**
 * Receives the dialog's choice; range may be null.
 */
interface FilterDateListener {
    /** Called when an item has been selected on the dialog */
    fun onSelected(filterDate: FilterDate, range: DateRange?)
}
