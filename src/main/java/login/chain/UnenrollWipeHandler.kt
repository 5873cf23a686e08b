package login.chain

import android.content.Context
import app.handlers.ClearAppDataHandler
import app.handlers.ConsoleUnEnrollHandler
import app.handlers.SdkBaseHandler
import app.handlers.SdkClearHandler
import app.util.Logger
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.sdk.shareddevice.ClearReasonCode

/**
 * Unenroll chain: unenrolls from the console, asks the anchor to clear, then clears the app data
 * for [wipeReason]. With [appDataOnly] only the app data is cleared. The callback, when given, is
 * told of success, with the chain's data model, once the chain has run.
 */
class UnenrollWipeHandler(
    private val context: Context,
    private val dataModel: SDKDataModel,
    private val callback: SDKContextListeners.Callback?,
    private val wipeReason: ClearReasonCode,
    private val appDataOnly: Boolean = false
) {

    private val finalHandler: SdkBaseHandler = object : SdkBaseHandler() {
        override fun handle(model: SDKDataModel) {
            callback?.onSuccess(0, model)
        }
    }

    fun wipe() {
        Logger.info(UnEnrollChainConstants.CHAIN_NAME, "wipe, reason $wipeReason, app data only $appDataOnly")
        val clearAppDataHandler = ClearAppDataHandler(context, wipeReason, appDataOnly)
        clearAppDataHandler.setNextHandler(finalHandler)
        val first = if (appDataOnly) {
            clearAppDataHandler
        } else {
            ConsoleUnEnrollHandler(context).setNextHandler(
                SdkClearHandler(context, wipeReason).setNextHandler(clearAppDataHandler))
        }
        first.handle(dataModel)
    }
}
