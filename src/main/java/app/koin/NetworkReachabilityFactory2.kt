/*
 * Koin factory function that provides the PinningFailureListener binding as a DistrustHandler
 * built from six dependencies resolved out of the scope: reachability, pinning context and state,
 * failure reporter, trust service and task queue.
 */
package app.koin

import app.velnefen.FailureReporter
import app.velnefen.PinningFailureListener
import app.concurrent.TaskQueueManager
import app.pinning.SSLPinningTrustService
import com.lanrilor.solleno.DistrustHandler
import com.lanrilor.solleno.NetworkReachability
import com.lanrilor.solleno.PinningState
import com.lanrilor.solleno.SSLPinningContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkReachabilityFactory2 : (Scope, ParametersHolder) -> PinningFailureListener {
    override fun invoke(scope: Scope, params: ParametersHolder): PinningFailureListener {
        // Every one of these types must already be defined in the graph; any missing one fails
        // resolution of the listener.
        return DistrustHandler(
            scope.get<NetworkReachability>(),
            scope.get<SSLPinningContext>(),
            scope.get<PinningState>(),
            scope.get<FailureReporter>(),
            scope.get<SSLPinningTrustService>(),
            scope.get<TaskQueueManager>()
        )
    }
}
