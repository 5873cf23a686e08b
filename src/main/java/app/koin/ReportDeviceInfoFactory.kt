/*
 * Koin factory assembling a ReportDeviceInfoMessage from three positional parameters, two Strings
 * and then a ByteArray, plus the Android context taken from the scope.
 */
package app.koin

import com.lanrilor.ixraria.ReportDeviceInfoMessage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReportDeviceInfoFactory : (Scope, ParametersHolder) -> ReportDeviceInfoMessage {
    /**
     * androidContext() fails unless Koin was started with an Android context.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ReportDeviceInfoMessage =
        ReportDeviceInfoMessage(
            params.component1<String>(),
            params.component2<String>(),
            params.component3<ByteArray>(),
            scope.androidContext(),
        )
}
