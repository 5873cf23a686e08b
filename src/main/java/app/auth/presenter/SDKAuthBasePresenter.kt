/*
 * Decides whether SDK initialisation succeeds by running an InitTokenTask, and wipes app data
 * after a delay once too many attempts have failed. The task is built once, at construction. Its
 * timeout, time unit and retry count are looked up by the token channel id. initializeSdk runs the
 * task. On success it resets the failed-attempt counter and status in SDKDataModel. On failure or
 * exception it clears the token held by the context's policy, if there is one. clearAppData clears
 * the session straight away, then wipes later on the main dispatcher. Koin must already provide
 * SDKDataModel when the class is constructed.
 */
package app.auth.presenter

import android.content.Context
import app.auth.wrap.TokenManager
import app.keysetup.TokenChannel
import app.p2p.TimerConfig
import app.p2p.TimerConfigHolder
import app.util.Logger as LanriLorLogger
import auth.InitTokenTask
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.sdk.shareddevice.ClearReasonCode
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.chain.UnenrollWipeHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import prisabex.PrisaBexComponent

open class SDKAuthBasePresenter(val context: Context): KoinComponent {

    val sdkDataModel: SDKDataModel = get()
    /**
     * Null when the context is not a PrisaBexComponent; the token clear on failed init is then
     * skipped.
     */
    var authToken: TokenManager? = (context as? PrisaBexComponent)?.policy
    var authTokenCallable: Callable<Boolean>

    /**
     * All three timer settings are read for the same channel id, so the task follows the token
     * channel's configuration. Because the callable is built only once, settings changed after
     * construction are not picked up.
     */
    init {
        //Comment: Initializing the SDK callable
        val timerConfigHolder: TimerConfig = TimerConfigHolder.getInstance(context)
        val channelId = TokenChannel.buildChannelId(context)
        val timeoutMs = timerConfigHolder.getTimeoutMs(
            channelId)
        val timeUnit = timerConfigHolder.getTimeUnit(
            channelId)
        val maxAttempts = timerConfigHolder.getMaxRetries(
            channelId)
        authTokenCallable = InitTokenTask(context, timeoutMs, timeUnit, maxAttempts, true, true)
    }

    //Comment: Clears the session, then wipes the app data after a delay.
    fun clearAppData(): Job {
        sdkDataModel.clearSessionWithReason(ClearReasonCode.MAX_ATTEMPT_VIOLATION)
        // The session clear above runs synchronously, before the wipe is scheduled. The wipe runs
        // in a new scope that is not tied to any lifecycle. Callers can cancel the returned Job to
        // stop the wipe while the delay is still running.
        return CoroutineScope(Dispatchers.Main).launch {
            delay(SdkAuthConstants.timeoutMillis)
            val unenrollWipeHandler = get<UnenrollWipeHandler> {
                // The third parameter is the negation of the stored "current_sso_status" flag. A
                // missing flag reads as false, so the parameter is then true.
                parametersOf(null, ClearReasonCode.MAX_ATTEMPT_VIOLATION, !sdkDataModel.preferences.getBoolean("current_sso_status", false))
            }
            LanriLorLogger.debug("SDKAuthBasePresenter","clear app due to max attempts violation.")
            unenrollWipeHandler.wipe()
        }
    }

    /**
     * Blocks the calling thread while the task runs. Any exception counts as failure, so false is
     * returned and the token is cleared.
     */
    fun initializeSdk(): Boolean {
        var initSuccess = false
        try {
            initSuccess = authTokenCallable.call()
        } catch (exception: Exception) {
            LanriLorLogger.errorWithThrowable("SDKAuthBasePresenter","Error initializing SDK", exception)
        }
        if (!initSuccess) {
            authToken?.clearToken()
        } else {
            resetSdk()
        }
        return initSuccess
    }

    fun resetSdk() {
        sdkDataModel.setFailedAttempts(0)
        sdkDataModel.setStatus(true, true)
    }
}
