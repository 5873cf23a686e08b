/*
 * Builds a DeleteFolder request for one folder id, always with DeleteType HardDelete. The
 * no-argument constructor leaves the folder id null and the class has no setter. Only the
 * constructor that takes an EWSId produces a request that names a folder.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import ews.soap.EwsRequest;

public class DeleteFolder implements EwsRequest {
    @ImportedName(name = "DeleteFolder")
    private Req request;

    public DeleteFolder() {
        request = new Req();
    }

    /**
     * Calls this() first so request exists before the id is stored.
     */
    public DeleteFolder(EWSId folderId) {
        this();
        request.f1Folder = folderId;
    }

    // ----------------------------------------------------------------------
    // Tags
    // ----------------------------------------------------------------------
    public static class Req {
        @ExportedName(name = "xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ExportedName(name = "xmlns:t")
        private static final String ATTR_XML_NST = "http://schemas.microsoft.com/exchange/services/2006/types";

        /**
         * A constant, so no instance can request a different delete type.
         */
        @ExportedName(name = "DeleteType")
        private static final String ATTR_DELETE = "HardDelete";

        @ImportedName(name = "t:FolderId")
        @ServiceName(name = "FolderIds")
        private EWSId f1Folder;

        private Req() {}
    }
    //----------------------------------------------------------------------
}
