/*
 * Koin definition that creates an MTDConfigFetchMessage from the first injected parameter, a
 * String; resolving it with no parameter fails.
 */
package app.koin

import com.lanrilor.sdk.api.MTDConfigFetchMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MtdConfigFetchMessageFactory : Function2<Scope, ParametersHolder, MTDConfigFetchMessage> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MTDConfigFetchMessage {
        return MTDConfigFetchMessage(parameters.elementAt(0, String::class))
    }
}
