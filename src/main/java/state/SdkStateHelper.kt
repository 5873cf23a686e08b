package state

import android.content.Context
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel

/**
 * The SDK state the application delegate keeps after a full start: its context, the SDK
 * context's state at start-up and the SDK data model.
 */
class SdkStateHelper(
    val context: Context,
    val initialState: SDKContext.State,
    val dataModel: SDKDataModel
)
