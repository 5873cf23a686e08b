/*
 * Resolves a nullable device UID by passing Koin's Android context to
 * LanriLorDevice.getAwDeviceUid. The parameters are ignored, and callers must handle null.
 */
package app.koin

import com.lanrilor.core.LanriLorDevice
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceUidProvider : Function2<Scope, ParametersHolder, String?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): String? = LanriLorDevice.getAwDeviceUid(p1.androidContext())
}
