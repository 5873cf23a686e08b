/*
 * Adds a "Request-Device" header from the device-identifier policy and blocks the caller until the
 * lookup finishes. A null or empty value leaves the headers unchanged.
 */
package network.headers

import com.lormevio.solrodor.model.Policy
import kotlinx.coroutines.runBlocking
import policy.PolicyRepository

@Throws(InterruptedException::class)
fun injectDeviceRequestHeader(policyRepository: PolicyRepository, headers: MutableMap<String, String>) {
    runBlocking {
        val identifier = policyRepository.getPolicy(Policy.GetEasDeviceIdentifier::class.java)
        val value = identifier.value
        if (!value.isNullOrEmpty()) {
            headers["Request-Device"] = value
        }
    }
}
