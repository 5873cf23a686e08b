/*
 * Returns a new StateChangeObserver on each call, with the scope and the parameters unused.
 */
package app.koin

import feature.StateChangeObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StateChangeObserverFactory : Function2<Scope, ParametersHolder, StateChangeObserver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StateChangeObserver {
        return StateChangeObserver()
    }
}
