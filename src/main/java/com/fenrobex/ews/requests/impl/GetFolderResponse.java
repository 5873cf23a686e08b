/*
 * Holds the parsed reply to a folder request: the server version from the SOAP header and, in the
 * body, one response message with its class, code and folder lists. Each getter walks body, then
 * response, and yields null when either is absent, so callers need no null checks of their own on
 * the nested classes. Folder entries expose id, parent id, counts, display name and a custom order
 * read from extended properties. They serve the sync and EWS identity interfaces through thin
 * delegating methods.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedPropertyResp;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.service.sync.i.IServerFolder;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

import app.ews.service.EwsServerIdentity;
import app.ews.service.EwsServerParentIdentity;

public class GetFolderResponse {
    /**
     * Returns whatever folderList holds, which may itself be null; it is also null when body or
     * response is missing.
     */
    public List<Folder> getCommonFolderList(){
        if(body!=null && body.response!=null) return body.response.folderList;
        return null;
    }
    @Nullable
    public List<Folder> getFolderList(FolderClass fc) {
        if(body != null && body.response != null) {
            switch(fc) {
                case Task: return body.response.taskFolderList;
                case StickyNote: return body.response.folderList;
            }
        }
        return null;
    }
    @Nullable public String getResponseClass() {
        if(body!=null && body.response!=null) return body.response.responseClass;
        return null;
    }
    @Nullable public String getResponseCode() {
        if(body!=null && body.response!=null) return body.response.responseCode;
        return null;
    }
    /**
     * Version details from the SOAP header; it is private with no setter, so getServerVersionInfo
     * is the only way to read it.
     */
    @ImportedName(name = "ServerVersionInfo"
            , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @ServiceName(name = "Header"
            , namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    private ServerVersionInfo a1serverVersionInfo;

    public ServerVersionInfo getServerVersionInfo() {
        return a1serverVersionInfo;
    }

    /**
     * Numeric parts of the server version plus its Version string; the int fields keep Java's
     * default of 0 when never assigned.
     */
    public static class ServerVersionInfo{
        @ExportedName(name = "MajorVersion")
        private int a1MajorVersion;
        @ExportedName(name = "MinorVersion")
        private int a2MinorVersion;
        @ExportedName(name = "MajorBuildNumber")
        private int a3MajorBuildNumber;
        @ExportedName(name = "MinorBuildNumber")
        private int a4MinorBuildNumber;
        @ExportedName(name = "Version")
        private String a5Version;

        public int getMajorBuildNumber() {
            return a3MajorBuildNumber;
        }

        public int getMajorVersion() {
            return a1MajorVersion;
        }

        public int getMinorBuildNumber() {
            return a4MinorBuildNumber;
        }

        public int getMinorVersion() {
            return a2MinorVersion;
        }

        public String getVersion() {
            return a5Version;
        }
    }
    @ImportedName(name = "GetFolderResponse"
            , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body"
            , namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @Keep
    public Body body;



    public static class Body {
        @ImportedName(name = "GetFolderResponseMessage"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public FolderResponse response;
    }

    /**
     * One response message: ResponseClass and ResponseCode as raw strings, and two folder lists
     * taken from the same Folders wrapper but from differently named child elements, Folder and
     * TasksFolder.
     */
    public static class FolderResponse {
        @ExportedName(name = "ResponseClass")
        public String responseClass;
        @ImportedName(name = "ResponseCode"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public String responseCode;
        @ImportedName(name = "Folder"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Folders"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public List<Folder> folderList;
        @ImportedName(name = "TasksFolder"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Folders"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public List<Folder> taskFolderList;
    }

    /**
     * One folder entry; getId, getParentId and getName only forward to the matching field getters,
     * so the interfaces see exactly the parsed values.
     */
    public static class Folder implements IServerFolder, EwsServerIdentity, EwsServerParentIdentity {
        @ImportedName(name = "FolderId"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId folderID;
        @ImportedName(name = "ChildFolderCount"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private int childFolderCount;
        @ImportedName(name = "DisplayName"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private String displayName;
        @ImportedName(name = "UnreadCount"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private int unreadCount;
        @ImportedName(name = "TotalCount"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private int totalCount;
        @ImportedName(name = "ParentFolderId"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId parentFolderId;
        @ImportedName(name = "ExtendedProperty"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private List<ExtendedPropertyResp> extPropList;

        @Override
        public EWSId getId() {
            return getFolderID();
        }

        @Override
        public EWSId getParentId() {
            return getParentFolderId();
        }

        public int getChildFolderCount() {
            return childFolderCount;
        }

        public String getDisplayName() {
            return displayName;
        }

        public EWSId getFolderID() {
            return folderID;
        }

        @Override
        public String getName() {
            return getDisplayName();
        }

        @Override
        public String getOrder() {
            // Looks up the extended property named folder:customOrder in extPropList; what comes
            // back for a missing list or name is decided by ExtendedPropertyResp.
            return ExtendedPropertyResp.getPropertyByName(extPropList,
                    "folder:customOrder");
        }

        public EWSId getParentFolderId() {
            return parentFolderId;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getChangeKey() {
            // Needs a FolderId: when folderID is null this throws NullPointerException instead of
            // returning null.
            return getFolderID().f2_changeKey;
        }
    }


}
