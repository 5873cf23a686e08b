/*
 * Holds the parsed reply to FindFolder and turns it into folder objects for sync code. Body holds
 * one FolderResponse, whose RootFolder carries view attributes and two separate lists: one from
 * Folder elements and one from TasksFolder elements. Both lists use the same Folder class.
 * getCommonFolderList merges the two lists, while getFolderList picks one by FolderClass. Each
 * Folder then serves its id, change key, parent, name and custom order through the sync interfaces
 * it implements.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import androidx.annotation.NonNull;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedPropertyResp;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.service.sync.i.IServerFolder;

import app.ews.service.EwsFolder;
import app.ews.service.EwsServerIdentity;
import app.ews.service.EwsServerParentIdentity;

import java.util.ArrayList;
import java.util.List;

/**
 * The response to FindFolder
 */
public class FindFolderResponse {
    @ImportedName(name = "FindFolderResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;

    /**
     * Both getters return null when body or its response is missing.
     */
    public String getResponseClass(){
        return body != null && body.response != null ? body.response.responseClass : null;
    }
    public String getResponseCode(){
        return body != null && body.response != null ? body.response.responseCode : null;
    }
    /**
     * Always returns a new, non-null list with Folder entries first, then TasksFolder entries. For
     * example, 2 folders and 1 tasks folder give 3 entries in that order, and a reply without
     * RootFolder gives an empty list. Changing the result leaves the response untouched.
     */
    public List<Folder> getCommonFolderList() {
        List<Folder> list = new ArrayList<>();
        if (body != null && body.response != null && body.response.rootFolder != null) {
            if (body.response.rootFolder.folderList != null) {
                list.addAll(body.response.rootFolder.folderList);
            }
            if (body.response.rootFolder.taskFolderList != null) {
                list.addAll(body.response.rootFolder.taskFolderList);
            }
        }
        return list;
    }
    /**
     * Returns the stored list itself, which may be null. For any FolderClass other than StickyNote
     * or Task it returns null. A null folderClass throws NullPointerException once body, response
     * and RootFolder are all present.
     */
    public List<Folder> getFolderList(FolderClass folderClass) {
        if (body != null && body.response != null && body.response.rootFolder != null) {
            switch (folderClass) {
                case StickyNote:
                    return body.response.rootFolder.folderList;
                case Task:
                    return body.response.rootFolder.taskFolderList;
            }
        }
        return null;
    }

    public static class Body {
        @ImportedName(name = "FindFolderResponseMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public FolderResponse response;
    }

    public static class FolderResponse {
        @ExportedName(name = "ResponseClass")
        public String responseClass;
        @ImportedName(name = "ResponseCode", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public String responseCode;
        @ImportedName(name = "RootFolder", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public RootFolder rootFolder;

    }

    public static class RootFolder {

        @ExportedName(name = "IncludesLastItemInRange")
        public String includesLastItemInRange;
        /**
         * As an int it stays 0 if the value is never set.
         */
        @ExportedName(name = "TotalItemsInView")
        public int totalItemsInView;
        @ImportedName(name = "Folder", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Folders", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Folder> folderList;
        /**
         * Shares the Folders container with folderList but is kept apart so getFolderList can
         * return task folders by class.
         */
        @ImportedName(name = "TasksFolder", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Folders", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Folder> taskFolderList;
    }

    /**
     * One folder from either list; the interface getters delegate to the plain fields below.
     */
    public static class Folder implements IServerFolder, EwsServerIdentity, EwsServerParentIdentity,
            EwsFolder {
        @ImportedName(name = "ChildFolderCount", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private int childFolderCount;
        @ImportedName(name = "DisplayName", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private String displayName;
        @ImportedName(name = "FolderId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId folderID;
        @ImportedName(name = "TotalCount", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private int totalCount;
        @ImportedName(name = "UnreadCount", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private int unreadCount;
        @ImportedName(name = "ParentFolderId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId parentFolderId;

        @ImportedName(name = "ExtendedProperty", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private List<ExtendedPropertyResp> extPropList;

        public int getChildFolderCount() {
            return childFolderCount;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * Requires folderID: a folder parsed without FolderId makes this method and getChangeKey
         * throw NullPointerException, while getId just returns null.
         */
        @Override
        @NonNull
        public String getEwsId() {
            return getFolderID().f1_id;
        }

        @Override
        public EWSId getId() {
            return getFolderID();
        }

        @Override
        public String getChangeKey() {
            return getFolderID().f2_changeKey;
        }

        public EWSId getFolderID() {
            return folderID;
        }

        @Override
        public String getName() {
            return getDisplayName();
        }

        /**
         * Returns the same EWSId as getParentFolderId, which is null when the reply omits
         * ParentFolderId.
         */
        @Override
        public EWSId getParentId() {
            return getParentFolderId();
        }

        /**
         * Looks up folder:customOrder by name in extPropList, the extended properties returned
         * with this folder, such as those requested through FindFolder.addAskingExtProperty.
         */
        @Override
        public String getOrder() {
            return ExtendedPropertyResp.getPropertyByName(extPropList, "folder:customOrder");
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
    }
}
