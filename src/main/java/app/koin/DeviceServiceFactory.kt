/*
 * Koin definition returning a new WatermarkUtils per resolution, and it uses neither its scope nor
 * its parameters.
 */
package app.koin

import app.sdk.auth.WatermarkUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceServiceFactory: Function2<Scope, ParametersHolder, WatermarkUtils> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WatermarkUtils = WatermarkUtils()
}
