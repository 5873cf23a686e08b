/*
 * Sync states of an item: synced or not, syncing or failed in each direction, conflict, deleted,
 * locked.
 */
package com.lormevio.solrodor.model

enum class SyncStatus {
    NON_SYNCED,
    SYNCED,
    CONFLICT,
    SYNCING_FROM_EXCHANGE,
    SYNCING_TO_EXCHANGE,
    SYNC_FROM_EXCHANGE_FAIL,
    SYNC_TO_EXCHANGE_FAIL,
    DELETED,
    LOCK
}
