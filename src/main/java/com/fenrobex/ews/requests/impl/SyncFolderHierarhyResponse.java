/*
 * Models a SyncFolderHierarchy reply and exposes it through getters that return null, or false for
 * the in-range flag, when the body or the response message is absent. Folder changes arrive in
 * Create, Update and Delete lists that all share the Changes service name. Created and updated
 * entries are SyncFH objects wrapping either a regular or a tasks folder, while deleted entries
 * are SyncFHDelete objects that carry only an id. Both entry types implement IServerFolder,
 * EwsServerIdentity and EwsServerParentIdentity, so callers can handle all three lists through
 * those interfaces.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.service.sync.i.IServerFolder;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

import app.ews.service.EwsServerIdentity;
import app.ews.service.EwsServerParentIdentity;

public class SyncFolderHierarhyResponse {

    /**
     * Keep tells the Android code shrinker to retain this field.
     */
    @ImportedName(name = "SyncFolderHierarchyResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @Keep
    public Body body;

    /**
     * Each list getter returns null both when the response is missing and when its list field was
     * never filled, so callers must check each result.
     */
    @Nullable
    public List<SyncFH> getCreateList() {
        if (body != null && body.response != null)
            return body.response.syncCreateList;
        else return null;
    }

    @Nullable
    public List<SyncFHDelete> getDeleteList() {
        if (body != null && body.response != null)
            return body.response.syncDeleteList;
        else return null;
    }

    /**
     * Returns null when the body or the response message is missing.
     */
    public String getResponseClass() {
        if (body != null && body.response != null)
            return body.response.responseClass;
        else return null;
    }

    /**
     * Returns null when the body or response is missing; otherwise the SyncState string exactly as
     * read.
     */
    public String getSyncState() {
        if (body != null && body.response != null)
            return body.response.syncState;
        else return null;
    }

    @Nullable
    public List<SyncFH> getUpdateList() {
        if (body != null && body.response != null)
            return body.response.syncUpdateList;
        else return null;
    }

    /**
     * A missing body or response reads as false, the same as a false flag, so the two cases cannot
     * be told apart from this result.
     */
    public boolean isIncludeLastItemInRange() {
        if (body != null && body.response != null)
            return body.response.includesLastFolderInRange;
        else return false;
    }

    public static class Body {
        @ImportedName(name = "SyncFolderHierarchyResponseMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public SyncFolderHierarchy response;
    }

    public static class SyncFolderHierarchy {
        @ExportedName(name = "ResponseClass")
        public String responseClass;

        @ImportedName(name = "ResponseCode", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public String responseCode;

        /**
         * Primitive boolean, so it reads false when the value was never filled in.
         */
        @ImportedName(name = "IncludesLastFolderInRange", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public boolean includesLastFolderInRange;

        @ImportedName(name = "SyncState", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public String syncState;

        /**
         * Create, Update and Delete share the Changes service name and differ only in element name
         * and element type.
         */
        @ImportedName(name = "Create", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Changes", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public List<SyncFH> syncCreateList;

        @ImportedName(name = "Update", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Changes", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public List<SyncFH> syncUpdateList;

        @ImportedName(name = "Delete", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Changes", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public List<SyncFHDelete> syncDeleteList;
    }

    /**
     * Holds a folder read from either a Folder or a TasksFolder element; getFolder prefers
     * notesFolder and falls back to tasksFolder, so if both were filled the tasks folder would be
     * hidden.
     */
    public static class SyncFH implements IServerFolder, EwsServerIdentity, EwsServerParentIdentity {
        @ImportedName(name = "Folder", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private FolderWrapper notesFolder;

        @ImportedName(name = "TasksFolder", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private FolderWrapper tasksFolder;

        private FolderWrapper getFolder() {
            return (notesFolder == null) ? tasksFolder : notesFolder;
        }

        /**
         * This and the getters below return null when neither wrapper is set, which notNull
         * reports beforehand.
         */
        public String getFolderClassName() {
            if (getFolder() != null)
                return getFolder().folderClassName;
            else return null;
        }

        public EWSId getFolderID() {
            if (getFolder() != null)
                return getFolder().folderId;
            else return null;
        }

        @Override
        public String getName() {
            if (getFolder() != null)
                return getFolder().displayName;
            else return null;
        }

        /**
         * Returns the same value as getFolderID, exposed through the identity interface.
         */
        @Override
        public EWSId getId() {
            return getFolderID();
        }

        @Override
        public EWSId getParentId() {
            if (getFolder() != null)
                return getFolder().parentFolderId;
            else return null;
        }

        /**
         * Requires notNull() to be true and the folder to have a FolderId, since it reads the
         * change key from that id without a check.
         */
        @Override
        public String getChangeKey() {
            return getFolder().folderId.f2_changeKey;
        }

        /**
         * Always throws UnsupportedOperationException, as this reply carries no order value.
         */
        @Override
        public String getOrder() {
            throw new UnsupportedOperationException();
        }

        public boolean notNull() {
            return getFolder() != null;
        }
    }

    public static class FolderWrapper {
        @ImportedName(name = "DisplayName", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private String displayName;

        @ImportedName(name = "FolderId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId folderId;

        @ImportedName(name = "ParentFolderId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId parentFolderId;

        @ImportedName(name = "FolderClass", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private String folderClassName;
    }

    /**
     * A deleted folder reports only its id: getName returns an empty string, while getParentId and
     * getOrder throw UnsupportedOperationException, so code handling deletions can rely only on
     * getId and getChangeKey.
     */
    public static class SyncFHDelete implements IServerFolder, EwsServerIdentity, EwsServerParentIdentity {

        @ImportedName(name = "FolderId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public EWSId folderId;

        @Override
        public EWSId getId() {
            return folderId;
        }

        @Override
        public EWSId getParentId() {
            throw new UnsupportedOperationException();
        }

        /**
         * Requires folderId to be set; it reads the change key straight from it.
         */
        @Override
        public String getChangeKey() {
            return folderId.f2_changeKey;
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        public String getOrder() {
            throw new UnsupportedOperationException();
        }
    }
}
