/*
 * Keeps the latest combined policy set and answers typed policy lookups. updatePolicies swaps the
 * set under a lock, emits a signal on a replay-1 shared flow and then calls every listener on the
 * caller's thread. getPolicy suspends on the IO dispatcher until the first update has arrived,
 * then returns the first matching policy or the default repository's.
 */
package app.policy

import app.core2.DispatcherProvider
import com.lormevio.solrodor.model.Policy
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import repository.DefaultPolicyRepository
import repository.PolicyControlRepository
import policy.PolicyRepository

@Singleton
internal class PolicyStorage @Inject constructor(
    private val defaultPolicyRepository: DefaultPolicyRepository,
    private val contextProvider: DispatcherProvider
) : PolicyRepository, PolicyControlRepository {
    private val lock = Any()
    private val listeners = Collections.synchronizedList(mutableListOf<PolicyRepository.Listener>())
    /**
     * With replay of 1 and DROP_OLDEST, tryEmit always succeeds, and any collector arriving after
     * an update gets the replayed signal at once.
     */
    private val policyChanges = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Null means no update has happened yet, which is distinct from an empty set.
     */
    private var selectedPolicies: Set<Policy>? = null

    override fun updatePolicies(policies: Set<Policy>) {
        synchronized(lock) {
            selectedPolicies = policies
        }

        policyChanges.tryEmit(Any())
        notifyListeners()
    }

    @Synchronized
    override fun addListener(listener: PolicyRepository.Listener) {
        listeners.add(listener)
    }

    @Synchronized
    override fun removeListener(listener: PolicyRepository.Listener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        synchronized(listeners) {
            // Iterating over a copy lets a listener add or remove listeners during its callback
            // without breaking the loop.
            for (listener in listeners.toList()) {
                listener.onPoliciesChanged()
            }
        }
    }

    override suspend fun <T : Policy> getPolicy(policyClass: Class<T>): T {
        return withContext(contextProvider.ioDispatcher) {
            // Wait for the first policy update before reading.
            if (selectedPolicies == null) policyChanges.first()
            synchronized(lock) {
                // filterIsInstance also matches subclasses, and the first match in the set's
                // iteration order wins.
                selectedPolicies!!.filterIsInstance(policyClass)
                    .firstOrNull()
                    ?: defaultPolicyRepository.getPolicy(policyClass)
            }
        }
    }
}
