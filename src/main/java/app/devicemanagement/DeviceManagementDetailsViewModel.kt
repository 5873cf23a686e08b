package app.devicemanagement

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.privacy.PrivacyManager
import app.privacy.changes.PrivacyViewModel
import com.lanrilor.privacy.datamodels.PrivacyItem
import com.lanrilor.privacy.ui.AWPrivacyData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privacy.api.ApiCallback
import privacy.api.ApiResult
import privacy.api.ManagementLinks

class DeviceManagementDetailsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Seeded with an empty list in init, so observers get a value before the first refresh.
     */
    private var mutableItemsLiveData = MutableLiveData<List<PrivacyViewModel>>()
    val itemsLiveData: LiveData<List<PrivacyViewModel>>
        get() = mutableItemsLiveData
    var itemTypeLiveData = MutableLiveData<AWPrivacyData.DeviceManagementItemType>()

    init {
        mutableItemsLiveData.value = emptyList()
    }

    fun refreshItems() {
        // The latest downloaded response is preferred and the accepted one is the fallback. If both
        // are null, the current list is left unchanged.
        val privacyData =
            PrivacyManager.privacySettings.latestMitaNo ?: PrivacyManager.privacySettings.acceptedMitaNo
        privacyData?.let { data ->
            mutableItemsLiveData.setValue(
                when (itemTypeLiveData.value) {
                    AWPrivacyData.DeviceManagementItemType.WHAT_WE_COLLECT -> data.whatWeCollect.toViewModels()
                    // Any other item type, including none set yet, shows the protection items.
                    AWPrivacyData.DeviceManagementItemType.WHAT_WE_CANNOT_SEE -> data.whatWeCannotSee.toViewModels()
                    else -> data.howWeCanProtectYou.toViewModels()
                }
            )
        }
    }

    private fun List<PrivacyItem>.toViewModels(): List<PrivacyViewModel> {
        val result = mutableListOf<PrivacyViewModel>()
        for (item in this) {
            // Keeps the order of the source items, one view model per item.
            result.add(item.makeViewModel(getApplication()))
        }
        return result
    }

    /**
     * Suspends until the callback resumes it. Only a successful result for the current device
     * management link resumes it, and it only ever resumes with true.
     */
    private suspend fun awaitMitaNoFetch(): Boolean = suspendCoroutine { continuation ->
        val callback = MitaNoFetchCallback(continuation)
        PrivacyManager.deviceManagementLink?.let { link ->
            PrivacyManager.managementLinkSource?.fetch(callback, link)
        }
    }

    // Awaits the web clip fetch and refreshes the items once it reports an update
    @Suppress("EXPERIMENTAL_API_CONTINUATIONS", "EXPERIMENTAL_API_USAGE")
    fun subscribeToDmMitaNoFetch() {
        // Runs on the main dispatcher, so refreshItems executes on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            if (awaitMitaNoFetch()) {
                refreshItems()
            }
        }
    }

    // An implementation of ApiCallback to receive callbacks when the api has processed results.
    // Resumes with true once the device management link has been fetched successfully
    class MitaNoFetchCallback(
        private val continuation: Continuation<Boolean>
    ) : ApiCallback {
        override fun onResult(result: ApiResult<String>, api: ManagementLinks) {
            // Results for any other management link are ignored.
            if (PrivacyManager.deviceManagementLink == api && result is ApiResult.Success) {
                continuation.resume(true)
            }
        }
    }
}
