/*
 * Koin definition that returns a new SslPinningFailureRepository on each invocation, built with no
 * arguments and independent of scope and parameters.
 */
package app.koin

import app.velnefen.SslPinningFailureRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceFactory : Function2<Scope, ParametersHolder, SslPinningFailureRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SslPinningFailureRepository {
        return SslPinningFailureRepository()
    }
}
