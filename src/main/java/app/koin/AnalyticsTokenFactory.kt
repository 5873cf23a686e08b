/*
 * Koin factory function that builds a new AnalyticsCredentialTokenMessage on each invocation,
 * ignoring both the scope and any supplied parameters.
 */
package app.koin

import com.lanrilor.net.AnalyticsCredentialTokenMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsTokenFactory : (Scope, ParametersHolder) -> AnalyticsCredentialTokenMessage {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsCredentialTokenMessage {
        return AnalyticsCredentialTokenMessage()
    }
}
