/*
 * Builds a DeleteAttachment request that names one attachment by its id. Req creates its IdWrapper
 * eagerly, so both constructors and setAttachmentId can write the id without null checks. The
 * setter overwrites the id, which lets one instance be reused for another attachment.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.IdWrapper;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import ews.soap.EwsRequest;

public class DeleteAttachment implements EwsRequest {
    @ImportedName(name = "DeleteAttachment")
    private Req request;

    public DeleteAttachment() {
        request = new Req();
    }

    /**
     * Calls this() first so request exists before the id is written into it.
     */
    public DeleteAttachment(String attachmentId) {
        this();
        request.atachmentId.id = attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        request.atachmentId.id = attachmentId;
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
         * Created together with Req and never reassigned, so it is never null here.
         */
        @ImportedName(name = "t:AttachmentId")
        @ServiceName(name = "AttachmentIds")
        private IdWrapper atachmentId = new IdWrapper();

        private Req() {}
    }
    //----------------------------------------------------------------------
}
