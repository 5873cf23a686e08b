/*
 * Exposes a record's current sync status and its status from before locking.
 */
package com.lormevio.solrodor.model.feature

import com.lormevio.solrodor.model.SyncStatus

interface Syncable {
    val syncStatus: SyncStatus
    val syncStatusBeforeLock: SyncStatus
}
