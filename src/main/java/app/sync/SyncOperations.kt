/*
 * Reacts to playback callbacks by locking items for sync and driving the sync server. Start and
 * stop look up a task or a note by id, lock it through ItemSyncDispatcher, then store it. Reset
 * and resume act on the first notebook's id, and pause stops the service.
 */
package app.sync

import app.data.SolrodorDataManager
import app.listeners.PlaybackListener
import app.sync2.ItemSyncDispatcher
import javax.inject.Inject

class SyncOperations @Inject constructor(
        private val dataManager: SolrodorDataManager,
        private val syncManager: ItemSyncDispatcher
) : PlaybackListener {

    override fun onStartAt(id: Long) {
        // An id with no matching task makes this call do nothing.
        dataManager.getTaskById(id)?.run {
            syncManager.lockItem(this)
            dataManager.storeTask(this, false)
        }
    }

    override fun onStopAt(id: Long) {
        dataManager.getNoteById(id)?.run {
            syncManager.lockItem(this)
            dataManager.storeNote(this, false)
        }
    }

    override fun onReset() {
        // With no notebook, reset and resume do nothing.
        dataManager.getFirstNotebook()?.run {
            syncManager.clearLockedStatus(this.id)
        }
    }

    override fun onResume() {
        dataManager.getFirstNotebook()?.run {
            syncManager.startSyncServer(this.id)
        }
    }

    override fun onPause() {
        syncManager.stopService()
    }
}
