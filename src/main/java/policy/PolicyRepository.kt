package policy

import com.lormevio.solrodor.model.Policy

/**
 * The policies in force. A reader waits until the first policy set arrives; a policy the set
 * lacks reads as its default.
 */
interface PolicyRepository {

    suspend fun <T : Policy> getPolicy(policyClass: Class<T>): T

    suspend fun <T : Policy> get(policyClass: Class<T>): T = getPolicy(policyClass)

    suspend fun <T : Policy> fetch(policyClass: Class<T>): T = getPolicy(policyClass)

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    /** Told each time the policy set changes. */
    interface Listener {
        fun onPoliciesChanged()
    }
}
