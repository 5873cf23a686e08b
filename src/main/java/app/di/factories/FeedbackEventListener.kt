/*
 * Reacts to each device shake by launching work on the IO dispatcher. With a valid token it reads
 * the first notebook's external email and sends feedback through FeedbackHelper; otherwise it runs
 * the injected SuspendAction.
 */
package app.di.factories

import androidx.annotation.VisibleForTesting
import app.actions.SuspendAction
import app.bitmap.ShakeDetector
import app.core.DeviceInfo
import app.core2.DispatcherProvider
import app.data.SolrodorDataManager
import com.lormevio.solrodor.model.NBNotebook
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeedbackEventListener @Inject constructor(
    dispatcherProvider: DispatcherProvider,
    private val buildConfigUtil: DeviceInfo,
    private val dataManager: SolrodorDataManager,
    private val feedbackHelper: FeedbackHelper,
    private val logsInteractor: SuspendAction,
) : ShakeDetector() {

    /**
     * Mutable so tests can replace it; its Job is the parent of every coroutine that onShake
     * launches.
     */
    @VisibleForTesting
    var scope: CoroutineScope = CoroutineScope(dispatcherProvider.ioDispatcher + Job())

    @VisibleForTesting
    override fun onShake() {
        scope.launch {
            if (buildConfigUtil.hasValidToken()) {
                val notebook: NBNotebook? = dataManager.getFirstNotebook()
                // A missing notebook or email gives an empty sender address.
                val externalEmail = notebook?.externalEmail ?: ""
                feedbackHelper.sendFeedback(externalEmail)
            } else {
                logsInteractor.perform()
            }
        }
    }
}
