/*
 * Loads the sort orders of one project into LiveData once, when the view model is built.
 */
package injection

import androidx.lifecycle.ViewModel
import app.actions.SortOrderRepository
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import app.ui.extension.setLiveValue
import javax.inject.Inject

class SortOrderViewModel @Inject constructor(projectId: UniId, sortOrderInteractor: SortOrderRepository) :
    ViewModel() {
    val sortOrders = createMutableLiveData<List<SortOrder>>(emptyList())

    init {
        // Overwrites the empty initial value. Nothing here refreshes it later.
        sortOrders.setLiveValue(sortOrderInteractor.getSortOrders(projectId))
    }
}
