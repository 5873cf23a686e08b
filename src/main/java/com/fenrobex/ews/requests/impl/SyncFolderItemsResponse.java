/*
 * Holds the parsed reply to a SyncFolderItems call and exposes its created, updated and deleted
 * items, its sync state and its end-of-range flag. The field annotations name the SOAP Body and
 * the EWS message and type elements that each value sits under, down through Body and
 * SyncFolderItems. Every getter walks body then response and returns null, or false, when either
 * is absent, so callers never need null checks on the envelope. Created and updated entries both
 * use SyncCreate. SyncCreate and SyncDelete both serve items through IServerItem and
 * EwsServerIdentity. Only the id, the change key and, for SyncCreate, the folder class come from
 * the reply.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.service.sync.i.IServerItem;

import app.ews.service.EwsServerIdentity;
import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.Date;
import java.util.List;

public class SyncFolderItemsResponse {

    /**
     * Nothing in this class assigns body, so it stays null until something fills it in, and every
     * getter guards against that.
     */
    @ServiceName(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @ImportedName(name = "SyncFolderItemsResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    private Body body;

    public List<SyncCreate> getCreateList() {
        if (body != null && body.response != null)
            return body.response.syncCreateList;

        return null;
    }

    public List<SyncDelete> getDeleteList() {
        if (body != null && body.response != null)
            return body.response.syncDeleteList;

        return null;
    }

    public String getResponseClass() {
        if (body != null && body.response != null)
            return body.response.responseClass;

        return null;
    }

    public String getSyncState() {

        if (body != null && body.response != null)
            return body.response.syncState;

        return null;
    }

    /**
     * Updates are parsed into SyncCreate too, so the same id and folder class rules apply to them.
     */
    public List<SyncCreate> getUpdateList() {
        if (body != null && body.response != null)
            return body.response.syncUpdateList;

        return null;
    }

    /**
     * A missing body or response reads as false, the same as a reply whose IncludesLastItemInRange
     * is false.
     */
    public boolean isIncludeLastItemInRange() {
        if (body != null && body.response != null)
            return body.response.includeLastItemInRange;

        return false;
    }

    public static class Body {

        @ServiceName(name = "ResponseMessages", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "SyncFolderItemsResponseMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public SyncFolderItems response;
    }

    public static class SyncFolderItems {

        @ExportedName(name = "ResponseClass")
        public String responseClass;

        /**
         * Create, Delete and Update entries all sit under the same Changes element and are split
         * into three lists by element name.
         */
        @ServiceName(name = "Changes", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "Create", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<SyncCreate> syncCreateList;

        @ServiceName(name = "Changes", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "Delete", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<SyncDelete> syncDeleteList;

        @ImportedName(name = "SyncState", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public String syncState;

        @ServiceName(name = "Changes", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "Update", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<SyncCreate> syncUpdateList;

        @ImportedName(name = "IncludesLastItemInRange", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public boolean includeLastItemInRange;
    }

    /**
     * Maps only the ItemId of a Message, Item or Task entry.
     */
    public static class ItemWrapper {

        @ImportedName(name = "ItemId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId itemId;
    }

    /**
     * Stands for a deleted item. Only the ItemId is mapped, so getId, getItemId and getChangeKey
     * carry data while the other IServerItem getters return null, zero or false.
     */
    public static class SyncDelete implements IServerItem, EwsServerIdentity {

        @ImportedName(name = "ItemId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId itemId;

        public String getBody() {
            return null;
        }

        /**
         * Dereferences itemId directly, so a Delete entry without an ItemId throws
         * NullPointerException here.
         */
        public String getChangeKey() {
            return itemId.f2_changeKey;
        }

        public Date getDataCreate() {
            return null;
        }

        public FolderClass getFolderClass() {
            return null;
        }

        @Override
        public EWSId getId() {
            return getItemId();
        }

        public EWSId getItemId() {
            return itemId;
        }

        public Date getLastModifiedTime() {
            return null;
        }

        public double getLat() {
            return 0;
        }

        public double getLon() {
            return 0;
        }

        public String getSubject() {
            return null;
        }

        public boolean isFavorite() {
            return false;
        }
    }

    /**
     * Stands for a created or updated item whose element is Message, Item or Task. Which of these
     * was present decides both where the id comes from and what the folder class is.
     */
    public static class SyncCreate implements IServerItem, EwsServerIdentity {

        @ImportedName(name = "Message", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private ItemWrapper messageWrapper;

        @ImportedName(name = "Item", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private ItemWrapper itemWrapper;

        @ImportedName(name = "Task", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private ItemWrapper taskWrapper;

        public String getBody() {
            return null;
        }

        /**
         * Goes through getItem, so it throws IllegalStateException when no wrapper was parsed.
         */
        public String getChangeKey() {
            return getItem().itemId.f2_changeKey;
        }

        public Date getDataCreate() {
            return null;
        }

        /**
         * Item maps to StickyNote and Task to Task, checked in that order, so an entry with both
         * gives StickyNote. A Message alone gives null, even though getItem accepts it.
         */
        @Override
        public FolderClass getFolderClass() {
            if (itemWrapper != null)
                return FolderClass.StickyNote;

            if (taskWrapper != null)
                return FolderClass.Task;

            return null;
        }

        @Override
        public EWSId getId() {
            return getItem().itemId;
        }

        public EWSId getItemId() {
            return getItem().itemId;
        }

        /**
         * Takes the first non-null wrapper in the order Message, Item, Task. With none present it
         * throws IllegalStateException, which getId, getItemId and getChangeKey all pass on to
         * their callers.
         */
        private ItemWrapper getItem() {
            ItemWrapper result;
            if ((result = messageWrapper) != null)
                return result;

            if ((result = itemWrapper) != null)
                return result;

            if ((result = taskWrapper) != null)
                return result;

            throw new IllegalStateException("Item isnt recived from server");
        }

        public Date getLastModifiedTime() {
            return null;
        }

        public double getLat() {
            return 0;
        }

        public double getLon() {
            return 0;
        }

        public String getSubject() {
            return null;
        }

        public boolean isFavorite() {
            return false;
        }
    }
}
