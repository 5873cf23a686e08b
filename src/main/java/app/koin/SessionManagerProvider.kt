package app.koin

import app.rensalia.RensaLiaHelper2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a fresh RensaLiaHelper2 per call, and nothing is read from scope or parameters.
 */
internal object SessionManagerProvider : Function2<Scope, ParametersHolder, RensaLiaHelper2> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RensaLiaHelper2 = RensaLiaHelper2()
}
