/*
 * Runs as one step of an SDK handler chain. It builds a fixed work-hour-access configuration and
 * enables the policy on the shared controller, then hands the model to the next handler.
 */
package com.vmware.ws1.wha

import app.handlers.SdkBaseHandler
import app.util.Logger as LanriLorLogger
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.vmware.ws1.lorvemex.HubService
import com.vmware.ws1.wha.authorize.VIDMAuthenticationService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@Deprecated(message = "SDK wont enable WHA by itself and application need to enable it based on custom settings")
class WorkHourAccessInitializationHandler : SdkBaseHandler(), KoinComponent {

    override fun handle(model: SDKDataModel?) {
        LanriLorLogger.debugWithThrowable("WorkHourAccessInitializationHandler", "handle() called")
        reportProgress(model)
        val controller = WorkHourAccess.getController()
        val configuration = WorkHourAccessConfiguration().apply {
            customBlockUI = null
            isPartialBlockAllowed = false
            // The Koin-bound authentication service is cast to VIDMAuthenticationService. Any
            // other bound type throws ClassCastException here, so the policy is not enabled and
            // the next handler is never reached.
            hubServiceAccessTokenProvider =
                get<HubService.AuthenticationService>() as VIDMAuthenticationService
        }

        controller.enablePolicy(configuration = configuration)
        handleNextHandler(model)
    }
}
