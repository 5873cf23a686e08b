/*
 * Provides the ProfileDao operations by handing each one to a ProfileStore, which by default is
 * created from the given database provider.
 */
package com.lanrilor.sdkprofile.internals

import com.lanrilor.sdkprofile.Profile
import com.lanrilor.sdkprofile.ProfileDao
import app.database2.Database
import app.util.Logger as SdkLogger

private const val TAG = "SecuredDBProfileStorage"

/**
 * A prebuilt ProfileStore can be passed in, in which case databaseProvider is not used for it.
 */
internal open class SecuredDbProfileStorage(
    databaseProvider: () -> Database,
    private val dao: ProfileStore = ProfileStore(databaseProvider),
) : ProfileDao {

    override suspend fun delete(type: Profile.Type, component: Profile.Component?): Int = dao.deleteByTypeAndComponent(
        type,
        component,
    )

    override suspend fun insert(profile: Profile): Long = dao.insert(profile)

    override suspend fun insertAll(profiles: List<Profile>): List<Long> {
        SdkLogger.info(TAG, "persistAll() called")
        return dao.insertAll(profiles)
    }

    override suspend fun updateProfile(profile: Profile): Int {
        // An update is a delete followed by an insert, and the insert happens only when a row with
        // the same unique key and uuid was removed, so an unknown profile is not added; the delete
        // count is returned.
        val updated = dao.deleteByUniqueKeyAndUuid(profile)
        if (updated > 0) dao.insert(profile)
        return updated
    }

    override suspend fun getProfiles(type: Profile.Type, component: Profile.Component?): List<Profile> = dao.getProfiles(type, component)

    override suspend fun countProfiles(): Int = dao.deleteAll()

}
