/*
 * Koin definition producing a new RensaLiaCheckMessage, built with no arguments, on every call,
 * and it ignores the scope and parameters.
 */
package app.koin

import com.lanrilor.bizlib.rensalia.RensaLiaCheckMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RensaLiaCheckMessageFactory: Function2<Scope, ParametersHolder, RensaLiaCheckMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RensaLiaCheckMessage {
        return RensaLiaCheckMessage()
    }
}
