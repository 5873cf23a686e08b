/*
 * Builds a SyncFolderItems request for one folder with all item properties, an optional sync
 * state, a list of item ids to ignore and a cap on returned changes. Values can be passed to the
 * four-argument constructor or set afterwards through the setters on the same instance, and every
 * one of them writes into the single nested Req. FolderSyncID is declared here with a private
 * constructor.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.List;

import ews.soap.SoapRequest;

public class SyncFolderItems implements SoapRequest {
    @ImportedName(name = "SyncFolderItems")
    private Req request = new Req();

    /**
     * Leaves the folder, state and ignore list null and the cap at 0 until the setters run.
     */
    public SyncFolderItems() {
    }

    public SyncFolderItems(EWSId id, String syncState, List<EWSId> ignoreList, int count) {
        request.f2folderId = id;
        request.f3syncState = syncState;
        request.f4IgnoreList = ignoreList;
        request.f5maxChangesReturn = count;
    }

    public void setFolderID(EWSId id) {
        request.f2folderId = id;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this request.
     */
    public void setIgnoreList(List<EWSId> list) {
        request.f4IgnoreList = list;
    }

    public void setMaxChangesReturned(int count) {
        request.f5maxChangesReturn = count;
    }

    public void setSyncState(String state) {
        request.f3syncState = state;
    }

    public static class Req {
        @ExportedName(name = "xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ImportedName(name = "t:BaseShape")
        @ServiceName(name = "ItemShape")
        private String f1folderShape = "AllProperties";

        @ImportedName(name = "t:FolderId")
        @ServiceName(name = "SyncFolderId")
        private EWSId f2folderId;

        @ImportedName(name = "SyncState")
        private String f3syncState;

        /**
         * Each id in the list is tagged t:ItemId under the Ignore service name.
         */
        @ImportedName(name = "t:ItemId")
        @ServiceName(name = "Ignore")
        private List<EWSId> f4IgnoreList;

        @ImportedName(name = "MaxChangesReturned")
        private int f5maxChangesReturn;

        private Req() {
        }
    }

    public static class FolderSyncID {
        @ExportedName(name = "Id")
        public String folderId;

        private FolderSyncID() {
        }
    }
}
