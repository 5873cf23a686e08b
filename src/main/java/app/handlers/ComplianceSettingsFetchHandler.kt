/*
 * Reapplies compliance settings as a step in the handler chain, using a context and helper
 * resolved from Koin. When the application context provides chain login data, wipe actions are
 * checked first. Compliance is then reapplied only when the login type is not a feature of the
 * context. Otherwise the handler starts a status fetch and continues the chain in its callback.
 */
package app.handlers

import app.util.Logger as SdkLogger
import app.util.AWSDKCompliance
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import compliance.ComplianceHelper
import login.chain.ChainDataProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ComplianceSettingsFetchHandler() : SdkBaseHandler(), KoinComponent {

    @OptIn(KoinInternalApi::class)
    override fun handle(model: SDKDataModel?) {
        reportProgress(model)
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        val scope = (this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope

        val sdkContext =  scope.get<SDKContext>()
        val complianceHelper = scope.get<ComplianceHelper>()

        val cred = sdkContext.context // the application implements ChainDataProvider (SDKLoginDataCollector)
        if (cred is ChainDataProvider) {
            val loginType = cred.getLoginType()
            // When handleWipeActions returns true, the next handler is never called and the chain
            // stops here.
            if (! AWSDKCompliance.handleWipeActions()) {
                if(!sdkContext.hasFeature(loginType)) {
                    complianceHelper.reapplyCompliance()
                }
                handleNextHandler(model)
            }
        } else {
            SdkLogger.warn("ComplianceSettingsHandler", "Application needs to implement SDKLoginDataCollector for compliance settings fetch scheduling to work")
            sdkContext.fetchStatus {
                handleNextHandler(model)
            }
        }
    }
}
