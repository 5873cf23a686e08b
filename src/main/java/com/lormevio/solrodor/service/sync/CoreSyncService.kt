/*
 * Reads the Sharing policy synchronously: runBlocking holds the calling thread until the
 * repository returns. The result is cast to IBooleanPolicy and its flag returned.
 */
package com.lormevio.solrodor.service.sync

import com.lormevio.solrodor.model.IBooleanPolicy
import com.lormevio.solrodor.model.Policy
import kotlinx.coroutines.runBlocking

abstract class CoreSyncService(name: String) : SyncServiceHandler(name) {

	fun isSharingEnabled(): Boolean {
		return runBlocking {
			val policy = policyRepository.getPolicy(Policy.Sharing::class.java)
			(policy as IBooleanPolicy).isEnabled
		}
	}

}
