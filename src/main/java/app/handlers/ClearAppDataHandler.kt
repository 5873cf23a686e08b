/*
 * Clears app data for a reason code as one step of a handler chain, then passes control to the
 * next handler.
 */
package app.handlers

import android.content.Context
import app.p2p.ChannelRegistry
import app.p2p.EnterpriseWipeChannel
import app.util.Logger as SdkLogger
import com.lanrilor.sdk.LanriLorSDKServiceIntentHelper
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.sdk.shareddevice.ClearReasonCode

/**
 * Handles the given [ClearReasonCode] by clearing the app data. Unless only the app data
 * is to be cleared, the reason is also pushed through the enterprise wipe channel.
 */
class ClearAppDataHandler
    constructor(
        private val context: Context,
        private val clearReasonCode: ClearReasonCode,
        private val appDataOnly: Boolean = false
    ) : SdkBaseHandler() {
        override fun handle(dataModel: SDKDataModel) {
            SdkLogger.debug(HANDLER_NAME, "Clear App Data Handler Code: $clearReasonCode")
            // The push is also skipped when the context is not a ChannelRegistry, or when no
            // channel is registered under the built id.
            if (!appDataOnly && context is ChannelRegistry) {
                val enterpriseWipeChannel = context.getChannel(EnterpriseWipeChannel.buildChannelId(context))
                if (enterpriseWipeChannel != null) {
                    (enterpriseWipeChannel as EnterpriseWipeChannel).setClearReason(clearReasonCode)
                    enterpriseWipeChannel.pushLocalData()
                }
            } else {
                SdkLogger.debug(HANDLER_NAME, "clear only app data")
            }

            // This runs in every branch and comes after any push, so the wipe channel gets the
            // reason before the data is cleared.
            LanriLorSDKServiceIntentHelper(context).clearAppData(clearReasonCode)

            // The chain continues whichever branch ran.
            handleNextHandler(dataModel)
        }

        companion object {
            val HANDLER_NAME = "appClearHandler"
        }
    }
