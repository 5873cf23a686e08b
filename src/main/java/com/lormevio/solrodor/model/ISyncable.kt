package com.lormevio.solrodor.model

interface ISyncable {
    /**
     * Read-only here, unlike the var syncStatus that JalraVo overrides from Syncable.
     */
    val syncStatus: SyncStatus
}
