/*
 * Adapts the sync engine's IServer contract to an EWS client. Each method turns local notebook
 * items and folders into EWSId pairs of id and change key, calls one or more EwsClient requests,
 * checks the Volley Response and the EWS response class, and maps failures onto the sync exception
 * types. EWSAuthFailure becomes ServerAuthException everywhere except contact search, where it is
 * reported as a network failure. Pushes write the id and change key the server returns back into
 * the local NBFolder, NBNote or NBTask, while pulls copy subject, body, location, recurrence and
 * extended properties into them. Sync methods loop over chunked responses, gather creates, updates
 * and deletes into caller lists and return the final sync state, and notes keep an MD5 hex hash of
 * the server body so later comparisons need no full diff.
 */
package app.ews.service;

import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenrobex.ews.EWSAuthFailure;
import com.fenrobex.ews.EWSEmailFailure;
import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.fenrobex.ews.requests.impl.CreateAttachmentResponse;
import com.fenrobex.ews.requests.impl.CreateFolderResponse;
import com.fenrobex.ews.requests.impl.CreateItemResponse;
import com.fenrobex.ews.requests.impl.DeleteAttachmentResponse;
import com.fenrobex.ews.requests.impl.DeleteFolderResponse;
import com.fenrobex.ews.requests.impl.DeleteItemResponse;
import com.fenrobex.ews.requests.impl.GetFolderResponse;
import com.fenrobex.ews.requests.impl.GetItemResponse;
import com.fenrobex.ews.requests.impl.Recurrence;
import com.fenrobex.ews.requests.impl.ResolveNamesResponse;
import com.fenrobex.ews.requests.impl.SyncFolderHierarhyResponse;
import com.fenrobex.ews.requests.impl.SyncFolderItemsResponse;
import com.fenrobex.ews.requests.impl.UpdateFolderResponse;
import com.fenrobex.ews.requests.impl.UpdateItemResponse;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedPropertyResp;
import com.sytevel.richtexteditor.converter.parser.HtmlParser;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNoteBody;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.Person;
import com.lormevio.solrodor.service.sync.SyncUtils;
import com.lormevio.solrodor.service.sync.e.ServerAuthException;
import com.lormevio.solrodor.service.sync.e.ServerConflictException;
import com.lormevio.solrodor.service.sync.e.ServerEmailException;
import com.lormevio.solrodor.service.sync.e.ServerException;
import com.lormevio.solrodor.service.sync.e.ServerFolderUploadException;
import com.lormevio.solrodor.service.sync.e.ServerNetworkException;
import com.lormevio.solrodor.service.sync.e.ServerNotFoundException;
import com.lormevio.solrodor.service.sync.i.IAttachment;
import com.lormevio.solrodor.service.sync.i.IRecipient;
import com.lormevio.solrodor.service.sync.i.IServer;
import com.lormevio.solrodor.service.sync.i.IServerFolder;
import com.lormevio.solrodor.service.sync.i.IServerId;
import com.lormevio.solrodor.service.sync.i.IServerItem;
import com.lormevio.solrodor.service.sync.i.IServerParentId;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.data.SolrodorDataManager;
import app.ews.EwsClient;
import app.timer.TickListener;
import logging.Logger2;
import solrodor.di.ActivityScope;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no mutable state of its own beyond the three injected collaborators, so every call reads
 * ids, change keys and sync states from the local model objects passed in rather than from fields
 * of this class.
 */
@ActivityScope
public class ExchangeServer implements IServer {
    /**
     * Used as the logging tag for the tagged log calls in this class.
     */
    public static final String SERVER_NAME = "ExchangeServer";
    /**
     * Compared with the response code, not the response class. The delete methods accept this code
     * as success, so deleting something already gone passes; getServerItem turns it into
     * ServerNotFoundException, and isFolderExistsOnServer deletes the local folder on it.
     */
    public static final String ERROR_ITEM_NOT_FOUND
            = "ErrorItemNotFound";

    /**
     * Compared with the response class of each EWS result; most methods require this class before
     * trusting any other field of the result.
     */
    public static final String SUCCESS = "Success";

    /**
     * Tested explicitly by the root-folder and update paths so that other non-Success classes can
     * be told apart, for example as a conflict in updateNote and updateTask.
     */
    public static final String ERROR = "Error";

    /**
     * Issues all EWS requests; most of its calls return a Volley Response that can be null, and
     * they may throw EWSAuthFailure.
     */
    public final EwsClient ewsService;
    /**
     * Local database access, used for folder order JSON, look-ups by external id, and deleting
     * local folders the server no longer has.
     */
    public final SolrodorDataManager localStore;
    /**
     * Notified only after a server task has been copied into a local task, receiving that task's
     * local id.
     */
    public final TickListener changeTracker;

    @Inject
    public ExchangeServer(EwsClient ewsService,
                   SolrodorDataManager localStore,
                   TickListener changeTracker) {
        this.ewsService = ewsService;
        this.localStore = localStore;
        this.changeTracker = changeTracker;
    }

    @Override
    public String getUserEmail() {
        return ewsService.getUserEmail();
    }

    /**
     * Stores only the id half of the server identity; the change key is written separately through
     * setServerChangeKey.
     */
    @Override
    public void setServerId(NBNotebookItem localItem, IServerId serverId) {
        EwsServerIdentity ewsServerIdentity = toEwsId(serverId);
        localItem.setExchangeId(ewsServerIdentity.getId().f1_id);
    }

    /**
     * Fetches the item by its stored id and change key. A null or failed Response is a network
     * failure, and so is any result that is neither Success nor carries ErrorItemNotFound; that
     * code means the item is gone on the server and is reported as ServerNotFoundException.
     */
    @Override
    public IServerItem getServerItem(NBNotebookItem localItem) throws ServerNetworkException,
            ServerNotFoundException, ServerAuthException {
        Response<GetItemResponse> getItemResponse;
        EWSId id = new EWSId(localItem.getExternalId(), localItem.getExternalChangeKey());
        try {
            getItemResponse = ewsService.getItem(id);
            if (getItemResponse == null) {
                Logger2.warn("get Item NULL %s", localItem);
                throw new ServerNetworkException();
            }
            if (!getItemResponse.isSuccess()) {
                Logger2.warn("get Item isn't success %s", localItem);
                throw new ServerNetworkException();
            }
            if (SUCCESS.equals(getItemResponse.result.getResponseClass()))
                return getItemResponse.result;
            else if (ERROR_ITEM_NOT_FOUND.equals(getItemResponse
                    .result.getResponseCode()))
                throw new ServerNotFoundException();
            else
                throw new ServerNetworkException();
        } catch (EWSAuthFailure e) {
            throw new ServerAuthException();
        }
    }

    /**
     * Wraps the stored id and change key without any server call, so the identity is only as
     * current as the last saved change key.
     */
    @Override
    @NonNull
    public EwsServerIdentity getServerId(@NonNull NBNotebookItem localItem) {
        EWSId id = new EWSId(localItem.getExternalId(), localItem.getExternalChangeKey());
        return new EwsServerIdHolder(id);
    }

    /**
     * An item counts as pushed once it has a non-empty external id; its change key is not checked.
     */
    @Override
    public boolean hasServerId(NBNotebookItem localItem) {
        return !TextUtils.isEmpty(localItem.getExternalId());
    }

    /**
     * Compares ids only, so a folder whose change key has moved on still matches its server
     * counterpart.
     */
    @Override
    public boolean equalsServerIds(NBFolder localFolder, IServerId serverId) {
        final EwsServerIdentity ewsId = toEwsId(serverId);
        return TextUtils.equals(localFolder.getExternalId(), ewsId.getId().f1_id);
    }

    @Override
    public void setServerChangeKey(NBNotebookItem localItem, String serverChangeKey) {
        localItem.setExchangeChangeKey(serverChangeKey);
    }

    @Override
    public void setServerChangeKey(NBFolder localFolder, IServerFolder serverFolder) {
        localFolder.setExchangeChangeKey(serverFolder.getChangeKey());
    }

    @Override
    public boolean equalsServerChangeKeys(NBNotebookItem localItem,
                                          IServerItem serverItem) {
        return TextUtils.equals(localItem.getExternalChangeKey(),
                serverItem.getChangeKey());
    }

    /**
     * The server folder must also be an EwsServerIdentity, since toEwsId throws
     * IllegalArgumentException otherwise; only the change keys are compared.
     */
    @Override
    public boolean equalsServerChangeKeys(NBNotebookItem localNote, IServerFolder serverFolder) {
        EwsServerIdentity serverId = toEwsId(serverFolder);
        return TextUtils.equals(localNote.getExternalChangeKey(),
                serverId.getId().f2_changeKey);
    }

    /**
     * Only notes can match. The server body is hashed and compared with the server body hash
     * stored when the note was last pushed or pulled, so an unchanged server body compares equal
     * even if the local copy was edited since. Tasks and other types always return false.
     */
    @Override
    public boolean equalsItems(NBNotebookItem localItem, IServerItem serverItem) {
        Logger2.tag(SERVER_NAME).verbose("equalsItems(" + localItem.toString() + ", " + serverItem.toString() + ")");
        if (localItem instanceof NBNote) {
            NBNote localNote = (NBNote) localItem;
            final String serverBodyHash = Md5Utils.md5Hex(serverItem.getBody());
            return serverBodyHash.equals(localNote.getServerBodyHash());
        }
        return false;
    }

    /**
     * Pages through hierarchy changes under the distinguished root of the folder's class, starting
     * from the folder's saved hierarchy sync state. Every page is appended to the caller's lists,
     * which stay partly filled if a later page fails. The returned value is the last page's state,
     * which applySyncState can store so the next pass asks only for newer changes.
     */
    @Override
    @Nullable
    public String syncFolderHierarchy(@NonNull NBFolder folder,
                                      @NonNull List<IServerFolder> createdFolders,
                                      @NonNull List<IServerFolder> updatedFolders,
                                      @NonNull List<IServerFolder> deletedFolders)
            throws ServerException {
        Response<SyncFolderHierarhyResponse> syncFolderHierarhyResponse;
        String syncState = folder.getExtHierarchySyncStatus();
        boolean lastChunk = false;
        try {
            // Loops until the server marks a page as including the last item in range; each
            // request sends the state returned by the previous page, so without the reassignment
            // below the first page would be requested again and again.
            while (!lastChunk) {
                syncFolderHierarhyResponse = ewsService
                        .syncFolderHierarchy(syncState, folder.getFolderClass().distinguishedFolderId());

                // A missing, failed or non-Success page aborts the whole pass as a network
                // failure; the folder itself is not modified by this method.
                if (syncFolderHierarhyResponse == null || !syncFolderHierarhyResponse.isSuccess() ||
                        syncFolderHierarhyResponse.result == null ||
                        !SUCCESS.equals(syncFolderHierarhyResponse.result.getResponseClass())) {
                    throw new ServerNetworkException();
                }

                lastChunk = syncFolderHierarhyResponse.result.isIncludeLastItemInRange();
                syncState = syncFolderHierarhyResponse.result.getSyncState();

                List<SyncFolderHierarhyResponse.SyncFH> createList = syncFolderHierarhyResponse.result.getCreateList();
                List<SyncFolderHierarhyResponse.SyncFHDelete> deleteList = syncFolderHierarhyResponse.result.getDeleteList();
                List<SyncFolderHierarhyResponse.SyncFH> updateList = syncFolderHierarhyResponse.result.getUpdateList();

                // A page can carry no entries of a kind, so null lists are skipped rather than
                // added.
                if (createList != null)
                    createdFolders.addAll(createList);
                if (updateList != null)
                    updatedFolders.addAll(updateList);
                if (deleteList != null)
                    deletedFolders.addAll(deleteList);
            }
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
        return syncState;
    }

    /**
     * Same paging as syncFolderHierarchy, but over the items of one folder, starting from the
     * folder's item sync state. A failed page raises a plain ServerException rather than a network
     * one, and deleted entries are collected only as server ids.
     */
    @Override
    public String syncItemHierarchy(NBFolder localFolder,
                                    List<IServerItem> createdItems,
                                    List<IServerItem> updatedItems,
                                    List<IServerId> deletedItemsIds)
            throws ServerException {
        String syncState = localFolder.getExtItemsSyncStatus();
        boolean lastChunk = false;
        // The folder identity is built once and reused for every page; only the sync state changes
        // between requests.
        EWSId id = new EWSId(localFolder.getExternalId(), localFolder.getExternalChangeKey());
        try {
            while (!lastChunk) {
                Response<SyncFolderItemsResponse> folderItemsResponse = ewsService.syncFolderItems(id, syncState, null, 100);

                if (folderItemsResponse == null || !folderItemsResponse.isSuccess()
                        || !SUCCESS.equals(folderItemsResponse.result.getResponseClass()))
                    throw new ServerException();
                lastChunk = folderItemsResponse.result.isIncludeLastItemInRange();
                syncState = folderItemsResponse.result.getSyncState();
                List<SyncFolderItemsResponse.SyncCreate> createList = folderItemsResponse.result.getCreateList();
                List<SyncFolderItemsResponse.SyncCreate> updateList = folderItemsResponse.result.getUpdateList();
                List<SyncFolderItemsResponse.SyncDelete> deleteList = folderItemsResponse.result.getDeleteList();
                if (createList != null)
                    createdItems.addAll(createList);
                if (updateList != null)
                    updatedItems.addAll(updateList);
                if (deleteList != null)
                    deletedItemsIds.addAll(deleteList);
            }
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
        return syncState;
    }

    /**
     * Looks up the distinguished root folder for the folder class. An Error response class is a
     * network failure; otherwise the folder list must hold exactly one entry, and zero or several
     * entries raise IllegalStateException, which is not a ServerException. EWSEmailFailure is
     * mapped to ServerEmailException only in this method.
     */
    @Override
    @NonNull
    public IServerFolder getRootFolder(@NonNull FolderClass type) throws ServerException {
        Logger2.tag(SERVER_NAME).info("getRootFolder() -> %s", type.shareType());
        Response<GetFolderResponse> response;
        try {
            response = ewsService.getFolder(type.distinguishedFolderId());
            if (response == null) {
                Logger2.tag(SERVER_NAME).error("Fail ews.getFolders(), response = null");
                throw new ServerNetworkException();
            }
            if (!response.isSuccess() || response.result == null
                    || TextUtils.equals(response.result.getResponseClass(), ERROR)) {
                Logger2.tag(SERVER_NAME).error("Fail ews.getFolders(), !response.isSuccess()");
                throw new ServerNetworkException();
            }

            List<GetFolderResponse.Folder> folders = response.result.getFolderList(type);
            if (folders == null || folders.size() != 1) {
                Logger2.tag(SERVER_NAME).error("Fail ews.getFolders(), server has more then one root folder");
                throw new IllegalStateException("Server has more then one folder \"notes\"");
            }
            return folders.get(0);

        } catch (EWSAuthFailure e) {
            throw new ServerAuthException();
        } catch (EWSEmailFailure e) {
            throw new ServerEmailException();
        }
    }

    /**
     * Creates the folder under the parent's id and change key, named after the local folder and
     * tagged with its folder class text. A null response is a network failure, while a rejected
     * create raises ServerFolderUploadException carrying the local folder. On success the new id
     * and change key are written into the local folder before the identity is returned.
     */
    @Override
    @NonNull
    public IServerId<EWSId> createFolder(@NonNull NBFolder localFolder,
                                         @NonNull EwsServerIdentity parentId)
            throws ServerException, InterruptedException {
        Logger2.tag(SERVER_NAME).info("Pushing Folder %s to server", localFolder.toString());
        Response<CreateFolderResponse> response;
        try {
            response = ewsService.createFolderInParent(localFolder.getName(),
                    parentId.getId().f1_id, parentId.getId().f2_changeKey, localFolder.getFolderClass().toString());
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
        if (response == null) {
            throw new ServerNetworkException();
        }
        if (!response.isSuccess()
                || response.result == null
                || !SUCCESS.equals(response.result.getResponseClass())) {
            Logger2.tag(SERVER_NAME).error("Folder pushing error");
            throw new ServerFolderUploadException(localFolder);
        }
        EWSId serverId = response.result.getFolderId();
        if (serverId == null) {
            throw new ServerException("Null server id returned");
        }
        localFolder.setExchangeId(serverId.f1_id);
        localFolder.setExchangeChangeKey(serverId.f2_changeKey);
        return new EwsServerIdHolder(serverId);
    }

    /**
     * Returns true whenever the call completes; every failure surfaces as an exception, with a
     * Volley error reported as a network failure.
     */
    @Override
    public boolean updateFolderPermissions(Collection<IRecipient> recipient, NBFolder localFolder)
            throws ServerException {
        try {
            ewsService.updateFolderPermissions(recipient,
                    localFolder.getExternalId(), localFolder.getExternalChangeKey());
            return true;
        } catch (VolleyError error) {
            throw new ServerNetworkException();
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }

    }

    /**
     * Sends the folder's name together with its stored child order, read from the local store as a
     * JSON array and sent as text, plus the pushOrdering flag. The id and change key in the answer
     * are saved on the folder, so the next update sends the current change key.
     */
    @Override
    @NonNull
    public EwsServerIdentity updateFolder(@NonNull NBFolder localFolder,
                                          boolean pushOrdering) throws
            ServerException, InterruptedException {
        Logger2.tag(SERVER_NAME).info("Updating Folder%s to server", localFolder.toString());
        Response<UpdateFolderResponse> response;
        try {
            JSONArray folderOrder = localStore.getFolderJsonArray(localFolder.getId());

            Logger2.tag(SERVER_NAME).debug("Push custom order %s", folderOrder.toString());
            response = ewsService.updateFolder(localFolder.getName(),
                    localFolder.getExternalId(), localFolder.getExternalChangeKey(),
                    folderOrder.toString(), pushOrdering);
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
        if (response == null || !response.isSuccess() || response.result == null
                || !SUCCESS.equals(response.result.getResponseClass())) {
            Logger2.tag(SERVER_NAME).error("folder updating error");
            throw new ServerNetworkException();
        }
        EWSId serverId = response.result.getFolderId();
        if (serverId == null) {
            throw new ServerException("Null server id returned");
        }
        localFolder.setExchangeId(serverId.f1_id);
        localFolder.setExchangeChangeKey(serverId.f2_changeKey);
        return new EwsServerIdHolder(serverId);
    }

    /**
     * Deletion is treated as idempotent: a Success class, or an ErrorItemNotFound code for a
     * folder that is already gone, both return normally, and any other answer is a network
     * failure.
     */
    @Override
    public void deleteFolder(@NonNull EwsServerIdentity serverId)
            throws InterruptedException, ServerException {
        Response<DeleteFolderResponse> response;
        try {
            response = ewsService.deleteFolder(serverId.getId().f1_id,
                    serverId.getId().f2_changeKey);
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
        if (response == null || !response.isSuccess() || response.result == null) {
            Logger2.tag(SERVER_NAME).error("Folder updating error");
            throw new ServerNetworkException();
        }
        if (!SUCCESS.equals(response.result.getResponseClass())
                && !ERROR_ITEM_NOT_FOUND.equals(response.result.getResponseCode())) {
            throw new ServerNetworkException();
        }
    }

    @Override
    public void deleteLocalFolder(long localFolderId, IServerId serverId) {
        EwsServerIdentity ewsServerIdentity = toEwsId(serverId);
        localStore.deleteFolderByExtId(localFolderId, ewsServerIdentity.getId().f1_id);
    }

    /**
     * Follows the same rule as deleteFolder, so deleting the same item twice does not fail.
     */
    @Override
    public void deleteItemOnServer(@NonNull EwsServerIdentity serverId)
            throws ServerException {
        Response<DeleteItemResponse> response;
        try {
            response = ewsService.deleteItem(serverId.getId());
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
        if (response == null || !response.isSuccess() || response.result == null) {
            Logger2.tag(SERVER_NAME).error("Folder updating error");
            throw new ServerNetworkException();
        }
        if (!SUCCESS.equals(response.result.getResponseClass())
                && !ERROR_ITEM_NOT_FOUND.equals(response.result.getResponseCode())) {
            throw new ServerNetworkException();
        }
    }

    /**
     * Has local side effects. A folder with no external id returns false without a request; a
     * failed request marks the folder's sync status as failed before throwing; ErrorItemNotFound
     * deletes the local folder and returns false. Any other non-Success answer throws without
     * touching local data.
     */
    @Override
    public boolean isFolderExistsOnServer(@NonNull NBFolder folder)
            throws ServerAuthException, ServerNetworkException {
        if (TextUtils.isEmpty(folder.getExternalId())) {
            return false;
        }
        Response<GetFolderResponse> folderResponse;
        EWSId ewsId = new EWSId(folder.getExternalId(), folder.getExternalChangeKey());
        try {
            folderResponse = ewsService.getFolders(ewsId);
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
        if (folderResponse == null || !folderResponse.isSuccess() || folderResponse.result == null) {
            SyncUtils.setFailStatus(folder.getSyncStatus(), folder);
            throw new ServerNetworkException();
        }
        if (SUCCESS.equals(folderResponse.result.getResponseClass())) {
            return true;
        }
        if (!ERROR_ITEM_NOT_FOUND.equals(folderResponse.result.getResponseCode()))  {
            throw new ServerNetworkException();
        }
        localStore.deleteFolder(folder.getId());
        return false;
    }

    /**
     * Writes the server attachment id into the name field of the download descriptor before the
     * call; the boolean returned is whatever the client's download reports.
     */
    @Override
    public boolean getAttachment(FileEwsAttachment ewsAttachment,
                                 File data,
                                 IAttachment serverAttachment)
            throws ServerAuthException {
        try {
            ewsAttachment.name = serverAttachment.getAttachmentId();
            return ewsService.downloadAttachment(ewsAttachment, data);
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
    }

    /**
     * Uploads the file onto the item named by the note's id and change key. On success the
     * attachment receives its server id and the item change key reported by the server is
     * returned; any other outcome except an auth failure returns an empty string rather than
     * throwing.
     */
    @Override
    public String createAttachment(NBNotebookItem note, File data, NBAttachment attachment)
            throws FileNotFoundException, ServerAuthException {
        try {
            EWSId ewsId = new EWSId(note.getExternalId(), note.getExternalChangeKey());
            Response<CreateAttachmentResponse> response = ewsService.createAttachment(
                    ewsId, data,
                    attachment.getName(),
                    attachment.getInternalId(), attachment.getType());
            if (response != null
                    && response.isSuccess() &&
                    SUCCESS.equals(response.result.getResponseClass())) {
                String itemChangeKey = response.result.getItemChangeKey();
                attachment.setExternalId(response.result.getAttachmentId());
                return itemChangeKey;
            }
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
        return "";
    }

    /**
     * Returns the item change key after a successful delete, or null for any failure other than
     * auth, unlike createAttachment, which returns an empty string.
     */
    @Override
    public String deleteAttachment(IAttachment attachment) throws ServerAuthException {
        try {
            Response<DeleteAttachmentResponse> response
                    = ewsService.deleteAttachment(attachment.getExternalID());
            if (response != null && response.isSuccess()
                    && SUCCESS.equals(response.result.getResponseClass())) {
                return response.result.getItemChangeKey();
            }
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
        return null;
    }

    /**
     * Notes are created as HTML with location, favourite flag and name, then read back so the
     * stored server body hash reflects what the server actually keeps, which equalsItems relies
     * on. Tasks are created from their own body type and body with no read-back, so no hash is
     * stored for them. Both write the new id and change key into the local item; any other item
     * type throws UnsupportedOperationException.
     */
    @Override
    public IServerId createItemOnServer(NBNotebookItem item, IServerId serverId)
            throws ServerException {
        if (item instanceof NBNote) {
            NBNote note = (NBNote) item;
            final EwsServerIdentity ewsServerId = toEwsId(serverId);
            try {
                // Coordinates travel as text: a latitude of 52.5 is sent as "52.5", and
                // applyServerItemToLocal parses it back with Double.parseDouble.
                Response<CreateItemResponse> response
                        = ewsService.createNote(ewsServerId.getId(),
                        "HTML", note.getBody().getData(),
                        String.valueOf(note.getLat()),
                        String.valueOf(note.getLon()),
                        note.getLocationName(), note.isFavorite(),
                        note.getName());
                if (response == null || !response.isSuccess()
                        || !SUCCESS.equals(response.result.getResponseClass()))
                    throw new ServerException();
                EWSId createItemId = response.result.getItemId();
                note.setExchangeId(createItemId.f1_id);
                note.setExchangeChangeKey(createItemId.f2_changeKey);

                // If this read-back returns nothing, the created note is kept and its id stays
                // saved; the hash is simply computed from a null body.
                Response<GetItemResponse> json = ewsService.getItem(createItemId);
                String exchangeBodyHash = Md5Utils.md5Hex(
                        json != null && json.result != null ? json.result.getBody() : null);

                note.setServerBodyHash(exchangeBodyHash);
                return new EwsServerIdHolder(createItemId);
            } catch (EWSAuthFailure ewsAuthFailure) {
                throw new ServerAuthException();
            }
        } else if (item instanceof NBTask) {
            NBTask task = (NBTask) item;
            final EwsServerIdentity ewsServerId = toEwsId(serverId);
            Response<CreateItemResponse> response;
            try {
                response = ewsService.createTask(ewsServerId.getId(),
                        task.getBodyType(), task.getBody(), task.getName());
            } catch (EWSAuthFailure ewsAuthFailure) {
                throw new ServerAuthException();
            }
            if (response == null || !response.isSuccess()
                    || !SUCCESS.equals(response.result.getResponseClass()))
                throw new ServerException();
            EWSId createdTaskId = response.result.getItemId();

            task.setExchangeId(createdTaskId.f1_id);
            task.setExchangeChangeKey(createdTaskId.f2_changeKey);

            return new EwsServerIdHolder(createdTaskId);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Dispatches on the runtime type; each branch returns the change key the update produced.
     */
    @Override
    public String updateItemOnServer(@NonNull NBNotebookItem item)
            throws ServerConflictException, ServerException {
        if (item instanceof NBNote) {
            return updateNote((NBNote) item);
        } else if (item instanceof NBTask) {
            return updateTask((NBTask) item);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Copies a fetched server item into the local note or task; the server side must be a
     * GetItemResponse, otherwise UnsupportedOperationException is thrown. The last-modified date
     * is set to the device's current time, not to a value from the server.
     */
    @Override
    public void applyServerItemToLocal(NBNotebookItem localItem,
                                       IServerItem serverItem) {
        if (localItem instanceof NBNote && serverItem instanceof GetItemResponse) {
            NBNote localNote = (NBNote) localItem;
            GetItemResponse response = (GetItemResponse) serverItem;
            String name = response.getSubject();
            localNote.setName(name != null ? name : "");
            localNote.setCreatedDate(response.getDataCreate());
            localNote.setLastModifiedDate(new Date());
            // Ownership follows the Delete right on the item; when the server sends no rights, the
            // current flag is kept.
            if (response.getRights() != null) {
                localNote.setOwn(response.getRights().Delete);
            }
            // The hash is stored along with the new body, so equalsItems treats this version as
            // matching until the server body changes again.
            String serverBodyHash = Md5Utils.md5Hex(response.getBody());
            localNote.setServerBodyHash(serverBodyHash);
            NBNoteBody localBody = localNote.getBody();
            String serverBodyData = response.getBody();
            localBody.setData(serverBodyData != null ? serverBodyData : "");
            // The plain-text copy is derived from the same HTML body so both stay in step; a null
            // server body leaves both empty.
            localBody.setPlainText(
                    serverBodyData != null ? (new HtmlParser()).parsePlainText(serverBodyData) : "");
            List<ExtendedPropertyResp> respExtendedProperties = response.getExtPropList();
            // Each extended property is applied only when present, so a missing one keeps the
            // note's current value; a coordinate that fails to parse is logged and also leaves the
            // old value.
            if (respExtendedProperties != null) {
                String latitudeString = ExtendedPropertyResp.getPropertyByName(respExtendedProperties, "item:locationLatitude");
                if (latitudeString != null) {
                    try {
                        localNote.setLat(Double.parseDouble(latitudeString));
                    } catch (NumberFormatException exc) {
                        Logger2.error(exc, "Latitude parsing error");
                    }
                }

                String longitudeString = ExtendedPropertyResp.getPropertyByName(respExtendedProperties, "item:locationLongitude");
                if (longitudeString != null) {
                    try {
                        localNote.setLon(Double.parseDouble(longitudeString));
                    } catch (NumberFormatException exc) {
                        Logger2.error(exc, "Latitude parsing error");
                    }
                }
                String locationName = ExtendedPropertyResp.getPropertyByName(respExtendedProperties, "item:locationName");
                if (locationName != null)
                    localNote.setLocationName(locationName);

                String isFavouriteProperty = ExtendedPropertyResp.getPropertyByName(respExtendedProperties, "item:favourites");
                // Boolean.parseBoolean yields true only for "true" in any letter case, so any
                // other text clears the favourite flag.
                if (isFavouriteProperty != null)
                    localNote.setFavorite(Boolean.parseBoolean(isFavouriteProperty));
            }
            // Restores custom JSON and the internal id after the fixed fields have been copied.
            applyExtendedProperties(localItem, (GetItemResponse) serverItem);
        } else if (localItem instanceof NBTask && serverItem instanceof GetItemResponse) {
            NBTask localTask = (NBTask) localItem;
            GetItemResponse serverTask = (GetItemResponse) serverItem;
            String name = serverTask.getSubject();
            localTask.setName(name != null ? name : "");
            localTask.setCreatedDate(serverTask.getDataCreate());
            localTask.setLastModifiedDate(new Date());
            if (serverTask.getRights() != null) {
                localTask.setOwn(serverTask.getRights().Delete);
            }
            String bodyType = serverTask.getBodyType();
            String body = serverTask.getBody();
            // Plain-text task bodies are wrapped as HTML so the local body is always markup: "Line
            // one\nLine two" becomes "<p>Line one<br/>Line two</p>". HTML bodies and empty bodies
            // pass through unchanged.
            if (!TextUtils.isEmpty(bodyType) && bodyType.equalsIgnoreCase("text")
                    && !TextUtils.isEmpty(body)) {
                body = "<p>" + body.replace("\n", "<br/>") + "</p>";
            }
            localTask.setBody(body != null ? body : "");
            String plainText = body != null ? (new HtmlParser()).parsePlainText(body) : "";
            localTask.setPlainText(plainText);

            localTask.setImportance(serverTask.getImportance());
            localTask.setTaskState(TaskStateMapper.INSTANCE.parseTaskState(serverTask.getStatus()));
            localTask.setCompleteDate(serverTask.getCompleteDate());
            localTask.setDueDate(serverTask.getDueDate());
            localTask.setStartDate(serverTask.getStartDate());
            localTask.setReminder(serverTask.isReminderSet());
            localTask.setReminderDueDate(serverTask.getReminderDueDate());
            // The pattern checks are independent, so if the server filled more than one, the last
            // matching branch decides the type, and fields set by an earlier branch but not by the
            // later one stay set. The range part only sets start and end dates. Without any
            // recurrence the type is reset to None while the other recurrence fields keep their
            // old values.
            Recurrence recurrency = serverTask.getRecurrency();
            if (recurrency != null) {
                if (recurrency.f1DailyRecurrence != null) {
                    localTask.setRecurrencyType(NBTask.RecurrencyType.DailyRecurrence);
                    localTask.setRecurrenceInterval(recurrency.f1DailyRecurrence.f1Interval);
                }
                if (recurrency.f1WeeklyRecurrence != null) {
                    localTask.setRecurrencyType(NBTask.RecurrencyType.WeeklyRecurrence);
                    localTask.setRecurrenceInterval(recurrency.f1WeeklyRecurrence.f1Interval);
                    localTask.setRecurrenceDaysOfWeek(recurrency.f1WeeklyRecurrence.f2DaysOfWeek);
                }
                if (recurrency.f1AbsoluteMonthlyRecurrence != null) {
                    localTask.setRecurrencyType(NBTask.RecurrencyType.AbsoluteMonthlyRecurrence);
                    localTask.setRecurrenceInterval(recurrency.f1AbsoluteMonthlyRecurrence.f1Interval);
                    localTask.setRecurrenceDayOfMonth(recurrency.f1AbsoluteMonthlyRecurrence.f2DayOfMonth);
                }
                if (recurrency.f1AbsoluteYearlyRecurrence != null) {
                    localTask.setRecurrencyType(NBTask.RecurrencyType.AbsoluteYearlyRecurrence);
                    localTask.setRecurrenceDayOfMonth(recurrency.f1AbsoluteYearlyRecurrence.f1DayOfMonth);
                    localTask.setRecurrenceMonth(recurrency.f1AbsoluteYearlyRecurrence.f2Month);
                }
                if (recurrency.f1RelativeYearlyRecurrence != null) {
                    localTask.setRecurrencyType(NBTask.RecurrencyType.RelativeYearlyRecurrence);
                    localTask.setRecurrenceMonth(recurrency.f1RelativeYearlyRecurrence.f3Month);
                    localTask.setRecurrenceDaysOfWeek(recurrency.f1RelativeYearlyRecurrence.f1DaysOfWeek);
                    localTask.setRecurrenceDayOfWeekIndex(recurrency.f1RelativeYearlyRecurrence.f2DayOfWeekIndex);
                }
                if (recurrency.f1RelativeMonthlyRecurrence != null) {
                    localTask.setRecurrencyType(NBTask.RecurrencyType.RelativeMonthlyRecurrence);
                    localTask.setRecurrenceInterval(recurrency.f1RelativeMonthlyRecurrence.f1Interval);
                    localTask.setRecurrenceDaysOfWeek(recurrency.f1RelativeMonthlyRecurrence.f2DaysOfWeek);
                    localTask.setRecurrenceDayOfWeekIndex(recurrency.f1RelativeMonthlyRecurrence.f3DayOfWeekIndex);
                }
                if (recurrency.f2EndDateRecurrence != null) {
                    localTask.setRecurrenceStart(recurrency.f2EndDateRecurrence.f1StartDate);
                    localTask.setRecurrenceEnd(recurrency.f2EndDateRecurrence.f2EndDate);
                }
                if (recurrency.f2NoEndRecurrence != null) {
                    localTask.setRecurrenceStart(recurrency.f2NoEndRecurrence.f1StartDate);
                }
            } else {
                localTask.setRecurrencyType(NBTask.RecurrencyType.None);
            }

            applyExtendedProperties(localItem, (GetItemResponse) serverItem);
            // Signals the change tracker with the task's local id once the task holds its new
            // server values; the note branch does not do this.
            changeTracker.onTick(localTask.getId());
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Copies into a new list so callers can modify it without touching the response; a missing
     * list yields an empty one.
     */
    @Override
    public List<IAttachment> getAttachmentsForItem(IServerItem serverItem) {
        if (!(serverItem instanceof GetItemResponse)) {
            throw new IllegalStateException("serverItem should be inherited from GetItemResponse");
        }
        List<? extends IAttachment> attachments = ((GetItemResponse) serverItem).getAttachments();
        if (attachments == null)
            return new ArrayList<>();
        return new ArrayList<>(attachments);
    }

    /**
     * Looks up the local item by server id inside one folder; only sticky-note and task folders
     * are searched, and any other class returns null.
     */
    @Override
    public NBNotebookItem getLocalItemFor(long localFolderId,
                                          IServerId serverId,
                                          FolderClass folderClass) {
        final EwsServerIdentity ewsServerId = toEwsId(serverId);
        switch (folderClass) {
            case StickyNote:
                return localStore.findNoteByExtId(localFolderId, ewsServerId.getId().f1_id);
            case Task:
                return localStore.findTaskByExtId(localFolderId, ewsServerId.getId().f1_id);
            default:
                return null;
        }
    }

    /**
     * Reads a folder by id. A null or failed response is a network failure, while a result without
     * exactly one folder of the requested class is reported as not found.
     */
    @Override
    public IServerFolder getFolder(IServerId serverId, FolderClass folderClass)
            throws ServerAuthException, ServerNetworkException, ServerNotFoundException {
        EwsServerIdentity ewsId = toEwsId(serverId);
        try {
            Response<GetFolderResponse> response = ewsService.getFolders(ewsId.getId());
            if (response == null || !response.isSuccess())
                throw new ServerNetworkException();

            final List<GetFolderResponse.Folder> folders = response.result.getFolderList(folderClass);
            if (folders == null || folders.size() != 1)
                throw new ServerNotFoundException();

            return folders.get(0);
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
    }

    /**
     * Resolves the server folder's parent to a local folder; a folder without a parent id yields
     * null. The server folder must be an EwsServerParentIdentity, since toEwsParentId throws
     * otherwise.
     */
    @Override
    public NBFolder getLocalParentFolder(IServerFolder serverFolder, long sdkId) {
        IServerParentId parentId = toEwsParentId(serverFolder);

        return (parentId.getParentId() == null)
                ? null
                : localStore.findFolderByExtId(((EWSId) parentId.getParentId()).f1_id, sdkId);
    }

    @Override
    public NBFolder getLocalFolder(IServerId serverId, long sdkId) {
        EwsServerIdentity ewsId = toEwsId(serverId);

        return localStore.findFolderByExtId(ewsId.getId().f1_id, sdkId);
    }

    /**
     * Stores the state returned by syncFolderHierarchy; the item sync state read by
     * syncItemHierarchy is not written here.
     */
    @Override
    public void applySyncState(NBFolder localFolder, String syncState) {
        localFolder.setExchangeHierarchySyncStatus(syncState);
    }

    /**
     * Pushes the note's body, location, favourite flag and name against its current change key. An
     * Error class is a network failure; any other non-Success class with an item id becomes
     * ServerConflictException carrying the server's change key. On success the body is read back
     * to refresh the stored hash, and the new change key is saved and returned.
     */
    @NonNull
    public final String updateNote(@NonNull NBNote localNote)
            throws ServerConflictException, ServerException {
        try {
            Response<UpdateItemResponse> updateItemResponse
                    = ewsService.updateNote(
                    new EWSId(localNote.getExternalId(), localNote.getExternalChangeKey()),
                    "HTML", localNote.getBody().getData(),
                    String.valueOf(localNote.getLat()),
                    String.valueOf(localNote.getLon()),
                    localNote.getLocationName(), localNote.isFavorite(), localNote.getName());
            if (updateItemResponse == null
                    || !updateItemResponse.isSuccess()
                    || updateItemResponse.result == null
                    || TextUtils.equals(updateItemResponse.result.getResponseClass(), ERROR)) {
                throw new ServerNetworkException();
            }
            EWSId extId = updateItemResponse.result.getItemId();
            if (extId == null) {
                throw new ServerException("Note id is invalid");
            }
            if (!SUCCESS.equals(updateItemResponse.result.getResponseClass())) {
                throw new ServerConflictException(extId.f2_changeKey);
            }
            Response<GetItemResponse> getItemResponse
                    = ewsService.getItem(extId);
            final String exchangeBodyHash = Md5Utils.md5Hex(
                    getItemResponse != null && getItemResponse.result != null
                            ? getItemResponse.result.getBody() : null);

            localNote.setServerBodyHash(exchangeBodyHash);
            localNote.setExchangeChangeKey(extId.f2_changeKey);

            return extId.f2_changeKey;
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
    }

    /**
     * Works like updateNote for tasks. Before pushing, the task's internal id is written into its
     * custom JSON under "uuid", so applyExtendedProperties can restore the same internal id when
     * the task is pulled again. No body hash is kept for tasks.
     */
    @NonNull
    public final String updateTask(@NonNull NBTask localTask)
            throws ServerConflictException, ServerException {
        try {
            JSONObject customJson = localTask.getCustomJson() != null
                    ? localTask.getCustomJson()
                    : new JSONObject();
            // A failed put is only logged, and the push goes on without the uuid.
            try {
                customJson.put("uuid", localTask.getInternalId());
            } catch (JSONException e) {
                Logger2.tag(SERVER_NAME).warn(e);
            }
            Logger2.tag(SERVER_NAME).debug("Push custom json %s", customJson.toString());
            Response<UpdateItemResponse> updatedTaskResponse
                    = ewsService.updateTask(localTask, customJson.toString());
            if (updatedTaskResponse == null || !updatedTaskResponse.isSuccess()
                    || updatedTaskResponse.result == null
                    || TextUtils.equals(updatedTaskResponse.result.getResponseClass(), ERROR)) {
                throw new ServerNetworkException();
            }
            EWSId extId = updatedTaskResponse.result.getItemId();
            if (extId == null) {
                throw new ServerException("Note id is invalid");
            }
            if (!SUCCESS.equals(updatedTaskResponse.result.getResponseClass())) {
                throw new ServerConflictException(extId.f2_changeKey);
            }
            localTask.setExchangeChangeKey(extId.f2_changeKey);

            return extId.f2_changeKey;
        } catch (EWSAuthFailure ewsAuthFailure) {
            throw new ServerAuthException();
        }
    }

    /**
     * Resolves a name query and keeps only entries whose mailbox type is "mailbox", ignoring case,
     * turning each into a Person with name and address. Here both an auth failure and a Volley
     * no-connection error are reported as ServerNetworkException.
     */
    @Override
    public List<IRecipient> searchContacts(String query) throws ServerNetworkException {
        try {
            Response<ResolveNamesResponse> response = ewsService.resolveNames(query);
            if (response == null || !response.isSuccess()) {
                throw new ServerNetworkException();
            }
            List<IRecipient> recipients = new ArrayList<>();
            for (int i = 0; i < response.result.mailboxSize(); i++) {
                final ResolveNamesResponse.Mailbox mailbox = response.result.mailboxGet(i);
                if ("mailbox".equalsIgnoreCase(mailbox.f1MailboxType)) {
                    recipients.add(new Person(mailbox.f1Name, mailbox.f1EmailAddress));
                }
            }
            return new ArrayList<>(recipients);
        } catch (EWSAuthFailure | NoConnectionError ex) {
            throw new ServerNetworkException();
        }
    }

    /**
     * Reads the item:customJSON extended property into the local item's custom JSON and, when it
     * holds a non-empty uuid, uses that as the internal id. A property without a uuid key makes
     * getString throw JSONException, which is logged after the custom JSON has already been set.
     */
    public final void applyExtendedProperties(NBNotebookItem localNote, GetItemResponse serverNote) {
        List<ExtendedPropertyResp> extendedPropertyResp = serverNote.getExtPropList();
        if (extendedPropertyResp != null) {
            String customJsonProperty = ExtendedPropertyResp.getPropertyByName(extendedPropertyResp,
                    "item:customJSON");
            Logger2.tag(SERVER_NAME).debug("push custom json " + customJsonProperty);
            if (customJsonProperty != null) {
                try {
                    JSONObject extCustomJSON = new JSONObject(customJsonProperty);
                    localNote.setCustomJson(extCustomJSON);
                    String uuid = extCustomJSON.getString("uuid");
                    if (!TextUtils.isEmpty(uuid)) {
                        localNote.setInternalId(uuid);
                    }
                } catch (JSONException e) {
                    Logger2.tag(SERVER_NAME).warn(e);
                }
            }
        }
        // Without a stored uuid, derive the internal id from the subject and the server id
        if (TextUtils.isEmpty(localNote.getInternalId())) {
            // For subject "Groceries" and server id "X1" this gives "Groceries_X1"; a null subject
            // is formatted as the text "null".
            localNote.setInternalId(String.format("%s_%s",
                    serverNote.getSubject(), serverNote.getId().f1_id));
        }
    }

    /**
     * Narrows a generic server id to the EWS form that most methods here need; any other
     * implementation throws IllegalArgumentException.
     */
    public static EwsServerIdentity toEwsId(IServerId id) {
        if (id instanceof EwsServerIdentity) {
            return (EwsServerIdentity) id;
        }
        throw new IllegalArgumentException("serverId should implement IEwsId");
    }

    /**
     * Same check for identities that also carry a parent id, as needed by getLocalParentFolder.
     */
    public final EwsServerParentIdentity toEwsParentId(IServerId id) {
        if (id instanceof EwsServerParentIdentity) {
            return (EwsServerParentIdentity) id;
        }
        throw new IllegalArgumentException("serverId should implement IEwsParentId");
    }
}
