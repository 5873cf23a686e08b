package app.handlers

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import compliance.ComplianceManager

class PostToUiHandler() : SdkBaseHandler() {
    override fun handle(sdkDataModel: SDKDataModel?) {
        reportProgress(sdkDataModel)
        // The next handler runs from the observeStatus callback, not directly.
        ComplianceManager.observeStatus {
            handleNextHandler(sdkDataModel)
        }
    }
}
