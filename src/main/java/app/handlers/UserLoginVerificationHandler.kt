/*
 * Checks network connectivity off the main thread as a handler-chain step, then resumes the chain
 * on the main thread.
 */
package app.handlers

import android.content.Context
import app.util.Logger as SdkLogger
import app.util.NetworkUtility
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserLoginVerificationHandler(val context: Context) : SdkBaseHandler() {
    override fun handle(model: SDKDataModel?) {
        SdkLogger.debug("UserLoginVerificationHandler", "handle() called")
        // The work runs in a new scope that is not stored. A null model skips the check, but the
        // chain still moves on.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            model?.let {
                // With no network, login is marked required (the user counts as logged out);
                // otherwise the flag is left unchanged.
                if(!NetworkUtility.isNetworkConnected(context)) {
                    it.setUserLoggedIn(false)
                }
            }
            // The next handler is called back on the main thread.
            withContext(Dispatchers.Main) {
                handleNextHandler(model)
            }
        }
    }
}
