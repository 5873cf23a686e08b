/*
 * Builds a SyncFolderHierarchy request for one distinguished folder, asking for all folder
 * properties. The sync state is optional: the one-argument constructor leaves it null, and
 * setSyncState can set or replace it on the same instance. Every value is written into the single
 * nested Req and its FolderID.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import ews.soap.SoapRequest;

public class SyncFolderHierarhy implements SoapRequest {

    @ImportedName(name = "SyncFolderHierarchy")
    private Req request = new Req();

    public SyncFolderHierarhy(String id) {
        request.f2folderIDWrapper.folderId = id;
    }

    public SyncFolderHierarhy(String state, String id) {
        request.f3syncState = state;
        request.f2folderIDWrapper.folderId = id;
    }

    public void setSyncState(String state) {
        request.f3syncState = state;
    }

    public static class Req {
        @ExportedName(name = "xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        /**
         * Fixed at AllProperties; nothing in this class changes it.
         */
        @ImportedName(name = "t:BaseShape")
        @ServiceName(name = "FolderShape")
        private String f1folderShape = "AllProperties";

        @ImportedName(name = "SyncState")
        private String f3syncState;

        @ImportedName(name = "t:DistinguishedFolderId")
        @ServiceName(name = "SyncFolderId")
        private FolderID f2folderIDWrapper = new FolderID();

        private Req() {
        }
    }

    /**
     * Its private constructor means only the enclosing classes can create it; the id is tagged
     * with the exported name Id.
     */
    public static class FolderID {
        @ExportedName(name = "Id")
        public String folderId;

        private FolderID() {
        }
    }
}
