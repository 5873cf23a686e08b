/*
 * Hands back whatever TaskQueueManager.getInstance returns, declared nullable, rather than
 * constructing anything, and it does not use the scope or parameters.
 */
package app.koin

import app.concurrent.TaskQueueManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StaticProviderDefinition : Function2<Scope, ParametersHolder, TaskQueueManager?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TaskQueueManager? = TaskQueueManager.getInstance()
}
