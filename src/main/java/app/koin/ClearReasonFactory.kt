/*
 * Koin definition that builds an UnenrollWipeHandler by combining three caller-supplied parameters
 * with the Android context and the SDKDataModel resolved from the scope.
 */
package app.koin

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.sdk.shareddevice.ClearReasonCode
import login.chain.UnenrollWipeHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClearReasonFactory : (Scope, ParametersHolder) -> UnenrollWipeHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnenrollWipeHandler {
        // Parameters are read by position, with the callback at 0, the clear reason code at 1 and
        // the flag at 2, so callers must pass them in this order and with these types.
        val callback = parameters.elementAt<SDKContextListeners.Callback>(0, SDKContextListeners.Callback::class)
        val code = parameters.elementAt<ClearReasonCode>(1, ClearReasonCode::class)
        val flag = parameters.elementAt<Boolean>(2, Boolean::class)
        // The constructor takes the scope-resolved values first and the three parameters after
        // them.
        return UnenrollWipeHandler(
            scope.androidContext(),
            scope.get<SDKDataModel>(SDKDataModel::class, null, null),
            callback,
            code,
            flag,
        )
    }
}
