package app.koin

import app.rensalia.RensaLiaStateChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns a new RensaLiaStateChecker on every call, and its inputs are ignored.
 */
internal object EnrollmentFactory : Function2<Scope, ParametersHolder, RensaLiaStateChecker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RensaLiaStateChecker = RensaLiaStateChecker()
}
