/*
 * Reports progress, then calls the next handler only when the compliance processor's status
 * observer fires.
 */
package app.handlers

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import compliance.ComplianceProcessor

class PostToUiHandler() : SdkBaseHandler() {
    override fun handle(sdkDataModel: SDKDataModel?) {
        reportProgress(sdkDataModel)
        ComplianceProcessor.observeStatus {
            handleNextHandler(sdkDataModel)
        }
    }
}
