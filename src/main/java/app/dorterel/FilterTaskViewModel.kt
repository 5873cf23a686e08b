package app.dorterel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core2.ConsumableEvent
import com.lormevio.solrodor.model.DateRange
import com.lormevio.solrodor.model.FilterDate
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.UniId
import solrodor.folders.FolderNameResolver

/**
 * State of the smart-list filter dialog (DorteRelDialogFragment and its FilterBinding layout):
 * the date filter, its range and the project filtered on, whose title follows the project. The
 * three fire methods are the layout's clicks; each posts an event the dialog answers by opening
 * the date picker (navigate, refresh) or the project picker (dismiss). Written from its users
 * (DorteRelViewModel_Factory, DorteRelDialogFragment, DorteRelBinding, FilterBinding): the class
 * exists nowhere else in the tree.
 */
class FilterTaskViewModel(private val resolver: FolderNameResolver) : ViewModel() {

    val filterDate = MutableLiveData<FilterDate>()
    val dateRange = MutableLiveData<DateRange>()
    // A list without a project covers all tasks, which the dialog saves as no project filter.
    val folderId = MutableLiveData<UniId>(UniId.from(FolderType.TASKS_ALL))

    val folderTitle: MutableLiveData<String> = MediatorLiveData<String>().apply {
        addSource(folderId) { id -> value = id?.let { resolver.getFolderTitle(it) } }
    }

    val navigateEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val refreshEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val dismissEvent = MutableLiveData<ConsumableEvent<Unit>>()

    fun fireNavigate() {
        navigateEvent.value = ConsumableEvent(Unit)
    }

    fun fireRefresh() {
        refreshEvent.value = ConsumableEvent(Unit)
    }

    fun fireDismiss() {
        dismissEvent.value = ConsumableEvent(Unit)
    }
}
