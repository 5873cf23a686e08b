/*
 * Runs the privacy step of the handler chain. handle keeps the model and, inside
 * OperationalDataStartup.launchInScope, asks PrivacyHelper whether to show the privacy dialog.
 * Either the chain continues at once, or the helper runs its privacy flow and continues through
 * the callback when it finishes.
 */
package exchange.auth

import app.factory2.PrivacyHelper
import app.handlers.SdkBaseHandler
import com.lanrilor.integration.sdk.DisplayPrivacyDialog
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.vmware.xsw.opdata.OperationalDataStartup

class PrivacySDKHandler(
    private val privacyHelper: PrivacyHelper
) : SdkBaseHandler() {

    private lateinit var sdkDataModel: SDKDataModel

    override fun handle(sdkDataModel: SDKDataModel) {
        this.sdkDataModel = sdkDataModel
        checkPrivacy()
    }

    private val privacyCallback = object: PrivacyHelper.Callback {
        override fun onFinished() {
            handleNextHandler(sdkDataModel)
        }
    }

    private fun checkPrivacy() {
        OperationalDataStartup.launchInScope {
            val displayDialogFlag =
                privacyHelper.validateConfigAndGetPrivacyDialogDisplaySetting()
            // The setting is compared with the enum constant's ordinal position rather than with
            // the constant itself.
            if (displayDialogFlag == DisplayPrivacyDialog.DO_NOT_DISPLAY.ordinal) {
                handleNextHandler(sdkDataModel)
            } else {
                privacyHelper.startPrivacy(privacyCallback)
            }
        }
    }
}
