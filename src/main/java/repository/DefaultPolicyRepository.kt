package repository

import com.lormevio.solrodor.model.Policy

/**
 * The default value of each policy, used while the policy set in force lacks it.
 */
interface DefaultPolicyRepository {

    fun <T : Policy> getPolicy(clazz: Class<T>): T
}
