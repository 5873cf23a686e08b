/*
 * Koin definition that constructs a new ObdatoServiceClient.Helper with no arguments on every
 * call, ignoring scope and parameters.
 */
package app.koin

import com.lanrilor.obdato.ObdatoServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObdatoHelperFactory : (Scope, ParametersHolder) -> ObdatoServiceClient.Helper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObdatoServiceClient.Helper {
        return ObdatoServiceClient.Helper()
    }
}
