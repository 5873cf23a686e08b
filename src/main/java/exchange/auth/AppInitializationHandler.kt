package exchange.auth

import app.handlers.SdkBaseHandler
import policy.PolicyRepository
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lormevio.solrodor.model.Policy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the default Exchange email policy on a background thread, then
 * continues with the next handler of the chain on the main thread.
 */
class AppInitializationHandler(
    private val policyRepo: PolicyRepository
) : SdkBaseHandler() {

    private lateinit var sdkDataModel: SDKDataModel

    override fun handle(sdkDataModel: SDKDataModel) {
        this.sdkDataModel = sdkDataModel

        // The next handler runs only after getPolicy returns, so the rest of the chain starts once
        // the default Exchange email policy is loaded. Its return value is not used.
        CoroutineScope(Dispatchers.IO).launch {
            policyRepo.getPolicy(Policy.DefaultExchangeEmail::class.java)

            // The next handler is called back on the main thread.
            withContext(Dispatchers.Main) {
                handleNextHandler(sdkDataModel)
            }
        }
    }
}
