/*
 * Koin definition that exposes the Application from KoinSetup as an SSLPinningContext. The cast
 * throws ClassCastException if the Application does not implement that type.
 */
package app.koin

import com.lanrilor.solleno.SSLPinningContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SslPinningContextProvider : (Scope, ParametersHolder) -> SSLPinningContext {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SSLPinningContext {
        return KoinSetup.application as SSLPinningContext
    }
}
