/*
 * Keeps each notebook item's sync state in its SyncStatus fields and forwards sync commands to the
 * notes and tasks EWS services through SyncCommand, using the held Context. Locking saves the
 * item's current status as its status before lock and sets LOCK. beginSyncIfNotConflict and
 * resumeFromLock later decide from that saved status, and unlockItem hands over to the item's own
 * unlock. Notebook-wide commands go to both services, while item and folder commands pick one
 * service from the item's class or FolderClass.
 */
package app.sync2;

import android.content.Context;
import android.content.Intent;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.ISyncable;
import com.lormevio.solrodor.model.IUserFolder;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.service.ews.EWSNotesService;
import com.lormevio.solrodor.service.ews.EWSTasksService;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;
import com.lormevio.solrodor.service.sync.SyncCommand;

import solrodor.di.ObjectGraphController;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncManagerImpl implements SyncManager {

  public final Context context;

  @Inject
  public SyncManagerImpl(Context context) {
    this.context = context;
  }

  @Override
  public void deleteNotebook(long notebookId) {
    // Notebook-wide commands such as this one go to both services, notes first and then tasks.
    SyncCommand.deleteNotebook(EWSNotesService.class, context, notebookId);
    SyncCommand.deleteNotebook(EWSTasksService.class, context, notebookId);
  }

  @Override
  public boolean beginSyncIfNotConflict(NBNotebookItem item) {
    // Reads the status saved at lock time, not the current one: an item locked while in CONFLICT
    // returns false and keeps its status.
    if (item.getSyncStatusBeforeLock() != SyncStatus.CONFLICT) {
      item.setSyncStatus(SyncStatus.SYNCING_TO_EXCHANGE);
      return true;
    }
    return false;
  }

  @Override
  public void markForSync(NBNotebookItem item) {
    // Overwriting the saved status with NON_SYNCED means a later beginSyncIfNotConflict on this
    // item returns true.
    item.setSyncStatusBeforeLock(SyncStatus.NON_SYNCED);
    item.setSyncStatus(SyncStatus.SYNCING_TO_EXCHANGE);
  }

  @Override
  public void lockItem(NBNotebookItem item) {
    if (item instanceof NBNote) {
      NBNote note = (NBNote) item;
      // A note already in LOCK is left alone, so locking it twice keeps the status from before the
      // first lock.
      if (note.getSyncStatus() != SyncStatus.LOCK) {
        note.setSyncStatusBeforeLock(note.getSyncStatus());
        note.setSyncStatus(SyncStatus.LOCK);
      }
    }
    if (item instanceof NBTask) {
      NBTask task = (NBTask) item;
      // Tasks skip that check, so locking a task twice stores LOCK as its status before lock.
      // Items that are neither notes nor tasks are not changed.
      task.setSyncStatusBeforeLock(task.getSyncStatus());
      task.setSyncStatus(SyncStatus.LOCK);
    }
  }

  @Override
  public void clearLockedStatus(long notebookId) {
    SyncCommand.clearLockedStatus(EWSNotesService.class, context, notebookId);
    SyncCommand.clearLockedStatus(EWSTasksService.class, context, notebookId);
  }

  @Override
  public boolean resumeFromLock(NBNotebookItem item) {
    // Returns true only when the saved status is itself LOCK, as happens after a task is locked
    // twice.
    if (item.getSyncStatusBeforeLock() == SyncStatus.LOCK) {
      item.setSyncStatus(SyncStatus.SYNCING_TO_EXCHANGE);
      return true;
    }
    return false;
  }

  @Override
  public boolean isSyncing(ISyncable item) {
    return item.getSyncStatus() == SyncStatus.SYNCING_TO_EXCHANGE
        || item.getSyncStatus() == SyncStatus.SYNCING_FROM_EXCHANGE;
  }

  @Override
  public boolean isNotebookSyncing(NBNotebook notebook, FolderClass folderType) {
    switch (folderType) {
      case Task:
        // Notebooks keep their own NBNotebook.SyncStatus for each folder class, and any folder
        // class other than Task or StickyNote reports false.
        return notebook.getTasksSyncStatus() == NBNotebook.SyncStatus.SYNCING;
      case StickyNote:
        return notebook.getNotesSyncStatus() == NBNotebook.SyncStatus.SYNCING;
      default:
        return false;
    }
  }

  @Override
  public void resetSync(NBNotebookItem item) {
    item.setSyncStatus(SyncStatus.SYNCED);
    item.setExchangeId(null);
    item.setExchangeChangeKey(null);
  }

  @Override
  public void unlockItem(NBNotebookItem item) {
    // Unlock runs only for items that are currently in LOCK, and the note or task class decides
    // which status it restores.
    if (item instanceof NBNote && item.getSyncStatus() == SyncStatus.LOCK) {
      ((NBNote) item).unlock();
    }
    if (item instanceof NBTask && item.getSyncStatus() == SyncStatus.LOCK) {
      ((NBTask) item).unlock();
    }
  }

  @Override
  public boolean isSyncComplete(NBNotebookItem item) {
    return item.getSyncStatus() == SyncStatus.SYNCED
        || item.getSyncStatus() == SyncStatus.SYNC_FROM_EXCHANGE_FAIL
        || item.getSyncStatus() == SyncStatus.SYNC_TO_EXCHANGE_FAIL
        || item.getSyncStatus() == SyncStatus.SYNCING_TO_EXCHANGE;
  }

  @Override
  public void startSyncItem(NBNotebookItem item) {
    // The type checks are separate ifs, so an item matching more than one type gets each matching
    // command. A folder whose class is neither Task nor StickyNote starts nothing.
    if (item instanceof NBNote) {
      SyncCommand.startSyncItem(
          EWSNotesService.class, FolderClass.StickyNote, context, item.getId());
    }
    if (item instanceof NBTask) {
      SyncCommand.startSyncItem(EWSTasksService.class, FolderClass.Task, context, item.getId());
    }

    if (item instanceof NBFolder) {
      NBFolder folder = (NBFolder) item;
      switch (folder.getFolderClass()) {
        case Task:
          SyncCommand.startSyncFolder(EWSTasksService.class, context, item.getId());
          break;
        case StickyNote:
          SyncCommand.startSyncFolder(EWSNotesService.class, context, item.getId());
          break;
        default: {
          break;
        }
      }
    }
  }

  @Override
  public void startSyncServer(long notebookId) {
    SyncCommand.startSyncServer(EWSNotesService.class, context, notebookId);
    SyncCommand.startSyncServer(EWSTasksService.class, context, notebookId);
    // The flagged-items service is started through the object graph's service launcher rather than
    // SyncCommand, so the graph must be set up before this call.
    Intent starterIntent = EwsFlaggedItemsService.newIntent(context);
    ObjectGraphController.getGraph().getServiceLauncher().launch(context, starterIntent);
  }

  @Override
  public void stopService() {
    // Only the notes and tasks services get a stop command here.
    SyncCommand.stopService(EWSNotesService.class, context);
    SyncCommand.stopService(EWSTasksService.class, context);
  }

  @Override
  public boolean canSync(NBNotebookItem item) {
    // For example, an item in SYNC_TO_EXCHANGE_FAIL, CONFLICT or LOCK can enter sync again, while
    // one in SYNC_FROM_EXCHANGE_FAIL cannot.
    return item.getSyncStatus() != SyncStatus.SYNCING_FROM_EXCHANGE
        && item.getSyncStatus() != SyncStatus.SYNCING_TO_EXCHANGE
        && item.getSyncStatus() != SyncStatus.SYNC_FROM_EXCHANGE_FAIL;
  }

  @Override
  public void startSyncFolder(IUserFolder folder) {
    switch (folder.getFolderClass()) {
      case Task:
        // Folders are addressed by the local part of their unified id.
        SyncCommand.startSyncFolder(EWSTasksService.class, context, folder.getUniId().getLocalId());
        break;
      case StickyNote:
        SyncCommand.startSyncFolder(EWSNotesService.class, context, folder.getUniId().getLocalId());
        break;
      default: {
        break;
      }
    }
  }

  @Override
  public void markSyncingFromExchange(NBNotebookItem item) {
    item.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
  }

  @Override
  public void markDeleted(NBNotebookItem item) {
    item.setSyncStatus(SyncStatus.DELETED);
  }

  @Override
  public boolean isSyncFromExchangeFailed(NBNotebookItem item) {
    return item.getSyncStatus() == SyncStatus.SYNC_FROM_EXCHANGE_FAIL;
  }

  @Override
  public boolean isConflict(ISyncable item) {
    return item.getSyncStatus() == SyncStatus.CONFLICT;
  }

  @Override
  public boolean isDeleted(NBNotebookItem item) {
    return item.getSyncStatus() == SyncStatus.DELETED;
  }

  @Override
  public boolean isSynced(NBNotebookItem item) {
    return item.getSyncStatus() == SyncStatus.SYNCED;
  }
}
