/*
 * Builds SQL fragments and ContentValues for the per-type sync status columns of notes, tasks and
 * folders, and fans item events out to the injected set of SyncManager providers. The where-clause
 * builders append "?" placeholders to a StringBuilder, while the add...WhereValues methods append
 * the matching arguments to a list, so a caller must pair them and keep their order. Status values
 * are stored as SyncStatus ordinals, written here and read back by index in loadSyncStatus. Query
 * methods return true as soon as one provider says so; event methods call every provider.
 */
package app.sync2

import android.content.ContentValues
import android.database.Cursor
import app.bitmap.CursorUtils
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.ISyncable
import com.lormevio.solrodor.model.IUserFolder
import com.lormevio.solrodor.model.NBFolder
import com.lormevio.solrodor.model.NBNote
import com.lormevio.solrodor.model.NBNotebook
import com.lormevio.solrodor.model.NBNotebookItem
import com.lormevio.solrodor.model.NBTask
import com.lormevio.solrodor.model.SyncStatus
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Forwards sync events and queries to every registered [SyncManager].
 */
@Singleton
class ItemSyncDispatcher @Inject constructor(
    private val providers: Set<@JvmSuppressWildcards SyncManager>
) {
    /**
     * Folders add two conditions, and notes and tasks add one each. addDeletedWhereValues checks
     * the same types in the same order and adds the same count. For example, a note class gets "
     * AND note_sync_status != ? " here and one DELETED ordinal string there. A class matching none
     * of the types leaves the clause unchanged.
     */
    fun appendNotSyncedWhereClause(clazz: Class<*>, whereClause: StringBuilder) {
        if (NBFolder::class.java.isAssignableFrom(clazz)) {
            whereClause.append(" AND ")
                .append("folder_sync_status")
                .append(" != ? ")
                .append(" AND ")
                .append("folder_sync_status_before_lock")
                .append(" != ? ")
        }
        if (NBNote::class.java.isAssignableFrom(clazz)) {
            whereClause.append(" AND ")
                .append("note_sync_status")
                .append(" != ? ")
        }
        if (NBTask::class.java.isAssignableFrom(clazz)) {
            whereClause.append(" AND ")
                .append("task_sync_status")
                .append(" != ? ")
        }
    }

    /**
     * Each stored int must be a valid SyncStatus ordinal, or the index lookup throws. An item that
     * is none of the three types is left untouched.
     */
    fun loadSyncStatus(item: NBNotebookItem, itemsCursor: Cursor) {
        if (item is NBNote) {
            item.setSyncStatus(SyncStatus.values()
                .get(CursorUtils.getInt(itemsCursor, "note_sync_status")))
            item.syncStatusBeforeLock = SyncStatus.values()
                .get(CursorUtils.getInt(itemsCursor, "note_sync_status_before_lock"))
        }

        if (item is NBTask) {
            item.setSyncStatus(SyncStatus.values()
                .get(CursorUtils.getInt(itemsCursor, "task_sync_status")))
            item.syncStatusBeforeLock = SyncStatus.values()
                .get(CursorUtils.getInt(itemsCursor, "task_sync_status_before_lock"))
        }

        if (item is NBFolder) {
            item.setSyncStatus(SyncStatus.values()
                .get(CursorUtils.getInt(itemsCursor, "folder_sync_status")))
            item.syncStatusBeforeLock = SyncStatus.values()
                .get(CursorUtils.getInt(itemsCursor, "folder_sync_status_before_lock"))
        }
    }

    /**
     * The checks use else-if, so a class matching NBNote never reaches the task branch; folders
     * and any other class throw. The clause needs one value, which addDeletedWhereValues supplies
     * for notes and tasks.
     */
    fun appendDeletedWhereClause(clazz: Class<*>, whereClause: StringBuilder) {
        if (NBNote::class.java.isAssignableFrom(clazz)) {
            whereClause.append(" AND ")
                .append("note_sync_status = ? ")
        } else if (NBTask::class.java.isAssignableFrom(clazz)) {
            whereClause.append(" AND ")
                .append("task_sync_status = ? ")
        } else {
            throw UnsupportedOperationException(
                "Class " + clazz.simpleName + "  must be assignable from NBNote|NBTask"
            )
        }
    }

    /**
     * Adds a single SYNCED ordinal as a string, filling one placeholder.
     */
    fun addSyncedWhereValue(whereValues: MutableList<String>) {
        whereValues.add(SyncStatus.SYNCED.ordinal.toString())
    }

    fun addDeletedWhereValues(clazz: Class<*>, whereValues: MutableList<String>) {
        if (NBFolder::class.java.isAssignableFrom(clazz)) {
            whereValues.add(SyncStatus.DELETED.ordinal.toString())
            whereValues.add(SyncStatus.DELETED.ordinal.toString())
        }
        if (NBNote::class.java.isAssignableFrom(clazz)) {
            whereValues.add(SyncStatus.DELETED.ordinal.toString())
        }
        if (NBTask::class.java.isAssignableFrom(clazz)) {
            whereValues.add(SyncStatus.DELETED.ordinal.toString())
        }
    }

    fun markNoteSyncing(values: ContentValues) {
        values.put("note_sync_status", SyncStatus.SYNCING_TO_EXCHANGE.ordinal)
    }

    fun markTaskSyncing(values: ContentValues) {
        values.put("task_sync_status", SyncStatus.SYNCING_TO_EXCHANGE.ordinal)
    }

    /**
     * Sets only folder_sync_status and leaves folder_sync_status_before_lock as it is in the given
     * values.
     */
    fun markFolderDeleted(
        clazz: Class<NBFolder>,
        values: ContentValues
    ) {
        values.put("folder_sync_status", SyncStatus.DELETED.ordinal)
    }

    /**
     * Like the other anyProvider methods, any() stops at the first provider that returns true, so
     * later providers' resumeFromLock is not called. An empty provider set yields false.
     */
    fun anyProviderMatchesItem(item: NBNotebookItem): Boolean {
        return providers.any { provider -> provider.resumeFromLock(item) }
    }

    fun anyProviderMatchesSyncable(item: ISyncable): Boolean {
        return providers.any { provider -> provider.isConflict(item) }
    }

    fun anyProviderBlocksItem(item: NBNotebookItem): Boolean {
        return providers.any { provider -> provider.isDeleted(item) }
    }

    fun anyProviderAllowsItem(item: NBNotebookItem): Boolean {
        return providers.any { provider -> provider.canSync(item) }
    }

    fun anyProviderHandlesItem(item: NBNotebookItem): Boolean {
        return providers.any { provider -> provider.isSyncFromExchangeFailed(item) }
    }

    fun anyProviderHandlesSyncable(item: ISyncable): Boolean {
        return providers.any { provider -> provider.isSyncing(item) }
    }

    fun anyProviderMatchesFolder(notebook: NBNotebook, folderClass: FolderClass): Boolean {
        return providers.any { provider -> provider.isNotebookSyncing(notebook, folderClass) }
    }

    /**
     * forEach calls every provider in the set's iteration order. As in the other broadcast
     * methods, an exception from one provider propagates and skips the rest.
     */
    fun markDeleted(item: NBNotebookItem) {
        providers.forEach { provider ->
            provider.markDeleted(item)
        }
    }


    fun moveToTrash(trashedItem: NBNotebookItem) {
        // Set before the loop, so every provider's resetSync already sees the item as in trash.
        trashedItem.setInTrash(true)
        val listIterator = providers.iterator()
        while (listIterator.hasNext()) {
            val provider = listIterator.next()
            provider.resetSync(trashedItem)
        }
    }

    fun lockItem(item: NBNotebookItem) {
        providers.forEach { provider ->
            provider.lockItem(item)
        }
    }

    fun unlockItem(item: NBNotebookItem) {
        providers.forEach { provider ->
            provider.unlockItem(item)
        }
    }

    fun startSyncItem(item: NBNotebookItem) {
        providers.forEach { provider ->
            provider.startSyncItem(item)
        }
    }

    fun deleteNotebook(id: Long) {
        providers.forEach { provider ->
            provider.deleteNotebook(id)
        }
    }

    fun startSyncServer(id: Long) {
        providers.forEach { provider ->
            provider.startSyncServer(id)
        }
    }

    fun clearLockedStatus(id: Long) {
        providers.forEach { provider ->
            provider.clearLockedStatus(id)
        }
    }

    fun markSyncingFromExchange(item: NBNotebookItem) {
        providers.forEach { provider ->
            provider.markSyncingFromExchange(item)
        }
    }

    fun markForSync(item: NBNotebookItem) {
        providers.forEach { provider ->
            provider.markForSync(item)
        }
    }

    fun stopService() {
        providers.forEach { provider ->
            provider.stopService()
        }
    }

    fun startSyncFolder(item: IUserFolder) {
        providers.forEach { provider ->
            provider.startSyncFolder(item)
        }
    }

    /**
     * Stops at the first provider whose beginSyncIfNotConflict returns true, so at most one
     * provider returns true from that call and later ones are not asked.
     */
    fun anyProviderAcceptsItem(item: NBNotebookItem): Boolean {
        return providers.any { provider ->
            provider.beginSyncIfNotConflict(
                item
            )
        }
    }
}
