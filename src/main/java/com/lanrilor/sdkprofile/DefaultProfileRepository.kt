/*
 * Serves profile lists from local storage and refreshes that storage from a remote fetcher, with
 * both paths gated on the SDK context state. The blocking methods wrap their async counterparts
 * with runBlocking, and all async work runs on one shared scope built from the injected
 * dispatcher. When the SDK is idle, reads give empty lists and fetches give an empty success
 * without calling the source. A fetch rewrites storage only when isUpdateAllowed holds; otherwise
 * the response is passed back unchanged.
 */
package com.lanrilor.sdkprofile

import app.koin.AppMarker
import app.network.ApiResponse
import app.network.SuccessResult
import app.util.Logger as SdkLogger
import com.lanrilor.sdk.context.SDKContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Repository for interacting with "profile" resources.
 *
 * @property dataSource - Data source to fetch profile data from
 * @property dataStorage - Data storage to cache profile data
 */
@AppMarker
open class DefaultProfileRepository(
    private val dataSource: ProfileFetcher,
    private val dataStorage: ProfileDao,
    private val sdkContext: SDKContext,
    private val dispatcher: CoroutineDispatcher,
) : ProfileSource {

    /**
     * The SupervisorJob keeps one failed async block from cancelling the scope, so later calls can
     * still run.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Blocks the calling thread until the stored read finishes; an exception inside the async
     * block is rethrown here by await.
     */
    override fun getProfiles(type: Profile.Type, component: Profile.Component?): List<Profile> = runBlocking {
        getProfilesAsync(type, component).await()
    }

    override fun getProfilesAsync(type: Profile.Type, component: Profile.Component?): Deferred<List<Profile>> {
        return scope.async<List<Profile>> {
            if (sdkContext.state == SDKContext.State.IDLE) {
                emptyList<Profile>()
            } else {
                // A null from storage becomes an empty list, so callers get a list even when
                // nothing is stored.
                dataStorage.getProfiles(type, component) ?: emptyList()
            }
        }
    }

    override fun fetchProfiles(type: Profile.Type, component: Profile.Component?): ApiResponse<List<Profile>>? {
        SdkLogger.debug("ProfileRepository", "fetchProfiles() called")
        var result: ApiResponse<List<Profile>>? = null
        // Blocks until the fetch finishes; a null result means the source gave no response.
        runBlocking {
            result = fetchProfilesAsync(type, component).await()
        }
        return result
    }

    @Throws(InterruptedException::class)
    override fun clearAllProfiles() {
        runBlocking {
            dataStorage.countProfiles()
        }
    }

    /**
     * Fetches profiles of the specified type and, when updates are allowed,
     * replaces the stored profiles of that type with the fetched ones.
     */
    override suspend fun fetchProfilesAsync(
        type: Profile.Type,
        component: Profile.Component?,
    ): Deferred<ApiResponse<List<Profile>>?> {

        SdkLogger.info("ProfileRepository", "Fetch TA-P initialized")

        return scope.async {
            if (sdkContext.state == SDKContext.State.IDLE) {
                return@async SuccessResult(emptyList())
            }
            // A null response ends the fetch with null and leaves storage untouched.
            val profileApiResponse = dataSource.getProfiles(type, component) ?: return@async null
            val profiles = profileApiResponse.body

            SdkLogger.info("ProfileRepository", "Skip TA update based on SDK Init " + isUpdateAllowed())

            if (!isUpdateAllowed()) {
                return@async profileApiResponse
            }
            // Profiles stored for this type and component are deleted before the insert, so a
            // response with a null body leaves that slice empty.
            dataStorage.delete(type, component)

            if (profiles != null) {
                dataStorage.insertAll(profiles)
            }
            SdkLogger.info("ProfileRepository", "Update TA-P completed " + profiles?.size)

            profileApiResponse
        }
    }

    fun isUpdateAllowed(): Boolean {
        val config = sdkContext.cryptoStore
        // All three conditions must hold; for example, a null cryptoStore returns false whatever
        // the state.
        return config != null && sdkContext.state != SDKContext.State.IDLE && config.isKeyUsable
    }
}
