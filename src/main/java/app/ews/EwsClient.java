/*
 * Turns each Exchange Web Services operation used for note, task, folder and attachment sync into
 * one client call: build a request object, log it, and send it through the inherited execute,
 * executeWithFile or executeForStream. Most methods catch VolleyError, log it with any response
 * body, and return null, or false for downloads. EWSAuthFailure is never caught here. resolveNames
 * rethrows NoConnectionError, and updateFolderPermissions lets every VolleyError reach its caller.
 * Attachment downloads are read as a SAX stream and handed to an AttachmentHandler together with
 * the injected FileSystemRepository and the target file.
 */
package app.ews;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenrobex.ews.EWSAuthFailure;
import com.fenrobex.ews.EWSEmailFailure;
import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.fenrobex.ews.requests.impl.CreateAttachment;
import com.fenrobex.ews.requests.impl.CreateAttachmentResponse;
import com.fenrobex.ews.requests.impl.CreateFolder;
import com.fenrobex.ews.requests.impl.CreateFolderResponse;
import com.fenrobex.ews.requests.impl.CreateItemResponse;
import com.fenrobex.ews.requests.impl.CreateNote;
import com.fenrobex.ews.requests.impl.CreateTask;
import com.fenrobex.ews.requests.impl.DeleteAttachment;
import com.fenrobex.ews.requests.impl.DeleteAttachmentResponse;
import com.fenrobex.ews.requests.impl.DeleteFolder;
import com.fenrobex.ews.requests.impl.DeleteFolderResponse;
import com.fenrobex.ews.requests.impl.DeleteItemResponse;
import com.fenrobex.ews.requests.impl.DeleteTask;
import com.fenrobex.ews.requests.impl.FindFolder;
import com.fenrobex.ews.requests.impl.FindFolderResponse;
import com.fenrobex.ews.requests.impl.FindItem;
import com.fenrobex.ews.requests.impl.FindItemResponse;
import com.fenrobex.ews.requests.impl.GetAttachment;
import com.fenrobex.ews.requests.impl.GetFolder;
import com.fenrobex.ews.requests.impl.GetFolderResponse;
import com.fenrobex.ews.requests.impl.GetItem;
import com.fenrobex.ews.requests.impl.GetItemResponse;
import com.fenrobex.ews.requests.impl.Permission;
import com.fenrobex.ews.requests.impl.ResolveNames;
import com.fenrobex.ews.requests.impl.ResolveNamesResponse;
import com.fenrobex.ews.requests.impl.SyncFolderHierarhy;
import com.fenrobex.ews.requests.impl.SyncFolderHierarhyResponse;
import com.fenrobex.ews.requests.impl.SyncFolderItems;
import com.fenrobex.ews.requests.impl.SyncFolderItemsResponse;
import com.fenrobex.ews.requests.impl.UpdateJalraVo;
import com.fenrobex.ews.requests.impl.UpdateFolder;
import com.fenrobex.ews.requests.impl.UpdateFolderPermissions;
import com.fenrobex.ews.requests.impl.UpdateFolderResponse;
import com.fenrobex.ews.requests.impl.UpdateItemResponse;
import com.fenrobex.ews.requests.impl.UpdateNote;
import com.fenrobex.ews.requests.impl.UpdateTask;
import com.fenrobex.ews.requests.impl.support.AttachmentHandler;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.PropertyId;
import com.fenrobex.ews.requests.impl.support.PropertyType;
import com.fenrobex.ews.requests.impl.types.ExtendedFieldURI;
import com.fenrobex.ews.requests.impl.types.FieldURIOrConstant;
import com.fenrobex.ews.requests.impl.types.SearchExpression;
import com.fenrobex.ews.requests.impl.types.WellKnownFolderName;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.model.JalraVo;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.service.sync.i.IRecipient;

import logging.Logger2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.android.volley.NetworkResponse;

import com.lormevio.solrodor.di.PerEwsSession;

import app.oauth.StreamResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@PerEwsSession
public class EwsClient extends EwsBaseClient {

    public static final String TAG = "EWS";
    /**
     * Handed to each AttachmentHandler that downloadAttachment creates; no other method here uses
     * it.
     */
    public final FileSystemRepository repository;

    @Inject
    public EwsClient(EWSCredentials config, EWSNetworks network, FileSystemRepository repository) {
        super(config, network);
        this.repository = repository;
    }

    /**
     * A VolleyError is logged and yields null, so callers must treat null as a failed update, not
     * as an empty response. The request carries the note's text, HTML flag, categories, tags,
     * favourites flag and custom JSON together.
     */
    @Nullable
    public Response<UpdateItemResponse> updateNote(EWSId ewsId,
                                                      String customJSON,
                                                      String text,
                                                      String isHtml,
                                                      String categories,
                                                      String tags,
                                                      boolean favourites,
                                                      String name) throws EWSAuthFailure {
        UpdateNote request;
        try {
            request = new UpdateNote(
                    ewsId,
                    customJSON,
                    text,
                    isHtml,
                    categories,
                    tags,
                    favourites,
                    name);
            Logger2.tag(TAG).info("updateNote name " + name + ", EWSId: " + ewsId);
            return super.execute(request, UpdateItemResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    /**
     * The request is built from the NBTask itself plus the parent folder id; the log line reports
     * the task's external id as its EWSId.
     */
    @Nullable
    public Response<UpdateItemResponse> updateTask(@NonNull NBTask nbTask, @NonNull String parentFolderEWSId) throws EWSAuthFailure {
        UpdateTask request;
        try {
            request = new UpdateTask(nbTask, parentFolderEWSId);
            Logger2.tag(TAG).info("updateTask name " + nbTask.getName() + ", EWSId: " + nbTask.getExternalId());
            return super.execute(request, UpdateItemResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    public Response<CreateAttachmentResponse> createAttachment(EWSId parentId, File file, String name, String mime, String contentId) throws EWSAuthFailure {
        CreateAttachment request;
        try {
            request = new CreateAttachment(parentId, name, mime, contentId);
            Logger2.tag(TAG).info("create Attachment EWSId: %s", parentId);
            // The pattern's lookbehind "Content>" and lookahead "</" select only a lone % between
            // them, so in "<Content>%</Content>" it matches just the %. The pattern is passed to
            // executeWithFile together with the file.
            Response<CreateAttachmentResponse> response = super.executeWithFile(request, CreateAttachmentResponse.class, file, "(?<=Content>)(%)(?=<\\/)");
            Logger2.tag(TAG).info("Attachment has created EWSId: %s", parentId);
            return response;
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    /**
     * Takes the parent as a distinguished folder id string; createFolderInParent below is the
     * variant for a real folder id plus its change key.
     */
    public Response<CreateFolderResponse> createFolder(String name, String distinguishedParentFolderId, String folderClass) throws EWSAuthFailure {
        CreateFolder request;
        try {
            request = new CreateFolder(distinguishedParentFolderId, name, folderClass);
            Logger2.tag(TAG).info("create Folder name: " + name + " , distinguishedParentFolderId: " +  distinguishedParentFolderId);
            return super.execute(request, CreateFolderResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    public Response<CreateFolderResponse> createFolderInParent(String name, String parentFolderId, String changeKey, String folderClass) throws EWSAuthFailure {
        CreateFolder request;
        try {
            // The parent's id and change key are wrapped together, so a stale change key travels
            // with the request as given.
            EWSId ewsId = new EWSId(parentFolderId, changeKey);
            request = new CreateFolder(ewsId, name, folderClass);
            Logger2.tag(TAG).info("create Folder name: " + name + " , parentFolderId: " + parentFolderId);
            return super.execute(request, CreateFolderResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    public Response<CreateItemResponse> createNote(EWSId parentId,
                                                      String customJSON,
                                                      String text,
                                                      String isHtml,
                                                      String categories,
                                                      String tags,
                                                      boolean favourites,
                                                      String name) throws EWSAuthFailure {
        CreateNote request;
        try {
            // Same field set as updateNote, but addressed by the parent folder rather than by the
            // note's own id.
            request = new CreateNote(parentId, customJSON, text, isHtml, categories, tags, favourites, name);
            Logger2.tag(TAG).info("createNote name " + name + "parent Folder EWSId: " + parentId);
            return super.execute(request, CreateItemResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    public Response<CreateItemResponse> createTask(EWSId parentFolderId, String text, String name, String customJSON) throws EWSAuthFailure {
        CreateTask request;
        try {
            request = new CreateTask(parentFolderId, text, name, customJSON);
            Logger2.tag(TAG).info("createTask name " + name + "parent Folder EWSId: " + parentFolderId);
            return super.execute(request, CreateItemResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    public Response<DeleteAttachmentResponse> deleteAttachment(String externalId) throws EWSAuthFailure {
        DeleteAttachment request;
        try {
            request = new DeleteAttachment(externalId);
            Logger2.tag(TAG).info("deleteAttachment EWSId: %s", externalId);
            return super.execute(request, DeleteAttachmentResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    public Response<DeleteFolderResponse> deleteFolder(String folderId, String changeKey) throws EWSAuthFailure {
        DeleteFolder request;
        try {
            // The folder id and its change key are combined into one EWSId, as
            // createFolderInParent does for a parent.
            request = new DeleteFolder(new EWSId(folderId, changeKey));
            Logger2.tag(TAG).info("deleteFodler EWSId: %s", folderId);
            return super.execute(request, DeleteFolderResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    public Response<DeleteItemResponse> deleteItem(EWSId ewsId) throws EWSAuthFailure {
        DeleteTask request;
        try {
            // A DeleteTask request is used for any item id passed in, and its reply is read as a
            // DeleteItemResponse.
            request = new DeleteTask(ewsId);
            Logger2.tag(TAG).info("deleteItem EWSId: %s", ewsId);
            return super.execute(request, DeleteItemResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }


    /**
     * No subject is matched despite the name. It applies the same filter as findFlaggedEmails, the
     * integer property tagged 0x1090 equal to 1 or 2, but scopes the search to a well-known folder
     * rather than a folder id.
     */
    @Nullable
    public Response<FindItemResponse> findItemBySubject(WellKnownFolderName wellKnownFolderName, int offset) throws EWSAuthFailure {
        FindItem request;
        try {
            // The property is read as an Integer. Two IsEqualTo tests joined by Or accept the
            // value 1 or 2, so an item holding 0 or 3, for example, is left out.
            ExtendedFieldURI extendedFieldURI = new ExtendedFieldURI("0x1090", "Integer");
            SearchExpression eqExpressionOr1 = new SearchExpression.IsEqualTo.ExtendedFieldUri(
                    extendedFieldURI,
                    new FieldURIOrConstant("1")
            );

            SearchExpression eqExpressionOr2 = new SearchExpression.IsEqualTo.ExtendedFieldUri(
                    extendedFieldURI,
                    new FieldURIOrConstant("2")
            );

            SearchExpression.Or searchExpressionOrFlagged = new SearchExpression.Or(eqExpressionOr1, eqExpressionOr2);
            // offset goes into the FindItem request unchanged, so a caller can step through
            // results one page at a time.
            request = new FindItem(wellKnownFolderName, offset);
            request.addOrRestriction(searchExpressionOrFlagged);
            Logger2.tag(TAG).info("findItemBySubject EWSId: %s", wellKnownFolderName);
            return super.execute(request, FindItemResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    @Nullable
    public Response<FindItemResponse> findFlaggedEmails(String parentFolderId, int offset) throws EWSAuthFailure {
        FindItem request;
        // Logs the arguments before the request is built, so the log line appears even when
        // building or sending fails.
        Logger2.tag(TAG).info("findFlaggedEmails(parentFolderId: %s, offset: %d)", parentFolderId, offset);
        try {
            ExtendedFieldURI extendedFieldURI = new ExtendedFieldURI("0x1090", "Integer");
            SearchExpression eqExpressionOr1 = new SearchExpression.IsEqualTo.ExtendedFieldUri(
                    extendedFieldURI,
                    new FieldURIOrConstant("1")
            );

            SearchExpression eqExpressionOr2 = new SearchExpression.IsEqualTo.ExtendedFieldUri(
                    extendedFieldURI,
                    new FieldURIOrConstant("2")
            );

            SearchExpression.Or searchExpressionOrFlagged = new SearchExpression.Or(eqExpressionOr1, eqExpressionOr2);
            request = new FindItem(parentFolderId, offset);
            request.addOrRestriction(searchExpressionOrFlagged);
            return super.execute(request, FindItemResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    @Nullable
    public Response<FindFolderResponse> findFolders(String parentFolderId) throws EWSAuthFailure {
        FindFolder request;
        try {
            request = new FindFolder(parentFolderId);
            // Deep traversal returns every descendant folder under the parent, not just its direct
            // children.
            request.setTraversal("Deep");
            Logger2.tag(TAG).info("findFolders EWSId: %s", parentFolderId);
            return super.execute(request, FindFolderResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    /**
     * Returns true only when the server answers HTTP 200 and the whole stream parses without a
     * parser, SAX or I/O error. A non-200 status or a VolleyError gives false, and EWSAuthFailure
     * propagates to the caller.
     */
    public boolean downloadAttachment(FileEwsAttachment fileEwsAttachment, File targetFile) throws EWSAuthFailure {
        boolean result;
        GetAttachment request;
        try {
            // The request is keyed by the attachment's name field, which the log line also reports
            // as its id.
            request = new GetAttachment(fileEwsAttachment.name);
            result = true;
            Logger2.tag(TAG).info("getAttachment Id: %s", fileEwsAttachment.name);
            NetworkResponse response = super.executeForStream(request);
            if (response.statusCode == HttpURLConnection.HTTP_OK) {
                StreamResponse streamResponse = (StreamResponse) response;
                try {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    // AttachmentHandler matches elements by their local name, which only a
                    // namespace-aware parser reports.
                    factory.setNamespaceAware(true);
                    SAXParser parser = factory.newSAXParser();
                    XMLReader reader = parser.getXMLReader();
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    // Turns off loading of external general and parameter entities, so the reader
                    // does not fetch resources that the response's DTD names.
                    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    // The handler gets the repository, the attachment and the target file. It is
                    // closed in the finally below even when parsing throws, so whatever it holds
                    // is released on the failure path too.
                    AttachmentHandler handler = new AttachmentHandler(this.repository, fileEwsAttachment, targetFile);
                    reader.setContentHandler(handler);
                    // try-with-resources closes the input stream whether parsing ends normally or
                    // throws.
                    try (InputStream in = streamResponse.getStream()) {
                        reader.parse(new InputSource(in));
                    } finally {
                        handler.close();
                    }
                } catch (ParserConfigurationException | SAXException | IOException e) {
                    Logger2.tag(TAG).error(e);
                    result = false;
                }
                Logger2.tag(TAG).info(String.valueOf(streamResponse.statusCode));
            } else {
                result = false;
            }

            // Runs whenever the response is a StreamResponse, which also covers a non-200 reply
            // whose body was never read. A failure to close is only logged and does not change the
            // result.
            if (response instanceof StreamResponse) {
                try {
                    ((StreamResponse) response).getStream().close();
                } catch (IOException e1) {
                    Logger2.tag(TAG).warn(e1, "getAttachment.close()");
                }
            }
            return result;
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return false;
    }

    public Response<GetFolderResponse> getFolders(EWSId ewsId) throws EWSAuthFailure {
        GetFolder request;
        try {
            request = new GetFolder(ewsId);
            // Also asks for the folder's custom-order extended property as a String, on top of the
            // standard folder fields.
            request.addAskingExtProperty("folder:customOrder", "String");
            Logger2.tag(TAG).info("getFolders EWSId: %s", ewsId);
            return super.execute(request, GetFolderResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    /**
     * Fails with EWSEmailFailure before sending anything when the account email is empty. It fails
     * the same way when the server answers with response class Error and code ErrorFolderNotFound
     * or ErrorNonExistentMailbox. Any other Error code is returned to the caller as an ordinary
     * response.
     */
    public Response<GetFolderResponse> getFolder(String momentId) throws EWSAuthFailure, EWSEmailFailure {
        GetFolder request;
        try {
            if ("".equals(getEmail()))
                throw new EWSEmailFailure();
            // The request is addressed by the given id within the mailbox of the account email, so
            // the email lookup above must succeed first.
            request = new GetFolder(momentId, getEmail());
            Logger2.tag(TAG).info("getFolders: %s", momentId);
            Response<GetFolderResponse> response = super.execute(request, GetFolderResponse.class);
            // A ParseError carried inside the response is rethrown as a VolleyError, so the catch
            // below logs it and the method returns null instead of reading a result that may not
            // exist.
            if (response.error instanceof ParseError) {
                throw new VolleyError(response.error);
            }
            if ("Error".equals(response.result.getResponseClass())) {
                if ("ErrorFolderNotFound".equals(response.result.getResponseCode())
                        || "ErrorNonExistentMailbox".equals(response.result.getResponseCode())) {
                    throw new EWSEmailFailure();
                }
            }
            // Reached for Success replies and for Error replies with other codes, so the logged
            // code is not always a success.
            Logger2.info(".. success -> %s", response.result.getResponseCode());

            return response;
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    @Nullable
    public Response<GetItemResponse> getItem(EWSId ewsId) throws EWSAuthFailure {
        GetItem request;
        try {
            // Besides the standard item fields, the request names five custom properties by name,
            // the 0x1090 integer tag used by the flag searches, and three task date properties by
            // id.
            request = new GetItem(ewsId);
            request.addAskingExtPropertyByName("item:locationLongitude", "Double");
            request.addAskingExtPropertyByName("item:locationLatitude", "Double");
            request.addAskingExtPropertyByName("item:locationName", "String");
            request.addAskingExtPropertyByName("item:favourites", "Boolean");
            request.addAskingExtPropertyByName("item:customJSON", "String");
            request.addAskingExtPropertyByTag("0x1090", "Integer");
            request.addAskingExtPropertyById(PropertyId.TaskStartDate, PropertyType.SystemTime);
            request.addAskingExtPropertyById(PropertyId.TaskDueDate, PropertyType.SystemTime);
            request.addAskingExtPropertyById(PropertyId.TaskCompleteDate, PropertyType.SystemTime);

            Logger2.tag(TAG).info("getAllNotesOnly EWSId: %s", ewsId);
            return super.execute(request, GetItemResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    /**
     * Logs the error first. When the failed request got an HTTP response with a body, it then logs
     * that body at debug level, decoded with the platform default charset. A null error, or one
     * without a network response, produces only the first log line.
     */
    public final void logVolleyError(VolleyError e) {
        Logger2.tag(TAG).error(e);
        if ((e != null) && (e.networkResponse != null)) {
            if (e.networkResponse.data != null) {
                Logger2.tag(TAG).debug(new String(e.networkResponse.data));
            }
        }
    }

    public Response<ResolveNamesResponse> resolveNames(String name) throws EWSAuthFailure, NoConnectionError {
        ResolveNames request;
        try {
            request = new ResolveNames(name);
            Logger2.tag(TAG).info("resolve names for search string: %s", name);
            return super.execute(request, ResolveNamesResponse.class);
        } catch (NoConnectionError e) {
            logVolleyError(e);
            throw e;
        } catch (VolleyError error) {
            logVolleyError(error);
            return null;
        }
    }

    public Response<SyncFolderHierarhyResponse> syncFolderHierarchy(String syncFolderId, String syncState) throws EWSAuthFailure {
        SyncFolderHierarhy request;
        try {
            // syncFolderId and syncState go into the request unchanged; no check is made here on
            // an empty state.
            request = new SyncFolderHierarhy(syncFolderId, syncState);
            Logger2.tag(TAG).info("SyncFolder Hierarhy");
            return super.execute(request, SyncFolderHierarhyResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    public Response<SyncFolderItemsResponse> syncFolderItems(EWSId syncFolderId, String syncState, List<EWSId> prefixes, int maxChanges) throws EWSAuthFailure {
        SyncFolderItems request;
        try {
            // The sync state, the list of EWSId prefixes and maxChanges are passed to
            // SyncFolderItems as given.
            request = new SyncFolderItems(syncFolderId, syncState, prefixes, maxChanges);
            Logger2.tag(TAG).info("sync Folder items EWSId: %s", syncFolderId);
            return super.execute(request, SyncFolderItemsResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    @Nullable
    public Response<UpdateItemResponse> updateJalraVo(JalraVo nbTask) throws EWSAuthFailure {
        UpdateJalraVo request;
        try {
            request = new UpdateJalraVo(nbTask);
            // The log reports the object's EWS-specific id from getEwsSpecificId, not an external
            // id as updateTask does.
            Logger2.tag(TAG).info("updateJalraVo { name " + nbTask.getName() + ", ewsId: " + nbTask.getEwsSpecificId());
            return super.execute(request, UpdateItemResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    public Response<UpdateFolderResponse> updateFolder(String name, String externalId, String changeKey, String folderClass, boolean favourites) throws EWSAuthFailure {
        UpdateFolder request;
        try {
            // The whole update is built from the name, folder class and favourites flag, plus the
            // id and change key that address the folder.
            request = new UpdateFolder(name, externalId, changeKey, folderClass, favourites);
            Logger2.tag(TAG).info("updateFolder name:" + name + ", EWSId: " + externalId);
            return super.execute(request, UpdateFolderResponse.class);
        } catch (VolleyError error) {
            logVolleyError(error);
        }
        return null;
    }

    /**
     * Has no catch, so any VolleyError, including a connection failure, reaches the caller.
     * prepareDistinguishedUsers runs on the new request first; then one Permission per recipient
     * email is added to getPermissions(), and an empty collection adds none.
     */
    public Response<UpdateFolderResponse> updateFolderPermissions(Collection<IRecipient> contextRecipients, String externalId, String mailboxAddress) throws EWSAuthFailure, VolleyError {
        Response<UpdateFolderResponse> response;
        // contextRecipients must be non-null, because size() is called for this log line before
        // any request is built.
        Logger2.tag(TAG).info("updateFolderPermissions(" + contextRecipients.size() + "," + externalId + ", " + mailboxAddress + ")");
        UpdateFolderPermissions request = new UpdateFolderPermissions(externalId, mailboxAddress);
        request.prepareDistinguishedUsers();
        for (IRecipient recipient : contextRecipients)
            request.getPermissions().add(Permission.getForRecipient(recipient.getEmail()));
        response = super.execute(request, UpdateFolderResponse.class);
        return response;
    }
}
