/*
 * Synchronises the items of one folder between the local store and a server reached through
 * IServer. syncItemsForFolder first pushes each local item that is neither SYNCED nor trashed
 * through syncItemToServer, which chooses create, pull, push or delete from the item's SyncStatus.
 * It then drains and recreates the attachment executor, and pulls the server's created, updated
 * and deleted lists through syncItemsHierarchy. Attachment work is queued on one
 * AttachmentSyncExecutor that this object owns, so prepare must create it before items are
 * submitted and await shuts it down. continueChecker is called with the notebook id before each
 * item and between server calls.
 */
package com.lormevio.solrodor.service.sync;

import android.database.Cursor;
import android.text.TextUtils;

import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.service.sync.e.ServerAuthException;
import com.lormevio.solrodor.service.sync.e.ServerConflictException;
import com.lormevio.solrodor.service.sync.e.ServerException;
import com.lormevio.solrodor.service.sync.e.ServerNetworkException;
import com.lormevio.solrodor.service.sync.e.ServerNotFoundException;
import com.lormevio.solrodor.service.sync.i.IAttachment;
import com.lormevio.solrodor.service.sync.i.IServer;
import com.lormevio.solrodor.service.sync.i.IServerId;
import com.lormevio.solrodor.service.sync.i.IServerItem;

import timber.log.Timber;

import app.bitmap.CursorUtils;

import app.sync2.ItemSyncDispatcher;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

import app.data.SolrodorDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.di2.CredentialComponent.EwsComponentBuilder;

import app.attachment3.AttachmentFileProvider;

import app.ews.service.ContinueChecker;

import app.ews.AttachmentSyncExecutor;

public class SyncItems {
   private final String TAG = SyncItems.class.getSimpleName();
   /**
    * Called with a notebook id throughout this class. It is the hook that lets a long sync of one
    * notebook stop partway, through the InterruptedException its callers declare.
    */
   private final ContinueChecker continueChecker;
   private final SolrodorDataManager dataManager;
   private final ItemSyncDispatcher syncManager;
   /**
    * Decides the outcome when local and server changes collide: direction conflicts, change-key
    * mismatches and server conflict exceptions.
    */
   private final IItemsConflictResolver conflictResolver;
   /**
    * Built here rather than injected, and owned by this object, which creates it in prepare,
    * drains it in await and drops one notebook's queued tasks in cleanAllTaskForNB.
    */
   private final AttachmentSyncExecutor executor;

   public SyncItems(ContinueChecker continueChecker, SolrodorDataManager dataManager, AttachmentFileProvider attachmentFileProvider, ItemSyncDispatcher syncManager, EwsComponentBuilder ewsComponentBuilder, IItemsConflictResolver conflictResolver) {
      this.continueChecker = continueChecker;
      this.dataManager = dataManager;
      this.syncManager = syncManager;
      this.conflictResolver = conflictResolver;
      this.executor = new AttachmentSyncExecutor(dataManager, attachmentFileProvider, ewsComponentBuilder);
   }

   // Deletes the folder's local items that were not part of the given synced ids.
   private void cleanJustCreated(NBFolder folder, List<Long> syncedIds) {
      Timber.tag(this.TAG).d("cleanJustCreated() -> " + folder);
      // The loop is driven by a position counter checked against getCount, not by moveToNext's
      // return value. An empty cursor therefore runs zero iterations even though moveToFirst
      // fails.
      int position = 0;
      Cursor cursor = this.dataManager.getFolderCursor(folder.getId(), folder.getFolderClass());

      try {
         cursor.moveToFirst();

         while (position < cursor.getCount()) {
            long itemId = CursorUtils.getLong(cursor, folder.getItemIdColumnName());
            // syncedIds holds the local ids pushed earlier in this run. Any row from this cursor
            // not in that list is deleted. Lookup is linear, because syncItemsForFolder passes a
            // LinkedList.
            if (!syncedIds.contains(itemId)) {
               // Only StickyNote and Task rows are deleted. Rows of any other folder class are
               // kept.
               switch (folder.getFolderClass()) {
               case StickyNote:
                  this.dataManager.deleteNoteById(itemId);
                  break;
               case Task:
                  this.dataManager.deleteTask(itemId);
                  break;
               default:
                  break;
               }
            }

            ++position;
            cursor.moveToNext();
         }
      } catch (Throwable e) {
         if (cursor != null) {
            try {
               cursor.close();
            } catch (Throwable closeError) {
               e.addSuppressed(closeError);
            }
         }

         throw e;
      }

      cursor.close();
   }

   /**
    * Creates the item under the folder's server id and saves it at once, so the server-side
    * identity is stored before any follow-up call. A conflict on the update after create becomes a
    * plain ServerException, which syncItemToServer turns into SYNC_TO_EXCHANGE_FAIL. Items with
    * attachments are handed to the executor with an empty list of existing server attachments.
    * Only items without attachment support are marked SYNCED here.
    */
   private void createItemOnEWS(IServer server, NBNotebookItem item, NBFolder folder, long notebookId) throws ServerException, InterruptedException {
      Timber.tag(this.TAG).d("createItemOnEWS() -> " + item + " , folder: " + folder);
      server.createItemOnServer(item, server.getServerId(folder));
      this.dataManager.saveItem(item);
      if (item.needUpdateAfterCreate()) {
         try {
            server.updateItemOnServer(item);
         } catch (ServerConflictException e) {
            Timber.e(e);
            throw new ServerException();
         }

         this.dataManager.saveItem(item);
      }

      if (item.supportAttachments()) {
         this.executor.submit(item, Collections.EMPTY_LIST, notebookId);
      } else {
         item.setSyncStatus(SyncStatus.SYNCED);
         this.dataManager.saveItem(item);
      }
   }

   /**
    * If the server reports the item as not found, it is treated as already gone and the local row
    * is deleted too. Any other ServerException leaves the local row in place and propagates.
    */
   private void deleteItemOnEWS(IServer server, NBNotebookItem item) throws ServerException {
      Timber.tag(this.TAG).d("createItemOnEWS() -> " + item);

      try {
         server.deleteItemOnServer(server.getServerId(item));
         this.dataManager.deleteItem(item);
      } catch (ServerNotFoundException e) {
         this.dataManager.deleteItem(item);
      }

   }

   /**
    * Handles items the server reports as new. A matching local item loses its just-created flag.
    * Unless it was pushed earlier in this run, a change-key mismatch means either resolving a
    * direction conflict (a local push is pending) or pulling the server copy. With no local match,
    * a new item is created, marked as syncing from the server, given the server's id and change
    * key, and pulled. Every entry in the returned list is true.
    */
   private List<Boolean> processCreateItems(IServer server, List<IServerItem> serverItems, NBFolder folder, List<Long> syncedIds) throws InterruptedException, ServerAuthException {
      Timber.tag(this.TAG).d("processCreateItems() -> " + folder);
      ArrayList results = new ArrayList();
      Iterator iterator = serverItems.iterator();

      while(iterator.hasNext()) {
         IServerItem serverItem = (IServerItem)iterator.next();
         this.continueChecker.continueQ(folder.getNotebookId());
         NBNotebookItem localItem = server.getLocalItemFor(folder.getNotebookId(), serverItem, folder.getFolderClass());
         if (localItem != null) {
            // This runs for every matched item, including ones pushed earlier in this run.
            localItem.setJustCreated(false);
            this.dataManager.updateItem(localItem);
            if (!syncedIds.contains(localItem.getId())) {
               if (!server.equalsServerChangeKeys(localItem, serverItem)) {
                  if (SyncUtils.isSyncingToExchange(localItem.getSyncStatus())) {
                     this.conflictResolver.resolveDirectionConflict(server, localItem, serverItem);
                  } else {
                     localItem.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
                     this.dataManager.saveItem(localItem);
                     this.syncItemToServer(server, localItem, folder, folder.getNotebookId());
                  }
               }

               this.dataManager.saveItem(localItem);
            }
         } else {
            NBNotebookItem newItem = this.dataManager.createItem(folder, "", false);
            // A null from createItem stops the whole run by raising InterruptedException.
            if (newItem == null) {
               throw new InterruptedException();
            }

            try {
               this.syncManager.markSyncingFromExchange(newItem);
               server.setServerChangeKey(newItem, serverItem.getChangeKey());
               server.setServerId(newItem, serverItem);
               Timber.tag(this.TAG).d("createdItem: %s", newItem);
               this.dataManager.saveItem(newItem);
               this.syncItemToServer(server, newItem, folder, folder.getNotebookId());
            } catch (NullPointerException e) {
               Timber.e(e, "Known issue");
            }
         }

         results.add(true);
      }

      return results;
   }

   /**
    * Deletes the local copy of each id the server reports as deleted. The entry is false when no
    * local item matches or the item is LOCK, and true otherwise.
    */
   private List<Boolean> processDeleteItems(IServer server, List<IServerId> serverIds, NBFolder folder) throws InterruptedException {
      Timber.tag(this.TAG).d("processDeleteItems() -> %s", folder);
      ArrayList results = new ArrayList();
      Iterator iterator = serverIds.iterator();

      while(iterator.hasNext()) {
         IServerId serverId = (IServerId)iterator.next();
         this.continueChecker.continueQ(folder.getNotebookId());
         NBNotebookItem localItem = server.getLocalItemFor(folder.getNotebookId(), serverId, folder.getFolderClass());
         if (localItem != null && localItem.getSyncStatus() != SyncStatus.LOCK) {
            this.dataManager.deleteItem(localItem);
            results.add(true);
         } else {
            results.add(false);
         }
      }

      return results;
   }

   /**
    * The order is creates, updates, deletes, then local cleanup. The folder's sync state is stored
    * only after all four succeed. If any step throws, the folder keeps its previous sync state.
    */
   private void syncItemsHierarchy(IServer server, NBFolder folder, List<Long> syncedIds) throws ServerException, InterruptedException {
      Timber.tag(this.TAG).d("syncItemsHierarchy() -> " + folder);
      ArrayList createdItems = new ArrayList();
      ArrayList updatedItems = new ArrayList();
      ArrayList deletedIds = new ArrayList();
      String syncState = server.syncItemHierarchy(folder, createdItems, updatedItems, deletedIds);
      this.processCreateItems(server, createdItems, folder, syncedIds);
      this.processUpdateItems(server, updatedItems, folder);
      this.processDeleteItems(server, deletedIds, folder);
      this.cleanJustCreated(folder, syncedIds);
      folder.setExchangeItemsSyncStatus(syncState);
      this.dataManager.updateFolder(folder);
   }

   /**
    * Does nothing when the server item has an empty change key. Otherwise, if a push is pending
    * and the keys differ, the resolver decides. If a pull is pending, the server fields are copied
    * into the local item. In both cases, and in any other status, the server's change key is then
    * adopted and saved.
    */
   private void updateItemFromResponse(IServer server, IServerItem serverItem, NBNotebookItem item) {
      Timber.tag(this.TAG).d("updateItemFromResponse() -> " + item + " , serverItem: " + String.valueOf(serverItem.getId()));
      if (!TextUtils.isEmpty(serverItem.getChangeKey())) {
         SyncStatus status = item.getSyncStatus();
         if (status == SyncStatus.SYNCING_TO_EXCHANGE) {
            if (!server.equalsServerChangeKeys(item, serverItem)) {
               this.conflictResolver.resolveChangeKeysConflict(server, item, serverItem);
            }
         } else if (status == SyncStatus.SYNCING_FROM_EXCHANGE) {
            server.applyServerItemToLocal(item, serverItem);
         }

         server.setServerChangeKey(item, serverItem.getChangeKey());
         this.dataManager.saveItem(item);
      }

   }

   /**
    * continueQ runs both before the server update and after the save. A notebook cancelled between
    * those two points keeps its server update but never submits its attachments. A
    * ServerConflictException is handed to the resolver, and the item is saved in whatever state
    * the resolver leaves it.
    */
   private void updateItemOnEWS(IServer server, NBNotebookItem item, NBFolder folder, List<IAttachment> attachments, long notebookId) throws ServerAuthException, ServerException, InterruptedException {
      Timber.tag(this.TAG).d("createItemOnEWS() -> " + item + " , folder: " + folder);

      try {
         this.continueChecker.continueQ(notebookId);
         server.updateItemOnServer(item);
         this.dataManager.saveItem(item);
         this.continueChecker.continueQ(notebookId);
         if (item.supportAttachments()) {
            this.executor.submit(item, attachments, notebookId);
         } else {
            item.setSyncStatus(SyncStatus.SYNCED);
            this.dataManager.saveItem(item);
         }
      } catch (ServerConflictException e) {
         this.conflictResolver.resolveServerConflictException(e, server, item);
         this.dataManager.saveItem(item);
      }
   }

   /**
    * Shuts the executor down and waits for it. prepare must run again before more attachment work
    * is submitted.
    */
   public void await() {
      Timber.tag(this.TAG).d("await()");
      this.executor.shutdownAndAwait();
   }

   public void cleanAllTaskForNB(long notebookId) {
      Timber.tag(this.TAG).d("cleanAllTaskForNB() -> " + notebookId);
      this.executor.removeTasks(notebookId);
   }

   public void prepare() {
      Timber.tag(this.TAG).d("prepare()");
      this.executor.createExecutor();
   }

   /**
    * If the local item has no pending push (status is neither SYNC_TO_EXCHANGE_FAIL nor
    * SYNCING_TO_EXCHANGE), a change-key mismatch triggers a pull. Otherwise the resolver picks a
    * status, and the item is synced again only if that status is SYNCING_TO_EXCHANGE or
    * SYNCING_FROM_EXCHANGE. The method always returns true.
    */
   @VisibleForTesting
   public boolean processUpdate(@NonNull IServer server, @NonNull NBNotebookItem item, @NonNull IServerItem serverItem, @NonNull NBFolder folder) throws InterruptedException, ServerAuthException {
      if (item.getSyncStatus() != SyncStatus.SYNC_TO_EXCHANGE_FAIL && item.getSyncStatus() != SyncStatus.SYNCING_TO_EXCHANGE) {
         if (!server.equalsServerChangeKeys(item, serverItem)) {
            item.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
            this.dataManager.saveItem(item);
            this.syncItemToServer(server, item, folder, folder.getNotebookId());
         }
      } else {
         this.conflictResolver.resolveDirectionConflict(server, item, serverItem);
         this.dataManager.saveItem(item);
         if (item.getSyncStatus() == SyncStatus.SYNCING_TO_EXCHANGE || item.getSyncStatus() == SyncStatus.SYNCING_FROM_EXCHANGE) {
            this.syncItemToServer(server, item, folder, folder.getNotebookId());
         }
      }

      return true;
   }

   /**
    * The entry is false when no local item matches or the local item is LOCK. Otherwise it is
    * processUpdate's result, which is always true.
    */
   @VisibleForTesting
   public List<Boolean> processUpdateItems(IServer server, List<IServerItem> serverItems, NBFolder folder) throws InterruptedException, ServerAuthException {
      Timber.tag(this.TAG).d("processUpdateItems() -> " + folder);
      ArrayList results = new ArrayList();
      Iterator iterator = serverItems.iterator();

      while(iterator.hasNext()) {
         IServerItem serverItem = (IServerItem)iterator.next();
         this.continueChecker.continueQ(folder.getNotebookId());
         NBNotebookItem localItem = server.getLocalItemFor(folder.getNotebookId(), serverItem, folder.getFolderClass());
         if (localItem == null) {
            Timber.w("missed note on update, something is wrong");
            results.add(false);
         } else if (localItem.getSyncStatus() != SyncStatus.LOCK) {
            results.add(this.processUpdate(server, localItem, serverItem, folder));
         } else {
            results.add(false);
         }
      }

      return results;
   }

   /**
    * Returns false for a failed create, a network error, a null server item or a failed delete,
    * and true otherwise. For example, an item in SYNC_TO_EXCHANGE_FAIL with a server id becomes
    * SYNCING_TO_EXCHANGE, is fetched, adopts the server change key, and is pushed through
    * updateItemOnEWS.
    */
   public boolean syncItemToServer(IServer server, NBNotebookItem item, NBFolder folder, long notebookId) throws InterruptedException, ServerAuthException {
      Timber.tag(this.TAG).d("syncItemToServer() -> " + item + " , folder: " + folder);
      this.continueChecker.continueQ(notebookId);
      // status keeps the value from before the retry conversions below. The CONFLICT/LOCK check
      // and the network-error fail status are both based on this original value.
      SyncStatus status = item.getSyncStatus();
      if (status == SyncStatus.SYNC_TO_EXCHANGE_FAIL) {
         item.setSyncStatus(SyncStatus.SYNCING_TO_EXCHANGE);
      }

      if (status == SyncStatus.SYNC_FROM_EXCHANGE_FAIL) {
         item.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
      }

      // CONFLICT and LOCK items are left untouched and count as success.
      if (status != SyncStatus.CONFLICT && status != SyncStatus.LOCK) {
         // Trashed items are skipped but still count as success.
         if (item.inTrash()) {
            return true;
         } else if (!server.hasServerId(item)) {
            try {
               this.createItemOnEWS(server, item, folder, notebookId);
            } catch (ServerException e) {
               Timber.tag(this.TAG).e(e, "create note:" + item + " on EWS Error");
               item.setSyncStatus(SyncStatus.SYNC_TO_EXCHANGE_FAIL);
               this.dataManager.saveItem(item);
               return false;
            }

            return true;
         } else {
            try {
               IServerItem serverItem;
               try {
                  serverItem = server.getServerItem(item);
               } catch (ServerNetworkException e) {
                  // On a network error the fail status is derived from the original status, not
                  // from the retry status set above.
                  SyncUtils.setFailStatus(status, item);
                  this.dataManager.saveItem(item);
                  return false;
               }

               if (serverItem == null) {
                  Timber.w("unexpected stateView " + item);
                  return false;
               }

               this.continueChecker.continueQ(notebookId);
               this.updateItemFromResponse(server, serverItem, item);
               this.continueChecker.continueQ(notebookId);
               // The branch uses the status after updateItemFromResponse and any resolver
               // decision, not the status read at the start.
               if (item.getSyncStatus() == SyncStatus.SYNCING_FROM_EXCHANGE) {
                  if (item.supportAttachments()) {
                     this.executor.submit(item, server.getAttachmentsForItem(serverItem), notebookId);
                  } else {
                     item.setSyncStatus(SyncStatus.SYNCED);
                     this.dataManager.saveItem(item);
                  }
               } else if (item.getSyncStatus() == SyncStatus.SYNCING_TO_EXCHANGE) {
                  try {
                     this.continueChecker.continueQ(notebookId);
                     this.updateItemOnEWS(server, item, folder, server.getAttachmentsForItem(serverItem), notebookId);
                  } catch (ServerException e) {
                     Timber.e(e, "updating note on EWS was failed");
                     item.setSyncStatus(SyncStatus.SYNC_TO_EXCHANGE_FAIL);
                     this.dataManager.saveItem(item);
                  }
               } else if (item.getSyncStatus() == SyncStatus.DELETED) {
                  try {
                     this.deleteItemOnEWS(server, item);
                  } catch (ServerException e) {
                     Timber.e(e, "deleting note was failed");
                     return false;
                  }
               }

               return true;
            } catch (ServerNotFoundException e) {
               // The item is gone on the server, so the local copy is removed as well.
               this.dataManager.deleteItem(item);
               // This catch covers ServerNotFoundException raised anywhere in the outer try. The
               // method still returns true afterwards.
               Timber.w("Item NOtFOund on get stage");
            }

            return true;
         }
      } else {
         return true;
      }
   }

   /**
    * A null folder or one marked DELETED is skipped entirely. Each item's id is recorded whether
    * its push succeeded or not, so cleanJustCreated keeps it either way. ServerAuthException and
    * InterruptedException propagate. A ServerException from the hierarchy step only sets
    * failStatus on the folder.
    */
   public void syncItemsForFolder(NBFolder folder, IServer server, SyncStatus failStatus) throws InterruptedException, ServerAuthException {
      Timber.tag(this.TAG).d("syncItemsForFolder() -> " + folder);
      if (folder != null && folder.getSyncStatus() != SyncStatus.DELETED) {
         LinkedList syncedIds = new LinkedList();
         Cursor cursor = this.dataManager.getCursorForFolder(folder);
         cursor.moveToFirst();

         for(int position = 0; position < cursor.getCount(); ++position) {
            long itemId = CursorUtils.getLong(cursor, folder.getItemIdColumnName());
            NBNotebookItem item = this.dataManager.getItem(folder.getFolderClass(), itemId);
            if (item != null && item.getSyncStatus() != SyncStatus.SYNCED && !item.inTrash()) {
               if (!this.syncItemToServer(server, item, folder, folder.getNotebookId())) {
                  // This is the single-argument overload, unlike the two-argument call inside
                  // syncItemToServer.
                  SyncUtils.setFailStatus(item);
                  this.dataManager.saveItem(item);
               }

               syncedIds.add(itemId);
            }

            cursor.moveToNext();
         }

         cursor.close();
         // When anything was pushed, queued attachment work is drained first. A fresh executor is
         // then created for attachments submitted while pulling.
         if (syncedIds.size() > 0) {
            this.await();
            this.prepare();
         }

         try {
            this.syncItemsHierarchy(server, folder, syncedIds);
         } catch (ServerException e) {
            Timber.e(e, "sync items for folder failed");
            SyncUtils.setFailStatus(failStatus, folder);
         }
      }

   }
}
