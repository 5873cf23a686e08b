package app.koin

import app.rensalia.RensaLiaManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a fresh RensaLiaManager per call, and nothing is read from scope or parameters.
 */
internal object SessionManagerProvider : Function2<Scope, ParametersHolder, RensaLiaManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RensaLiaManager = RensaLiaManager()
}
