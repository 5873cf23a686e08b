package repository

import com.lormevio.solrodor.model.Policy

/**
 * Takes the policy set that comes into force.
 */
interface PolicyControlRepository {

    fun updatePolicies(policies: Set<Policy>)
}
