/*
 * Handles one sync request per intent: onHandleIntent chooses on the action between a full
 * notebook sync, a single item sync, a folder sync or clearing locks, and the licence is checked
 * first through validateLicense. A ServerException that reaches it marks the notebook SYNC_FAILED
 * for this service's folder class. An authentication failure also shows a snack notification. The
 * shared idling resource is counted up at the start and down after mSyncItems.await(), so tests
 * can wait for the sync to finish.
 */
package com.lormevio.solrodor.service.sync

import com.lormevio.solrodor.service.sync.SyncUtils.setFailStatus
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.test.espresso.idling.CountingIdlingResource
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.NBNotebook
import com.lormevio.solrodor.model.SnackNotification
import com.lormevio.solrodor.service.sync.e.ServerAuthException
import com.lormevio.solrodor.service.sync.e.ServerException
import com.lormevio.solrodor.service.sync.e.ServerLicenseExpiredException
import timber.log.Timber
import javax.inject.Inject
import app.licensing.LicenceGate
import app.snack.SnackNotifier

private const val TAG = "BaseSyncService"

/**
 * Kept at file level so test code can register it; it reports busy while any onHandleIntent call
 * is between its increment and its decrement.
 */
@VisibleForTesting
val syncIdlingResource = CountingIdlingResource("Sync Idling Resource")

abstract class BaseSyncService(name: String) : SyncService(name) {

	@Inject
	lateinit var licenceService: LicenceGate

	@Inject
	lateinit var snackRepository: SnackNotifier

	// Returns quietly if the folder no longer exists. On a ServerException the folder is set to
	// failed and deleted, then the exception is rethrown to onHandleIntent. If the folder is
	// already gone by then, the exception ends here.
	private fun handleFolderSync(notebook: NBNotebook?, id: Long) {
		val folder = dataManager.findFolderById(id) ?: return
		folder.isUserCallUpdate = true
		try {
			validateLicense()
			syncFolder(id, notebook)
		} catch (ex: ServerException) {
			// Change status to FAIL state.
			val dbFolder = dataManager.findFolderById(id)
			dbFolder?.let {
				setFailStatus(dbFolder)
				dataManager.deleteFolder(it)
				throw ex
			}
		}
	}

	// Writes SYNC_FAILED only for this service's folder class, persists it, then calls
	// finishEWSonWay and finishNotebookOnWay with the notebook id.
	private fun handleServerException(notebook: NBNotebook) {
		notebook.setSyncStatus(NBNotebook.SyncStatus.SYNC_FAILED, folderClass)
		dataManager.updateSyncStatusForClass(notebook, folderClass)
		finishEWSonWay(notebook.id)
		finishNotebookOnWay(notebook.id)
	}

	// On a ServerException the item is set to failed and saved, then its folder is set to failed
	// and deleted and the exception is rethrown. If the item or its folder cannot be found,
	// nothing is rethrown.
	private fun handleSyncItem(intent: Intent, notebook: NBNotebook?, itemId: Long, fc: FolderClass) {
		try {
			validateLicense()
			syncItem(fc, itemId, notebook, intent.extras)
		} catch (ex: ServerException) {
			// Change status to FAIL state.
			val dbItem = dataManager.getItem(fc, itemId)
			dbItem?.let {
				setFailStatus(it)
				dataManager.saveItem(it)
				// Change status to FAIL state.
				val dbFolder = dataManager.findFolderOfItem(it)
				dbFolder?.let {
					setFailStatus(dbFolder)
					dataManager.deleteFolder(dbFolder)
					throw ex
				}
			}
		}
	}

	@VisibleForTesting
	override fun onHandleIntent(intent: Intent) {
		// Incremented before any work, and matched by the decrement after mSyncItems.await().
		syncIdlingResource.increment()
		prepareSyncItems()
		val startTime = System.currentTimeMillis()
		mSyncItems.prepare()
		val action: String? = intent.action
		var notebook: NBNotebook? = null
		try {
			when (action) {
				"com.lanrilor.notebook.ews.EWSService.ACTION_SYNC" -> {
					Timber.tag(TAG).d("onHandleIntent(ACTION_SYNC)")
					validateLicense()
					// A missing SYNC_SERVER_ID gives -1, and that is passed to the notebook
					// lookup.
					val id = intent.getLongExtra("SYNC_SERVER_ID", -1)
					notebook = dataManager.getNotebookById(id)
					sync(id, notebook)
				}
				"com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_ITEM" -> {
					Timber.tag(TAG).d("onHandleIntent(ACTION_SYNC_ITEM)")
					val itemId = intent.getLongExtra("ID", -1)
					// FOLDER_CLASS carries the ordinal of a FolderClass constant, so the sender
					// must use the same enum order.
					val itemFolderClass = FolderClass.values()[intent.getIntExtra("FOLDER_CLASS", -1)]
					notebook = dataManager.getNotebookOfItem(itemFolderClass, itemId)
					handleSyncItem(intent, notebook, itemId, itemFolderClass)
				}
				"com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_CLEAR_LOCKED" -> {
					Timber.tag(TAG).d("onHandleIntent(ACTION_CLEAR_LOCKED)")
					validateLicense()
					clearLocked()
				}
				"com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_FOLDER" -> {
					Timber.tag(TAG).d("onHandleIntent(ACTION_SYNC_FOLDER)")
					val folderId = intent.getLongExtra("ID", -1)
					notebook = dataManager.getNotebookByFolder(folderId)
					handleFolderSync(notebook, folderId)
				}
				else -> {
					Timber.tag(TAG).d("onHandleIntent(%s)", action)
				}
			}
		} catch (ex: ServerAuthException) {
			Timber.tag(TAG).e(ex)
			// notebook stays null if the exception came before a notebook was looked up, and then
			// no status is written.
			notebook?.let {
				handleServerException(it)
			}
			snackRepository.showSnackNotification(SnackNotification.AuthenticationIssue())

		} catch (ex: ServerException) {
			Timber.tag(TAG).e(ex)
			notebook?.let {
				handleServerException(it)
			}

		} catch (ex: IllegalArgumentException) {
			Timber.tag(TAG).e(ex)
		}

		// Blocks on mSyncItems before the decrement, so the idling resource goes idle only after
		// this wait returns.
		mSyncItems.await()
		syncIdlingResource.decrement()
		val duration = System.currentTimeMillis() - startTime
		Timber.tag(TAG).w("Finish onHandleIntent() after %d ms", duration)
	}

	private fun validateLicense() {
		if (!licenceService.isLicensed()) {
			throw ServerLicenseExpiredException()
		}
	}

}
