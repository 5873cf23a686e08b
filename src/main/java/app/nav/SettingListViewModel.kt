/*
 * Backs a settings screen. Version name, version code and build date are read from `DeviceInfo`
 * once, at construction, into LiveData. Settings refresh and log sending run on the IO dispatcher
 * in `viewModelScope`, so they are cancelled when the view model is cleared. The refresh passes an
 * `EnrollmentCallback`, whose completion flag is posted into `enrolled`. Unenrolling pauses
 * `syncRepo` first, then calls `unenroll`.
 */
package app.nav

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.SuspendAction
import app.core.DeviceInfo
import app.inject.factory.EnrollmentActions
import app.inject.factory.SdkEnrollment
import app.listeners.PlaybackListener
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import java.text.DateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingListViewModel @Inject constructor(
    val context: Context,
    private val logsInteractor: SuspendAction,
    val syncRepo: PlaybackListener,
    appInfoRepo: DeviceInfo,
    fragmentManager: FragmentManager,
    val sdkSettingsFetcher: EnrollmentActions,
    val enrollmentActions: SdkEnrollment
) : ViewModel() {

    /**
     * Short date and short time in the device locale at construction; a later locale change does
     * not reformat `buildDate`.
     */
    private val dateFormat = DateFormat.getDateTimeInstance(
        DateFormat.SHORT,
        DateFormat.SHORT,
        Locale.getDefault()
    )

    val versionName: MutableLiveData<String> = createMutableLiveData(appInfoRepo.getAppInfo().versionName)
    val versionCode: MutableLiveData<String> = createMutableLiveData(appInfoRepo.getAppInfo().versionCode.toString())
    val buildDate: MutableLiveData<String> = createMutableLiveData(dateFormat.format(appInfoRepo.getAppInfo().buildDate))
    /**
     * Stays null until an enrollment run completes, so observers can tell "not yet known" from
     * false.
     */
    val enrolled: MutableLiveData<Boolean?> = createMutableLiveData(null)

    val isEnrolled: Boolean
        get() = enrollmentActions.isStandalone()

    fun updateSettings() = viewModelScope.launch(context = Dispatchers.IO) {
        sdkSettingsFetcher.enrollDevice(EnrollmentCallback())
    }

    fun sendLogs() = viewModelScope.launch(context = Dispatchers.IO) {
        logsInteractor.perform()
    }

    /**
     * This runs on the scope's default dispatcher, not IO, with `onPause` called strictly before
     * `unenroll`.
     */
    fun unEnroll() = viewModelScope.launch {
        syncRepo.onPause()
        enrollmentActions.unenroll()
    }

    private inner class EnrollmentCallback : EnrollmentActions.Listener {
        override fun onResult(success: Boolean) {
        }

        override fun onComplete(enroll: Boolean) {
            // `postValue` can be called from any thread, and observers get the value on the main
            // thread.
            enrolled.postValue(enroll)
        }
    }
}
