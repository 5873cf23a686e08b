/*
 * Builds a GetAttachment request that names one attachment by id. The id lives in an IdWrapper
 * created along with Req. Both the id constructor and setFolder write the same slot, and the
 * default constructor leaves its id unset.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.IdWrapper;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import ews.soap.EwsMessage;

public class GetAttachment implements EwsMessage {

    @ImportedName(name = "GetAttachment")
    private Req request = new Req();

    public GetAttachment() { }

    public GetAttachment(String id) {
        request.f2AttachmentId.id = id;
    }

    /**
     * Sets the attachment id, replacing any id given to the constructor; it touches no folder
     * field.
     */
    public void setFolder(String id) {
        request.f2AttachmentId.id = id;
    }

    public static class Req {

        @ExportedName(name="xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";
        @ExportedName(name="xmlns:t")
        private static final String ATTR_XML_NST = "http://schemas.microsoft.com/exchange/services/2006/types";
        @ImportedName(name = "AttachmentShape")
        private static final String F1_ATTACHMENT_SHAPE = "";

        

        /**
         * Created eagerly, so the id setters never meet a null wrapper.
         */
        @ServiceName(name="AttachmentIds")
        @ImportedName(name="t:AttachmentId")
        private IdWrapper f2AttachmentId = new IdWrapper();

        private Req() { }
    }
}
