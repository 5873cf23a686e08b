package com.vmware.ws1.wha.worker

import com.vmware.ws1.wha.model.WorkHourAccessProfile
import com.vmware.ws1.wha.storage.ConfigStorage
import com.vmware.ws1.wha.util.TimeParser
import calrelix.JobScope
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Fetches work hours policy from net if the last refresh is older than the refresh interval.
 * Delegates fetching policy to [WorkHoursAccessProvider].
 */
class WorkHoursAccessPolicyRepository internal constructor(
    private val workHoursAccessProvider: WorkHoursAccessProvider,
    private val configStorage: ConfigStorage,
    private val dispatcher: CoroutineDispatcher
) {
    private var workHourAccessProfile: WorkHourAccessProfile? = null
    /**
     * This is 15 minutes in milliseconds.
     */
    private val refreshInterval: Long = 900000
    private var refreshTime : Long? = null

    /**
     * Suspending function as it is making a API call to fetch the profile
     */
    private suspend fun refreshProfile(): WorkHourAccessProfile? {
        val profile = workHoursAccessProvider.fetchWorkHourAccessProfile()
        configStorage.updateProfileData(profile)
        //Update the refresh time to current time
        refreshTime = TimeParser.getCurrentEpochTime()
        configStorage.updateLastRefreshTime(refreshTime!!)
        return profile
    }

    /**
     * Gets work hour profile data, refreshing it first when the refresh interval has passed
     */
    suspend fun getWorkHourAccessProfile(): WorkHourAccessProfile? {
        // Read from storage once; after that the value in memory is used.
        if (refreshTime == null) {
            refreshTime = configStorage.getLastRefreshTime()
        }
        // The profile is refreshed only when the last refresh is more than 15 minutes old.
        // invalidateCache sets refreshTime to 0, which forces the next call to refresh.
        if (TimeParser.getCurrentEpochTime() - refreshInterval > refreshTime!!) {
            // Cached profile expired, load the latest one from the server and store it to the cache
            JobScope.runInContext(dispatcher) {
                workHourAccessProfile = refreshProfile()
            }
        }
        // Falls back to the stored profile when no profile is held in memory, for example before
        // the first refresh or after a refresh returned null.
        return workHourAccessProfile ?: configStorage.getProfileData()
    }

    fun invalidateCache() {
        refreshTime = 0
    }
}
