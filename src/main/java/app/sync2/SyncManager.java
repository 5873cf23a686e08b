package app.sync2;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.ISyncable;
import com.lormevio.solrodor.model.IUserFolder;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBNotebookItem;

public interface SyncManager {

  /**
   * Request deletion of the notebook in the sync services
   * @param notebookId id of the notebook
   */
  void deleteNotebook(long notebookId);

  /**
   * Mark item as syncing to exchange if its state before lock is different from conflict
   * @param item item to sync
   * @return true if sync started
   */
  boolean beginSyncIfNotConflict(NBNotebookItem item);

  /**
   * Item should be sent to server
   * @param item item to send
   */
  void markForSync(NBNotebookItem item);

  /**
   * Lock item, remembering its previous sync status
   * @param item item to lock
   */
  void lockItem(NBNotebookItem item);


  /**
   * Sets the item's status to SYNCING_FROM_EXCHANGE.
   */
  void markSyncingFromExchange(NBNotebookItem note);

  /**
   * Clear locked status of the notebook items in the sync services
   * @param notebookId id of the notebook
   */
  void clearLockedStatus(long notebookId);

  /**
   * Return true if on sync conflict
   */
  boolean isConflict(ISyncable syncable);

  /**
   * Sets SYNCING_TO_EXCHANGE and returns true only when the status saved before lock is LOCK.
   */
  boolean resumeFromLock(NBNotebookItem item);

  /**
   * Sets the item's status to DELETED.
   */
  void markDeleted(NBNotebookItem item);

  boolean isDeleted(NBNotebookItem item);

  /**
   * Return true if item is in sync state
   */
  boolean isSyncing(ISyncable syncable);

  /**
   * Only Task and StickyNote folder types can report syncing.
   */
  boolean isNotebookSyncing(NBNotebook mNotebook, FolderClass type);

  boolean isSynced(NBNotebookItem item);

  /**
   * Marks the item synced and clears its exchange id and change key.
   */
  void resetSync(NBNotebookItem item);

  boolean isSyncFromExchangeFailed(NBNotebookItem item);

  /**
   * Unlocks only items whose current status is LOCK.
   */
  void unlockItem(NBNotebookItem item);

  /**
   * Return true if item is synced, failed to sync or is syncing to exchange
   */
  boolean isSyncComplete(NBNotebookItem item);

  /**
   * Start sync process for item
   * @param item item to sync
   */
  void startSyncItem(NBNotebookItem item);


  /**
   * Start sync process for notebook
   * @param notebookId id of the notebook
   */
  void startSyncServer(long notebookId);

  /**
   * Stop the sync services
   */
  void stopService();

  /**
   * Return true if item can enter sync process
   */
  boolean canSync(NBNotebookItem item);

  /**
   * Inform sync system that folder need sync
   * @param folder folder to sync
   */
  void startSyncFolder(IUserFolder folder);
}
