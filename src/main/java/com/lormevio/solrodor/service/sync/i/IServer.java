/*
 * Declares the server side of notebook synchronization: creating, reading, updating and deleting
 * items, folders and attachments on the server, matching server ids and change keys to local
 * models, and syncing folder and item hierarchies. Failures surface through the checked sync
 * exception types, and some folder operations may also throw InterruptedException. Non-null
 * contracts are marked with androidx annotations, so callers may rely on them.
 */
package com.lormevio.solrodor.service.sync.i;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.service.sync.e.ServerAuthException;
import com.lormevio.solrodor.service.sync.e.ServerConflictException;
import com.lormevio.solrodor.service.sync.e.ServerException;
import com.lormevio.solrodor.service.sync.e.ServerNetworkException;
import com.lormevio.solrodor.service.sync.e.ServerNotFoundException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.List;

import app.ews.service.EwsServerIdentity;

/**
 * <p>
 * Interface representing server logic.
 * </p>
 */

public interface IServer {

  // Return user account email
  String getUserEmail();

  /**
   * Both the argument and the result are non-null, so callers need no null check on the returned
   * identity.
   */
  @NonNull
  EwsServerIdentity getServerId(@NonNull NBNotebookItem item);

  /**
   * Returns a String on success; a ServerConflictException carries the server's change key,
   * readable through getServerChangeKey.
   */
  String updateItemOnServer(NBNotebookItem item) throws ServerConflictException, ServerException;

  /**
   * Takes the target folder's id and returns the id of the newly created item.
   */
  IServerId createItemOnServer(NBNotebookItem item, IServerId folderId) throws ServerException;

  /**
   * Lets a caller check for an existing server id before choosing between the create and update
   * calls.
   */
  boolean hasServerId(NBNotebookItem item);

  /**
   * Set Change Key for particular item.
   */
  void setServerChangeKey(NBNotebookItem item, String changeKey);

  /**
   * Set Id for particular item.
   */
  void setServerId(NBNotebookItem item, IServerId serverId);

  /**
   * Set Change Key for this folder.
   */
  void setServerChangeKey(NBFolder folder, IServerFolder sFolder);

  /**
   * Compare server change keys if they are equals.
   */
  boolean equalsServerChangeKeys(NBNotebookItem item, IServerItem sItem);

  /**
   * Overload comparing against a server folder's change key instead of a server item's.
   */
  boolean equalsServerChangeKeys(NBNotebookItem item, IServerFolder sItem);

  /**
   * Compares a local folder with a server id rather than with a full server folder.
   */
  boolean equalsServerIds(NBFolder localFolder, IServerId sid);

  /**
   * Return corresponding local item for given server id.
   */
  NBNotebookItem getLocalItemFor(long onDeviceLocalId, IServerId sid, FolderClass type);

  /**
   * Return corresponding local folder for given server id.
   */
  NBFolder getLocalFolder(IServerId serverId, long accountId);

  /**
   * Stores a state string on the given local folder.
   */
  void applySyncState(NBFolder localFolder, String state);

  /**
   * Return object representing remote item.
   */
  IServerItem getServerItem(NBNotebookItem item) throws ServerNetworkException, ServerNotFoundException, ServerAuthException;

  /**
   * Compares a local item with its server counterpart.
   */
  boolean equalsItems(NBNotebookItem item, IServerItem sItem);

  /**
   * Copies the server item's data onto the given local item.
   */
  void applyServerItemToLocal(NBNotebookItem item, IServerItem serverItem);

  /**
   * Declared non-null for the given folder class; failure is reported by throwing, never by
   * returning null.
   */
  @NonNull
  IServerFolder getRootFolder(@NonNull FolderClass type) throws ServerException;

  /**
   * Declares only not-found, auth and network failures, so callers can tell a missing folder apart
   * from a connection problem.
   */
  IServerFolder getFolder(IServerId sid, FolderClass type) throws ServerNotFoundException, ServerAuthException, ServerNetworkException;

  /**
   * Deletes by server identity alone; no local model is needed.
   */
  void deleteItemOnServer(@NonNull EwsServerIdentity id) throws  ServerException;

  /**
   * Fills the three caller-supplied, non-null lists with created, updated and deleted server
   * folders under the root; the returned String may be null and must be checked.
   */
  @Nullable
  String syncFolderHierarchy(@NonNull NBFolder rootFolder, @NonNull List<IServerFolder> createdFolders, @NonNull List<IServerFolder>  updatedFolders, @NonNull List<IServerFolder>  deletedFolders) throws ServerException;

  // Return generated folder ID.
  @NonNull
  IServerId<EWSId> createFolder(@NonNull NBFolder folder, @NonNull EwsServerIdentity parent) throws ServerException, InterruptedException;

  /**
   * Uploads a local file for the item; a missing file surfaces as FileNotFoundException rather
   * than a server exception.
   */
  String createAttachment(NBNotebookItem item, File localAttachmentFile, NBAttachment up) throws FileNotFoundException, ServerAuthException;

  /**
   * Returns the folder's non-null server identity; the call may be interrupted.
   */
  @NonNull
  EwsServerIdentity updateFolder(@NonNull NBFolder folder, boolean withParent) throws ServerException, InterruptedException;

  /**
   * May be interrupted as well as fail on the server.
   */
  void deleteFolder(@NonNull EwsServerIdentity id) throws InterruptedException, ServerException;

  /**
   * Fills three caller-supplied lists from the folder's server items and returns a String result.
   */
  String syncItemHierarchy(NBFolder folder, List<IServerItem> upstreamItems, List<IServerItem> disposableItems, List<IServerId> deletable) throws ServerException;

  /**
   * Declares only auth and network failures.
   */
  boolean isFolderExistsOnServer(@NonNull NBFolder folder) throws ServerAuthException, ServerNetworkException;

  /**
   * Applies the given recipients to the folder's permissions and reports the outcome as a boolean.
   */
  boolean updateFolderPermissions(Collection<IRecipient> recipient, NBFolder parent) throws ServerException;

  /**
   * Declares no checked exceptions.
   */
  List<IAttachment> getAttachmentsForItem(IServerItem item);

  /**
   * Copy attachment from the server to the passed local file.
   */
  boolean getAttachment(FileEwsAttachment attachment, File file, IAttachment localfile) throws ServerAuthException;

  /**
   * Return list of recipient for given user search query.
   */
  List<IRecipient> searchContacts(String match) throws ServerNetworkException;

  /**
   * Returns a String; only an auth failure is declared.
   */
  String deleteAttachment(IAttachment removed) throws ServerAuthException;

  /**
   * Takes both the local folder id and the server id.
   */
  void deleteLocalFolder(long folderId, IServerId serverId);

  /**
   * Resolves the local parent within the given account.
   */
  NBFolder getLocalParentFolder(IServerFolder serverFolder, long accountId);
}
