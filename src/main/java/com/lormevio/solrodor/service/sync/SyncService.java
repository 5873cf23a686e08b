/*
 * Runs a two-way sync of one notebook's folder tree, and through SyncItems its items, between the
 * local store and an Exchange server plus a sharing service; subclasses supply the servers, the
 * folder class and the conflict resolver. The public entry points sync, syncFolder and syncItem
 * mark the notebook as syncing, then push dirty local folders up, pull the server's folder
 * hierarchy and shared-with-me folders down, and pass each folder through actionSyncFolder2, which
 * hands item work to the shared mSyncItems worker. Progress is held in each folder's SyncStatus
 * and written through dataManager as it changes, so later steps re-read folders instead of
 * trusting stale copies. prepareSyncItems must have run before any entry point, because all three
 * use mSyncItems.
 */
package com.lormevio.solrodor.service.sync;

import app.ews.service.EwsServerIdentity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.NBEntity;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.service.sync.e.ServerAuthException;
import com.lormevio.solrodor.service.sync.e.ServerException;
import com.lormevio.solrodor.service.sync.e.ServerNetworkException;
import com.lormevio.solrodor.service.sync.e.ServerNotFoundException;
import com.lormevio.solrodor.service.sync.i.IServer;
import com.lormevio.solrodor.service.sync.i.IServerFolder;
import com.lormevio.solrodor.service.sync.i.ISharedFolder;
import com.lormevio.solrodor.service.sync.i.ISharedRecord;
import com.lormevio.solrodor.service.sync.i.ISharesFolder;

import app.sharing.SharingService;

import app.bitmap.CursorUtils;

import app.sync2.ItemSyncDispatcher;

import androidx.annotation.NonNull;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import app.di2.CredentialComponent;

import org.json.JSONArray;
import org.json.JSONException;

import app.attachment3.AttachmentFileProvider;

/**
 * Background service that performs synchronization of data between the Mobile Client and EWS
 * The EWS specific implementation
 */
public abstract class SyncService extends CoreSyncService {

    /**
     * Injected dispatcher handed to SyncItems when prepareSyncItems builds it; it is not used
     * directly in this class.
     */
    @Inject
    public ItemSyncDispatcher syncManager;
    /**
     * Injected provider passed on to SyncItems for attachment handling during item sync.
     */
    @Inject
    public AttachmentFileProvider attachmentFileProvider;
    /**
     * Injected builder passed on to SyncItems at construction.
     */
    @Inject
    public CredentialComponent.EwsComponentBuilder ewsComponentBuilder;
    /**
     * Log tag built from the class name plus the folder class's share type, so log lines from each
     * subclass can be told apart.
     */
    private final String TAG;
    /**
     * Shared item-sync worker, null until prepareSyncItems creates it; every sync path calls await
     * on it before settling notebook or folder status.
     */
    public SyncItems mSyncItems = null;

    /**
     * getFolderClass is called from this constructor, so a subclass must be able to answer it
     * before its own fields are initialised.
     */
    public SyncService(final String name) {
        super(name);
        TAG = SyncService.class.getSimpleName() + "_" + getFolderClass().shareType();
    }

    /**
     * Returns the Exchange server and sharing service for a notebook; callers treat a null first
     * element as "no server" and give up with false.
     */
    @NonNull
    public abstract Pair<IServer, SharingService> getServers(NBNotebook notebook);

    /**
     * Folder class this service handles; every local query and the server root lookup are filtered
     * by it, so one subclass only touches folders of its class.
     */
    @NonNull
    public abstract FolderClass getFolderClass();

    /**
     * Resolver handed to SyncItems once, when prepareSyncItems creates it.
     */
    @NonNull
    public abstract IItemsConflictResolver getConflictResolver();

    /**
     * Resolves a folder id to its folder, notebook and server, then delegates to
     * actionSyncFolder2. Returns true when the folder no longer exists locally (nothing left to
     * do) and false when its notebook or server cannot be found.
     */
    private boolean actionSyncFolder(final long folderID, final NBFolder rootFolder) throws InterruptedException, ServerException {
        boolean result = true;

        Logger2.tag(TAG).info("actionSyncFolder2 -> " + folderID + " , rootFolder: " + rootFolder);

        // -1 is the "no folder" value; passing it throws IllegalArgumentException instead of
        // silently syncing nothing.
        assertLong("folderID is absent", folderID, -1L);

        final NBFolder folder = dataManager.findFolderById(folderID);
        if (folder == null) {
            return true;
        }

        final NBNotebook notebook = dataManager.getNotebookById(folder.getNotebookId());
        if (notebook == null) {
            return false;
        }

        final Pair<IServer, SharingService> services = getServers(notebook);
        final IServer server = services.getFirst();
        final SharingService shareService = services.getSecond();
        if (server == null) {
            return false;
        }

        result = actionSyncFolder2(server, shareService, folder, rootFolder);

        return result;
    }

    /**
     * Syncs one folder: moves its status into an in-progress state, either creates it on the
     * server or pulls its server state and pushes pending local edits, then queues its items.
     * Returns false on a handled server failure; ServerNotFoundException deletes the folder
     * locally and counts as success.
     */
    private boolean actionSyncFolder2(final IServer server, final SharingService shareService, NBFolder folder, final NBFolder rootFolder) throws InterruptedException, ServerException {
        boolean result = true;

        Logger2.tag(TAG).info("actionSyncFolder2 -> " + folder + " , rootFolder: " + rootFolder);

        final NBFolder parentFolder = dataManager.findFolderById(folder.getParentFolderId());

        // The status as it was before this step; it is used to pick the failure status on error
        // and is passed to syncItemsForFolder at the end.
        SyncStatus syncStatus = folder.getSyncStatus();
        // Status mapping: SYNCED and SYNC_FROM_EXCHANGE_FAIL become SYNCING_FROM_EXCHANGE,
        // SYNC_TO_EXCHANGE_FAIL becomes SYNCING_TO_EXCHANGE; any other status is left as is.
        if (syncStatus == SyncStatus.SYNCED) {
            folder.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
        }

        if (syncStatus == SyncStatus.SYNC_TO_EXCHANGE_FAIL) {
            folder.setSyncStatus(SyncStatus.SYNCING_TO_EXCHANGE);
        }

        if (syncStatus == SyncStatus.SYNC_FROM_EXCHANGE_FAIL) {
            folder.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
        }

        // A folder in conflict is left untouched: no status write, no server call and no item
        // sync.
        if (syncStatus == SyncStatus.CONFLICT) {
            return true;
        }

        // Persisting here matters because the folder is re-read from the store further down, and
        // that copy must carry the in-progress status.
        dataManager.updateFolder(folder);

        // A folder with no server id has never been created on the server, so it is pushed, and
        // its children are walked by syncFoldersToServer.
        if (!server.hasServerId(folder)) {
            result &= syncFoldersToServer(server, shareService, folder, parentFolder);
        } else {
            try {
                // Returns false when the folder was deleted locally because its server parent has
                // no local counterpart; sharing and status settling are then skipped.
                boolean foldersUpdated = updateFolderFromResponse(server, folder, rootFolder);
                if (foldersUpdated) {
                    try {
                        if (isSharingEnabled()) {
                            updateSharedFolderFromResponse(shareService, folder);
                        } else {
                            folder.setSharedStatus(SharedStatus.NONE);
                            dataManager.updateFolder(folder);
                        }
                    } catch (ServerNetworkException e) {
                        Logger2.tag(TAG).error(e, "Sharing server is unavailable");
                    }

                    if (folder.getSyncStatus() != SyncStatus.CONFLICT) {
                        // Re-read so that changes written by updateFolderFromResponse and the
                        // sharing update are seen; the folder may have been removed meanwhile,
                        // giving null.
                        folder = dataManager.findFolderById(folder.getId());
                        if (folder != null) {
                            // Pending local edits (SYNCING_TO_EXCHANGE) and local deletions are
                            // pushed now; a folder that was only being pulled is settled to
                            // SYNCED.
                            if (folder.getSyncStatus() == SyncStatus.SYNCING_TO_EXCHANGE || folder.getSyncStatus() == SyncStatus.DELETED) {
                                result &= syncFoldersToServer(server, shareService, folder, parentFolder);
                            } else if (folder.getSyncStatus() == SyncStatus.SYNCING_FROM_EXCHANGE) {
                                folder.setSyncStatus(SyncStatus.SYNCED);
                                dataManager.updateFolder(folder);
                            }
                        }
                    }
                }
            } catch (ServerNotFoundException e) {
                // The folder is gone on the server, so the local copy is dropped and the step
                // counts as success without item sync.
                dataManager.deleteFolder(folder.getId());
                return true;
            } catch (ServerException e) {
                // Other server errors turn the original status into its failure status, e.g. an
                // originally SYNCED folder is marked from the pre-step status rather than the
                // in-progress one, and item sync is skipped.
                SyncUtils.setFailStatus(syncStatus, folder);
                dataManager.updateFolder(folder);
                return false;
            }
        }

        // Items of a shared-with-me folder are synced only once the share is accepted; folders not
        // shared with the user always get item sync here.
        if (folder != null && (!folder.isSharesWithMe() || folder.isShareAccepted())) {
            mSyncItems.syncItemsForFolder(folder, server, syncStatus);
        }
        return result;
    }

    /**
     * Copies server id, change key and name onto a new local folder and marks it SYNCED both now
     * and before lock; it only changes the object, so the caller must insert it.
     */
    private void applyServerFolderToLocal(IServer server, NBFolder newFolder, IServerFolder serverFolder) {
        Logger2.tag(TAG).info("applyServerFolderToLocal() -> " + newFolder);

        server.setServerId(newFolder, serverFolder);
        server.setServerChangeKey(newFolder, serverFolder);
        newFolder.setName(serverFolder.getName());
        newFolder.setSyncStatus(SyncStatus.SYNCED);
        newFolder.setSyncStatusBeforeLock(SyncStatus.SYNCED);
        newFolder.setJustCreated(false);
    }

    /**
     * Deletes every local shared-with-me folder of the given class in the notebook; used when
     * sharing is disabled so stale shares disappear.
     */
    private void deleteAllSharedWithMeFolders(final long notebookId, final FolderClass folderClass) {
        List<NBFolder> folders = dataManager.getSharedWithMeFolders(notebookId, folderClass);
        for (NBFolder folder : folders) {
            dataManager.deleteFolder(folder.getId());
        }
    }

    /**
     * Settles a folder after syncFolder by reading its stored status: a folder in a to-Exchange
     * state becomes SYNCED or SYNC_TO_EXCHANGE_FAIL, one in a from-Exchange state becomes SYNCED
     * or SYNC_FROM_EXCHANGE_FAIL. For example SYNCING_TO_EXCHANGE with isOK false becomes
     * SYNC_TO_EXCHANGE_FAIL.
     */
    private void manageFolderStatus(long folderId, boolean isOK) {
        SyncStatus folderSyncStatus = dataManager.getFolderSyncStatus(folderId);

        // A missing folder (null status), a deleted one and one in conflict are left alone so
        // their pending handling is not overwritten.
        if (folderSyncStatus == null || folderSyncStatus == SyncStatus.DELETED || folderSyncStatus == SyncStatus.CONFLICT) {
            return;
        }
        if (SyncUtils.isSyncingToExchange(folderSyncStatus)) {
            dataManager.setFolderSyncStatus(folderId, isOK ? SyncStatus.SYNCED : SyncStatus.SYNC_TO_EXCHANGE_FAIL);
        } else if (SyncUtils.isSyncingFromExchange(folderSyncStatus)) {
            dataManager.setFolderSyncStatus(folderId, isOK ? SyncStatus.SYNCED : SyncStatus.SYNC_FROM_EXCHANGE_FAIL);
        }
    }

    /**
     * Marks the notebook SYNCED or SYNC_FAILED for this folder class; a notebook already marked
     * DELETED is instead removed for good after its queued item tasks are cleaned and it leaves
     * the deleting queue. A null notebook is ignored.
     */
    private void manageNotebookStatus(NBNotebook notebook, boolean isOK) {
        if (notebook != null) {
            if (notebook.getSyncStatus(getFolderClass()) != NBNotebook.SyncStatus.DELETED) {
                notebook.setSyncStatus(isOK ? NBNotebook.SyncStatus.SYNCED : NBNotebook.SyncStatus.SYNC_FAILED, getFolderClass());
                dataManager.updateSyncStatusForClass(notebook, getFolderClass());
            } else {
                mSyncItems.cleanAllTaskForNB(notebook.getId());
                removeNBFromDeletingQueue(notebook.getId());
                dataManager.deleteNotebook(notebook);
            }
        }
    }

    /**
     * The server may list a child before its parent, so creation runs in repeated passes: each
     * pass applies every folder whose parent exists locally and removes it from the list, stopping
     * when a pass applies none. Example: [child, parent] with the parent's parent local: pass one
     * skips child and creates parent, pass two creates child, pass three applies nothing and
     * stops. The caller's list is modified.
     */
    private void processCreateFolders(IServer server, List<IServerFolder> serverFolders, NBFolder rootFolder) {
        Logger2.tag(TAG).info("processCreateFolders() -> " + rootFolder);

        boolean isCreatedAny;
        do {
            isCreatedAny = false;
            for (int i = 0; i < serverFolders.size(); i++) {
                IServerFolder serverFolder = serverFolders.get(i);
                boolean isCreated = processCurrent(server, rootFolder.getNotebookId(), serverFolder);
                if (isCreated) {
                    // Removing shifts the later elements down, so i is stepped back to visit the
                    // element that moved into this slot.
                    serverFolders.remove(i);
                    i--;
                }
                isCreatedAny |= isCreated;
            }
        } while (isCreatedAny);

        // Folders still left had no local parent after all passes; any of them whose server id
        // equals the root's is removed locally through the server.
        for (IServerFolder serverFolder : serverFolders) {
            if (server.equalsServerIds(rootFolder, serverFolder)) {
                server.deleteLocalFolder(rootFolder.getNotebookId(), serverFolder);
            }
        }
    }

    /**
     * Applies one created-on-server folder. Returns true when it was handled (existing folder
     * updated or deleted, or new folder inserted) and false only when a new folder's parent is not
     * yet local, so processCreateFolders retries it in a later pass.
     */
    private boolean processCurrent(IServer server, long notebookId, IServerFolder serverFolder) {
        Logger2.tag(TAG).info("processCurrent() -> " + serverFolder.getName());
        boolean isCreated = true;
        NBFolder parentFolder = server.getLocalParentFolder(serverFolder, notebookId);
        NBFolder folder = server.getLocalFolder(serverFolder, notebookId);
        Logger2.tag(TAG).debug(".. folder = " + folder + " , parent folder = " + parentFolder);

        if (folder != null) {
            if (parentFolder != null) {
                // A different parent id means the folder was moved on the server, so the local
                // folder is re-parented to match.
                if (folder.getParentFolderId() != parentFolder.getId()) {
                    folder.setParentFolderId(parentFolder.getId());
                }

                folder.setJustCreated(false);

                // The name and change key are updated only when equalsServerChangeKeys reports a
                // mismatch. The name is kept while a local change is pending.
                if (!server.equalsServerChangeKeys(folder, serverFolder)) {
                    if (!SyncUtils.isSyncingToExchange(folder.getSyncStatus())) {
                        folder.setName(serverFolder.getName());
                    }
                    server.setServerChangeKey(folder, serverFolder);
                }

                dataManager.updateFolder(folder);
            } else {
                // An existing folder whose parent is not local is deleted, and the case still
                // counts as handled.
                dataManager.deleteFolder(folder.getId());
            }
        } else {
            if (parentFolder == null) {
                Logger2.log("folder can't be created because parent doesn't exist locally");
                return false;
            }
            // A new folder is placed in its parent's notebook under that parent, then filled from
            // the server folder before insertion.
            NBFolder newFolder = new NBFolder(getFolderClass());
            newFolder.setNotebookId(parentFolder.getNotebookId());
            newFolder.setParentFolderId(parentFolder.getId());
            applyServerFolderToLocal(server, newFolder, serverFolder);
            dataManager.insertFolder(newFolder);
        }

        return isCreated;
    }


    /**
     * Each folder the server reports deleted is removed locally by the server object, which
     * resolves the server id to a local folder.
     */
    private void processDeleteFolders(IServer server, long notebookId, List<IServerFolder> serverFolders) {
        Logger2.tag(TAG).info("processDeleteFolders()");

        for (IServerFolder serverFolder : serverFolders) {
            Logger2.tag(TAG).debug("..server.deleteLocalFolder() -> " + serverFolder.getId());
            server.deleteLocalFolder(notebookId, serverFolder);
        }
    }

    /**
     * Applies server-side folder changes to folders already known locally; unknown folders are
     * skipped. A folder with a pending local edit keeps its local name but takes the new change
     * key, a folder in conflict is left alone, and any other takes both server name and change
     * key. A folder whose parent is not local is deleted.
     */
    private void processUpdateFolders(IServer server, long notebookId, List<IServerFolder> serverFolders) {
        Logger2.tag(TAG).info("processUpdateFolders()");

        for (IServerFolder serverFolder : serverFolders) {
            Logger2.tag(TAG).debug(".. onBackPressed folder -> " + serverFolder.getId());

            NBFolder parentFolder = server.getLocalParentFolder(serverFolder, notebookId);
            NBFolder folder = server.getLocalFolder(serverFolder, notebookId);
            Logger2.tag(TAG).debug(".. folder = " + folder + " , parent folder = " + parentFolder);

            if (folder != null) {
                if (parentFolder != null) {
                    SyncStatus syncStatus = folder.getSyncStatus();
                    if (SyncUtils.isSyncingToExchange(syncStatus)) {
                        server.setServerChangeKey(folder, serverFolder);
                        dataManager.updateFolder(folder);
                    } else if (syncStatus != SyncStatus.CONFLICT) {
                        folder.setName(serverFolder.getName());
                        server.setServerChangeKey(folder, serverFolder);
                        dataManager.updateFolder(folder);
                    }
                } else {
                    dataManager.deleteFolder(folder.getId());
                }
            }
        }
    }

    /**
     * Binds the local root to the server's root folder. On first sync the server id is simply
     * adopted; if the stored id differs, the local root is deleted and reinserted as NON_SYNCED
     * without children, then bound to the new id. The change key is refreshed and saved in every
     * case.
     */
    private void retrieveRootFolderFromServer(IServer server, NBFolder rootFolder) throws InterruptedException, ServerException {
        Logger2.tag(TAG).info("retrieveRootFolderFromServer() -> " + rootFolder);
        continueQ(rootFolder.getNotebookId());

        IServerFolder serverFolder;
        try {
            serverFolder = server.getRootFolder(getFolderClass());
        } catch (ServerException e) {
            Logger2.tag(TAG).error(e, "fail server.getRootFolder()");
            // The failure is logged here and rethrown so syncServer stops before any folder is
            // pushed.
            throw e;
        }

        if (!server.hasServerId(rootFolder)) {
            Logger2.tag(TAG).debug("server.setServerId() -> " + rootFolder);
            server.setServerId(rootFolder, serverFolder);
        } else if (!server.equalsServerIds(rootFolder, serverFolder)) {
            dataManager.deleteFolder(rootFolder.getId());

            // Children are dropped from the in-memory root so the reinserted folder does not carry
            // the old tree.
            rootFolder.setChildren(null);
            rootFolder.setSyncStatus(SyncStatus.NON_SYNCED);
            rootFolder.setSyncStatusBeforeLock(SyncStatus.NON_SYNCED);
            dataManager.insertFolder(rootFolder);

            server.setServerId(rootFolder, serverFolder);
        }

        server.setServerChangeKey(rootFolder, serverFolder);
        dataManager.updateFolder(rootFolder);
    }

    /**
     * Reconciles local shared-with-me folders with the sharing service's list: local shares no
     * longer offered are deleted, pending ones missing on Exchange are removed from the share and
     * deleted, and newly offered shares get local folders. A null list is reported as
     * ServerNetworkException, which syncServer logs and swallows.
     */
    private void syncFoldersFromApiServer(final IServer server, final SharingService shareService, final long notebookId) throws ServerException, InterruptedException {
        Logger2.tag(TAG).info("syncFoldersFromApiServer() -> " + notebookId);

        List<ISharesFolder> serverSharedFolders = shareService.getFoldersSharedWithMe(getFolderClass());
        if (serverSharedFolders == null) {
            throw new ServerNetworkException();
        }

        List<NBFolder> localSharedFolders = dataManager.getSharedWithMeFolders(notebookId, getFolderClass());
        for (NBFolder localFolder : localSharedFolders) {
            boolean isExist = false;
            // Presence is decided by comparing server ids, so a renamed share still matches its
            // local folder.
            for (ISharesFolder remote : serverSharedFolders) {
                if (server.equalsServerIds(localFolder, remote)) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                Logger2.tag(TAG).info("delete shared folder: " + localFolder.getName());
                dataManager.deleteFolder(localFolder.getId());
            }

            try {
                // Only shares not yet accepted are probed on Exchange; ServerNotFoundException
                // means the shared folder is gone there.
                if (!localFolder.isShareAccepted()) {
                    server.getFolder(server.getServerId(localFolder), getFolderClass());
                }
            } catch (ServerNotFoundException e) {
                shareService.removeShare(localFolder);
                Logger2.tag(TAG).info("Shared folder can't found on remote server");
                Logger2.tag(TAG).info("delete shared folder: " + localFolder.getName());
                dataManager.deleteFolder(localFolder.getId());
            }
        }

        // Shares that already have a local folder are skipped, so repeated syncs do not create
        // duplicates.
        for (ISharesFolder sharedFolder : serverSharedFolders) {
            if (server.getLocalFolder(sharedFolder, notebookId) != null) {
                continue;
            }

            NBFolder newLocalFolder = new NBFolder(getFolderClass());
            newLocalFolder.setNotebookId(notebookId);
            newLocalFolder.setSharedStatus(SharedStatus.WITH_ME);
            // A share that is no longer pending is recorded as accepted, which lets
            // actionSyncFolder2 sync its items.
            newLocalFolder.setShareAccepted(!sharedFolder.isPending());
            newLocalFolder.setShareOwner(sharedFolder.getSharedBy());
            newLocalFolder.setSyncStatus(SyncStatus.SYNCED);
            newLocalFolder.setSyncStatusBeforeLock(SyncStatus.SYNCED);
            newLocalFolder.setJustCreated(false);
            newLocalFolder.setFolderClass(getFolderClass());
            server.setServerId(newLocalFolder, sharedFolder);
            // With the sharing service available the name comes from the Exchange folder, and a
            // share missing there is removed and gets no local folder; otherwise the name from the
            // share record is used.
            if (shareService.isAvailable()) {
                try {
                    continueQ(notebookId);
                    IServerFolder serverFolder = server.getFolder(sharedFolder, getFolderClass());
                    newLocalFolder.setName(serverFolder.getName());
                    dataManager.insertFolder(newLocalFolder);
                } catch (ServerNotFoundException e) {
                    shareService.removeShare(newLocalFolder);
                    Logger2.tag(TAG).warn("Can't find shared folder on EWS: " + sharedFolder.getId());

                }
            } else {
                continueQ(notebookId);

                newLocalFolder.setName(sharedFolder.getName());
                dataManager.insertFolder(newLocalFolder);
            }
        }
    }

    /**
     * Pushes one folder's local state to the server, then walks its children through
     * actionSyncFolder2. The root (parent id -1) is always sent with updateFolder(folder, true).
     * For other folders: SYNC_FROM_EXCHANGE_FAIL returns false, CONFLICT returns true, a folder
     * without server id that is not shared with the user is created under its parent, DELETED is
     * removed remotely and locally, and SYNCING_TO_EXCHANGE is updated.
     */
    private boolean syncFoldersToServer(IServer server, SharingService shareService, NBFolder folder, NBFolder parentFolder) throws InterruptedException, ServerException {
        Logger2.log("syncFoldersToServer() -> " + folder + " , parent: " + parentFolder);
        continueQ(folder.getNotebookId());

        // Captured before any change so later branches, the child walk and the error handler act
        // on the status the folder had on entry.
        SyncStatus oldSyncStatus = folder.getSyncStatus();
        try {
            if (folder.getParentFolderId() != -1) {
                if (oldSyncStatus == SyncStatus.SYNC_FROM_EXCHANGE_FAIL) {
                    return false;
                }
                if (oldSyncStatus == SyncStatus.CONFLICT) {
                    return true;
                }
                if (!server.hasServerId(folder) && !folder.isSharesWithMe()) {
                    continueQ(folder.getNotebookId());
                    // The parent's server id is needed to place the new folder; the parent must
                    // already exist on the server.
                    EwsServerIdentity parentServerId = server.getServerId(parentFolder);
                    server.createFolder(folder, parentServerId);
                    folder.setJustCreated(true);
                    folder.setSyncStatus(SyncStatus.SYNCED);
                    dataManager.updateFolder(folder);
                } else {
                    if (oldSyncStatus == SyncStatus.DELETED) {
                        try {
                            continueQ(folder.getNotebookId());
                            Logger2.tag(TAG).info("updating Folder" + folder + " to server");
                            server.deleteFolder(server.getServerId(folder));
                            dataManager.deleteFolder(folder.getId());
                        } catch (ServerNotFoundException e) {
                            dataManager.deleteFolder(folder.getId());
                        }
                        return true;
                    } else if (oldSyncStatus == SyncStatus.SYNCING_TO_EXCHANGE) {
                        continueQ(folder.getNotebookId());
                        server.updateFolder(folder, false);
                        folder.setSyncStatus(SyncStatus.SYNCED);
                        dataManager.updateFolder(folder);
                    }
                }
            } else {
                Logger2.trace(".. update root folder due to custom order pushing");
                continueQ(folder.getNotebookId());
                server.updateFolder(folder, true);
                folder.setSyncStatus(SyncStatus.SYNCED);
                dataManager.updateFolder(folder);
            }

            // Deleted folders are not walked further; any other folder has its children synced,
            // and one failing child makes the result false.
            if (oldSyncStatus != SyncStatus.DELETED) {
                List<NBFolder> subFolders = folder.getChildren();
                boolean result = true;

                Logger2.trace(".. sync subfolders");

                if (subFolders != null && subFolders.size() > 0) {
                    for (final NBFolder subfolder : subFolders) {
                        // Children pass null as root, so updateFolderFromResponse treats none of
                        // them as the root.
                        result &= actionSyncFolder2(server, shareService, subfolder, null);
                    }
                }
                return result;
            } else {
                return true;
            }
        } catch (ServerException e) {
            // The failure status is set only for folders not being deleted, then the error is
            // rethrown to the caller.
            Logger2.tag(TAG).error(e, "fail sync folder TO EWS -> %s", folder);

            if (oldSyncStatus != SyncStatus.DELETED) {
                SyncUtils.setFailStatus(folder);
                dataManager.updateFolder(folder);
            }

            throw e;
        }
    }

    /**
     * Pulls folder hierarchy changes under the root: syncFolderHierarchy fills the create, update
     * and delete lists and returns the new sync state. The state is stored only after all three
     * lists are applied, so an exception while applying them leaves the stored state unchanged.
     */
    private void syncRootFolderFromServer(IServer server, long notebookId) throws ServerException, InterruptedException {
        Logger2.tag(TAG).info("syncRootFolderFromServer() -> " + notebookId);
        continueQ(notebookId);

        NBFolder rootFolder = dataManager.getDefaultFolder(notebookId, getFolderClass());

        List<IServerFolder> createFolders = new ArrayList<>();
        List<IServerFolder> updateFolders = new ArrayList<>();
        List<IServerFolder> deleteFolders = new ArrayList<>();

        String syncState = server.syncFolderHierarchy(rootFolder, createFolders, updateFolders, deleteFolders);

        processCreateFolders(server, createFolders, rootFolder);
        processUpdateFolders(server, rootFolder.getNotebookId(), updateFolders);
        processDeleteFolders(server, rootFolder.getNotebookId(), deleteFolders);
        server.applySyncState(rootFolder, syncState);
        rootFolder.setSyncStatus(SyncStatus.SYNCED);
        dataManager.updateFolder(rootFolder);
    }

    /**
     * Full notebook sync: marks notebook and root as syncing, binds the root, pushes dirty
     * folders, waits for queued item work, pulls the hierarchy and shares, then syncs the root and
     * every child folder. Returns the combined outcome; an exception from the push phase
     * propagates to sync.
     */
    private boolean syncServer(NBNotebook notebook) throws InterruptedException, ServerException {
        Logger2.tag(TAG).info("syncServer() -> " + notebook);

        Logger2.tag(TAG).debug("Policy.ALLOW_SHARING = " + isSharingEnabled());

        final Pair<IServer, SharingService> services = getServers(notebook);
        final IServer server = services.getFirst();
        final SharingService shareService = services.getSecond();
        if (server == null) {
            return false;
        }

        // The root folder is taken from the store by notebook id and folder class.
        NBFolder notebookRoot = dataManager.getDefaultFolder(notebook.getId(), getFolderClass());

        continueQ(notebook.getId());
        notebookRoot.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
        notebook.setSyncStatus(NBNotebook.SyncStatus.SYNCING, getFolderClass());
        dataManager.updateFolder(notebookRoot);
        dataManager.updateSyncStatusForClass(notebook, getFolderClass());

        boolean result = true;

        continueQ(notebook.getId());

        retrieveRootFolderFromServer(server, notebookRoot);

        // Every SYNCED folder in this list is skipped below, so only folders with local changes or
        // earlier failures are pushed.
        List<NBFolder> dirtyFolders = dataManager.getFolders(notebook.getId(), getFolderClass(), false);
        Logger2.tag(TAG).debug("getExpandFoldersStartingFromRoot() -> " + dirtyFolders.size() + " folders" );

        for (NBFolder folder : dirtyFolders) {
            if (folder == null || folder.getSyncStatus() == SyncStatus.SYNCED) {
                continue;
            }
            // Failed folders are retried in the same direction that failed, e.g.
            // SYNC_TO_EXCHANGE_FAIL becomes SYNCING_TO_EXCHANGE before the push.
            switch (folder.getSyncStatus()) {
                case SYNC_TO_EXCHANGE_FAIL:
                    folder.setSyncStatus(SyncStatus.SYNCING_TO_EXCHANGE);
                    dataManager.updateFolder(folder);
                    break;
                case SYNC_FROM_EXCHANGE_FAIL:
                    folder.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
                    dataManager.updateFolder(folder);
                    break;
            }

            // The push's boolean result is not collected; server failures surface as exceptions.
            syncFoldersToServer(server, shareService, folder, notebookRoot);
        }

        // Item work queued by the pushes is awaited before the pull phase starts.
        mSyncItems.await();
        mSyncItems.prepare();

        continueQ(notebook.getId());

        // Root status before the pull, used both to pick the in-progress state and to choose the
        // failure status if the pull throws.
        SyncStatus oldRootSycStatus = notebookRoot.getSyncStatus();
        switch (oldRootSycStatus) {
            case SYNC_TO_EXCHANGE_FAIL:
                notebookRoot.setSyncStatus(SyncStatus.SYNCING_TO_EXCHANGE);
                break;
            case SYNC_FROM_EXCHANGE_FAIL:
                notebookRoot.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
                break;
            case SYNCED:
                notebookRoot.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE);
                break;
        }

        try {
            syncRootFolderFromServer(server, notebook.getId());

            // With sharing disabled all local shared-with-me folders are removed; with it enabled
            // a sharing outage is only logged.
            if (isSharingEnabled()) {
                try {
                    syncFoldersFromApiServer(server, shareService, notebook.getId());
                } catch (ServerNetworkException e) {
                    Logger2.tag(TAG).error(e, "Sharing server is unavailable");
                }
            } else {
                deleteAllSharedWithMeFolders(notebook.getId(), getFolderClass());
            }

            // Re-read because the hierarchy sync may have replaced or deleted the root; a missing
            // root makes the result false.
            notebookRoot = dataManager.findFolderById(notebookRoot.getId());

            Logger2.tag(TAG).debug("syncServer() : root folder = %s", notebookRoot);

            if (notebookRoot != null) {
                Logger2.tag(TAG).debug("syncServer() : sync notes in root folder");
                result = actionSyncFolder2(server, shareService, notebookRoot, notebookRoot);
            } else {
                result = false;
            }
        } catch (ServerException e) {
            // Any server error during the pull marks the root failed from its pre-pull status and
            // makes the result false, but the child phase below still runs.
            Logger2.logError(e, "Sync folder: " + notebookRoot + ", get folder was success but syncFolderFromEWS has crashed");
            SyncUtils.setFailStatus(oldRootSycStatus, notebookRoot);
            result = false;
        }

        // The notebook is re-read; if it no longer exists the child folders are not synced.
        NBEntity nb = dataManager.getNotebookById(notebook.getId());
        if (nb != null) {
            List<NBFolder> noSharedChildren = dataManager.getFolders(nb.getId(), getFolderClass(), false);

            if (noSharedChildren != null) {
                try {
                    for (NBFolder child : noSharedChildren) {
                        continueQ(nb.getId());
                        if (isSharingEnabled()) {
                            // Sharing state is refreshed only for folders that already exist on
                            // the server; folders not yet created there are skipped.
                            if(server.hasServerId(child)) {
                                updateSharedFolderFromResponse(shareService, child);
                            }
                        } else {
                            child.setSharedStatus(SharedStatus.NONE);
                            dataManager.updateFolder(child);
                        }
                    }
                } catch (ServerNetworkException e) {
                    Logger2.tag(TAG).error(e, "Sharing server is unavailable");
                }

                // the children's outcome is combined with the root folder's outcome
                boolean childrenResult = true;
                try {
                    for (NBFolder child : noSharedChildren) {
                        continueQ(nb.getId());
                        childrenResult &= actionSyncFolder2(server, shareService, child, notebookRoot);
                    }
                } catch (RuntimeException e) {

                    if (e.getCause() instanceof ServerException) {
                        throw (ServerException) e.getCause();
                    }
                    if (e.getCause() instanceof InterruptedException) {
                        throw (InterruptedException) e.getCause();
                    }

                    throw e;
                }
                result &= childrenResult;
            }

            // Shared-with-me folders are synced last, each with the root for context.
            List<NBFolder> sharedChildren = dataManager.getSharedWithMeFolders(nb.getId(), getFolderClass());

            if (sharedChildren != null) {
                for (NBFolder child : sharedChildren) {
                    continueQ(nb.getId());
                    result &= actionSyncFolder2(server, shareService, child, notebookRoot);
                }
            }

        } else {
            Logger2.tag(TAG).verbose("Notebook with certain id can't get from dataManager");
        }
        return result;
    }

    /**
     * Refreshes sharing state for one folder. For a shared-with-me folder it only marks the share
     * accepted once it is no longer pending. For other folders it resets the status to NONE, sets
     * BY_ME if any recipient is active, and when recipients declined it updates permissions for
     * the active ones and updates each declined recipient; the folder is then saved. Always
     * returns true.
     */
    private boolean updateSharedFolderFromResponse(final SharingService shareService, final NBFolder folder) throws ServerException {
        Logger2.tag(TAG).info("updateSharedFolderFromResponse() -> " + folder);

        if (folder.getSharedStatus() == SharedStatus.WITH_ME) {
            if (!shareService.getReceivedShare(folder).isPending() && !folder.isShareAccepted()) {
                folder.setShareAccepted(true);
                dataManager.updateFolder(folder);
            }
        } else {
            folder.setSharedStatus(SharedStatus.NONE);

            ISharedFolder sharedDescription = shareService.getSharedByMe(folder);
            if (sharedDescription != null) {
                if (sharedDescription.hasAnyActiveRecipient()) {
                    folder.setSharedStatus(SharedStatus.BY_ME);
                }

                List<ISharedRecord> recordsToUpdate = sharedDescription.getDeclinedShareRecord();
                if (!recordsToUpdate.isEmpty()) {
                    shareService.updatePermissions(sharedDescription.getActiveRecipients(), folder);
                }

                for (final ISharedRecord deactivatedRecipient : recordsToUpdate) {
                    shareService.updateRecipient(folder, deactivatedRecipient.getEmail());
                }
            }
            dataManager.updateFolder(folder);
        }
        return true;
    }

    /**
     * Scans every note and unlocks those whose stored sync status is LOCK.
     */
    public void clearLocked() {
        UniId allNotesFilter = UniId.Companion.from(FolderType.NOTES_ALL);
        Cursor cursor = dataManager.getNotesCursor(allNotesFilter, SortOrder.Companion.getNatural(), null);

        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
        // runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The column holds the enum ordinal, so the stored numbers must match SyncStatus
            // declaration order.
            SyncStatus status = SyncStatus.values()[CursorUtils.getInt(cursor, "note_sync_status")];
            if (status == SyncStatus.LOCK) {
                long id = CursorUtils.getInt(cursor, "note_note_id");
                NBNote note = dataManager.getNoteById(id);
                note.unlock();
                dataManager.storeNote(note, false);
            }
            cursor.moveToNext();
        }
        cursor.close();
    }


    public void prepareSyncItems() {
        // Synchronised so that concurrent callers create one shared SyncItems; later calls are
        // no-ops. The injected fields must be set before this runs.
        synchronized (this) {
            if (mSyncItems == null) {
                mSyncItems = new SyncItems(this, dataManager, attachmentFileProvider, syncManager, ewsComponentBuilder, getConflictResolver());
            }
        }
    }

    /**
     * Entry point for a whole notebook. A null notebook only clears the on-way markers and returns
     * true. An interruption, direct or wrapped in IllegalStateException, makes the result false;
     * the direct case also restores the thread's interrupt flag. A ServerException propagates
     * without reaching the await and status steps below.
     */
    public boolean sync(long notebookId, NBNotebook notebook) throws ServerException {
        Logger2.tag(TAG).info("sync()");

        // -1 is the "no notebook" value and is rejected with IllegalArgumentException.
        assertLong("Server ID is invalid", notebookId, -1L);

        if (notebook == null) {
            finishNotebookOnWay(notebookId);
            finishEWSonWay(notebookId);
            return true;
        }

        boolean result = true;

        try {
            result &= syncServer(notebook);
        } catch (IllegalStateException e) {
            if (e.getCause() instanceof InterruptedException) {
                Logger2.tag(TAG).verbose("sync() was interrupted by IllegalStateException->InterruptedException");
                result = false;
            } else {
                throw e;
            }
        } catch (InterruptedException e) {
            Logger2.tag(TAG).verbose("sync() was interrupted by InterruptedException");
            Thread.currentThread().interrupt();
            result = false;
        }

        // Item work queued during the sync is awaited so the notebook status reflects finished
        // work.
        mSyncItems.await();

        manageNotebookStatus(dataManager.getNotebookById(notebookId), result);
        finishNotebookOnWay(notebookId);
        finishEWSonWay(notebookId);

        Logger2.tag(TAG).info("sync() -> finish");
        return false;
    }

    /**
     * Syncs one folder within its notebook, using the notebook's root folder for the root check in
     * updateFolderFromResponse. On ServerException the folder marker is cleared and the folder
     * marked failed before the error is rethrown; otherwise item work is awaited and notebook and
     * folder statuses are settled.
     */
    public boolean syncFolder(long folderId, NBNotebook notebook) throws ServerException {
        Logger2.log("Sync Folder start");
        if (notebook == null) {
            return true;
        }

        boolean result = true;
        long notebookID = notebook.getId();

        notebook.setSyncStatus(NBNotebook.SyncStatus.SYNCING, getFolderClass());
        dataManager.updateSyncStatusForClass(notebook, getFolderClass());
        // Registers the notebook as in progress; finishEWSonWay at the end clears it.
        addEWSOnWay(notebookID);

        try {
            NBFolder rootFolder = dataManager.findFolderById(notebook.getRootFolderId(getFolderClass()));
            result &= actionSyncFolder(folderId, rootFolder);
        } catch (InterruptedException e) {
            Logger2.log("Sync was interrupted by InterruptedException");
            result = false;

            Thread.currentThread().interrupt();
        } catch (IllegalStateException e) {
            if (e.getCause() instanceof InterruptedException) {
                Logger2.log("Sync was interrupted by IllegalStateException");
                result = false;
            } else {
                throw e;
            }
        } catch (ServerException e) {
            // The folder's on-way marker is cleared before rethrowing so it does not stay marked
            // as in progress.
            finishFolderOnWay(folderId);

            manageFolderStatus(folderId, false);

            throw e;
        }

        mSyncItems.await();

        manageNotebookStatus(dataManager.getNotebookById(notebookID), result);

        manageFolderStatus(folderId, result);
        finishFolderOnWay(folderId);
        finishEWSonWay(notebookID);
        Logger2.log("Sync Folder Finish");
        return false;
    }

    /**
     * Pushes one item. It returns early for a null notebook, an item in the trash or a
     * non-Exchange notebook. If the item's folder does not exist on the server, the whole folder
     * is synced instead; otherwise an unsynced item is pushed and a push failure is recorded on
     * the item. The notebook is then settled as successful.
     */
    public boolean syncItem(FolderClass folderClass, long itemId, NBNotebook notebook, Bundle extras) throws ServerException {
        Logger2.log("Sync item Start");

        assertLong("itemID is absent", itemId, -1L);
        if (notebook == null) {
            return true;
        }

        NBNotebookItem item = dataManager.getItem(folderClass, itemId);
        NBFolder folder = dataManager.findFolderOfItem(item);
        // A null item throws IllegalArgumentException carrying this message.
        assertNull("itemID is absent", item);
        if (item.inTrash()) {
            return true;
        }

        if (notebook.getType() != NBNotebook.Type.EXCHANGE) {
            Logger2.log("Note location isn't on EWS Notebook miss it");
            return true;
        }
        notebook.setSyncStatus(NBNotebook.SyncStatus.SYNCING, getFolderClass());
        dataManager.updateSyncStatusForClass(notebook, getFolderClass());

        long notebookId = notebook.getId();
        addEWSOnWay(notebookId);
        // Only the Exchange server is needed for a single item; the sharing service is not used.
        IServer server = getServers(notebook).getFirst();

        try {
            if (!server.isFolderExistsOnServer(folder)) {
                syncFolder(folder.getId(), notebook);
            } else if (item.getSyncStatus() != SyncStatus.SYNCED && !mSyncItems.syncItemToServer(server, item, folder, notebook.getId())) {
                SyncUtils.setFailStatus(item);
                dataManager.updateItem(item);
            }
            mSyncItems.await();
        } catch (InterruptedException e) {
            Logger2.log("Sync was interupted");
            Thread.currentThread().interrupt();
        }
        manageNotebookStatus(dataManager.getNotebookById(notebookId), true);
        finishEWSonWay(notebookId);
        Logger2.log("Sync item Finish");

        return false;

    }

    /**
     * Fetches the folder from the server. A non-root folder whose server parent has no local
     * counterpart, and which is not shared with the user, is deleted locally and false is
     * returned. Otherwise, when the server gives a change key, a folder being pulled takes the
     * server name, the change key is stored and the folder saved; a null change key leaves the
     * folder unchanged. Returns true in both cases.
     */
    public boolean updateFolderFromResponse(IServer server, final NBFolder folder, final NBFolder rootFolder) throws ServerAuthException, ServerNetworkException, ServerNotFoundException {

        Logger2.log("updateFolderFromResponse() -> " + folder);

        final IServerFolder serverFolder = server.getFolder(server.getServerId(folder), getFolderClass());

        if (!folder.equals(rootFolder) && server.getLocalParentFolder(serverFolder, folder.getNotebookId()) == null && folder.getSharedStatus() != SharedStatus.WITH_ME) {
            dataManager.deleteFolder(folder.getId());
            return false;
        } else {
            final String changeKey = serverFolder.getChangeKey();
            if (changeKey != null) {
                if (folder.getSyncStatus() == SyncStatus.SYNCING_TO_EXCHANGE) {
                    if (!server.equalsServerChangeKeys(folder, serverFolder)) {
                        if (!TextUtils.equals(folder.getName(), serverFolder.getName())) {

                        }
                    }
                } else if (folder.getSyncStatus() == SyncStatus.SYNCING_FROM_EXCHANGE) {
                    folder.setName(serverFolder.getName());
                    if (folder.getFolderClass() == FolderClass.Task) {
                        // For task folders the server order is a JSON array of id strings; for
                        // example ["a","b"] sets the custom order to a then b. An empty string or
                        // an empty array keeps the current order, and malformed JSON is logged and
                        // ignored.
                        String sortOrder = serverFolder.getOrder();
                        try {
                            Logger2.tag(TAG).info("pull custom order " + sortOrder);
                            if (!TextUtils.isEmpty(sortOrder)) {

                                JSONArray sortIds = new JSONArray(sortOrder);
                                if (sortIds.length() > 0) {
                                    String[] ids = new String[sortIds.length()];
                                    for (int i = 0; i < sortIds.length(); i++) {
                                        ids[i] = sortIds.getString(i);
                                    }
                                    dataManager.setCustomOrder(folder.getId(), ids);
                                }
                            }
                        } catch (JSONException e) {
                            Logger2.logException(e);
                        }
                    }
                }

                // The change key is stored for any status, so the next comparison in
                // equalsServerChangeKeys is made against this key.
                server.setServerChangeKey(folder, changeKey);
                dataManager.updateFolder(folder);
            }

            return true;
        }
    }

    /**
     * Throws IllegalArgumentException with the given message when item is null; otherwise does
     * nothing.
     */
    private void assertNull(String message, Object item) {

        if (item == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws IllegalArgumentException with the given message when value equals the invalid value;
     * otherwise does nothing.
     */
    private void assertLong(String message, long value, long invalid) {

        if (value == invalid) {
            throw new IllegalArgumentException(message);
        }
    }
}
