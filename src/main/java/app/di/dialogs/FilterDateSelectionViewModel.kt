/*
 * Holds the starting selection, the item lists for NONE, due-date ranges and start-date ranges,
 * and a live selection state. Each value set on selectionState that differs from the starting
 * selection becomes a one-off selection event. The close method emits a one-off close event.
 */
package app.di.dialogs

import app.core2.ConsumableEvent
import app.core2.ScopedViewModel
import com.lormevio.solrodor.model.DateRange
import com.lormevio.solrodor.model.FilterDate
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import javax.inject.Inject

internal class FilterDateSelectionViewModel @Inject constructor(
    initialFilterDate: FilterDate,
    initialDateRange: DateRange
) : ScopedViewModel() {
    private val selection = FilterDateSelectionItem(initialFilterDate, initialDateRange)

    val allItems = createMutableLiveData(listOf(FilterDateSelectionItem(FilterDate.NONE, null)))
    val dueDateItems = createMutableLiveData(DateRange.of(FilterDate.DUE_DATE)
        .map { FilterDateSelectionItem(FilterDate.DUE_DATE, it) })
    val startDateItems = createMutableLiveData(DateRange.of(FilterDate.START_DATE)
        .map { FilterDateSelectionItem(FilterDate.START_DATE, it) })

    val selectionEvents = createResultLiveData<FilterDateSelectionItem>()

    val closeEvents = createResultLiveData<Unit>()

    val selectionState = createMutableLiveData(selection)

    init {
        selectionState.observeForever {
            // Compared with the custom equals, so when the dialog starts on NONE, picking NONE
            // again emits nothing even if the ranges differ.
            if (selection != it) {
                selectionEvents.value = ConsumableEvent(it)
            }
        }
    }

    fun close() {
        closeEvents.value = ConsumableEvent(Unit)
    }
}
