/*
 * Holds a parsed GetAttachment reply along the path Body, GetAttachmentResponseMessage, then one
 * FileAttachment under Attachments. It defines no getters, and FileAttachment's fields are
 * private, so this file only describes where the attachment id, name, content type and content sit
 * in the reply.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.IdWrapper;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

public class GetAttachmentResponse {
    
    @ImportedName(name="GetAttachmentResponse", namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name="Body", namespace= "http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;

    public static class FolderResponse {
        @ExportedName(name="ResponseClass")
        public String responseClass;
        /**
         * Holds one FileAttachment, not a list, so only a single attachment element maps into this
         * field.
         */
        @ImportedName(name="FileAttachment", namespace="http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name="Attachments", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public FileAttachment folderList;
    }

    public static class FileAttachment {
        @ImportedName(name="AttachmentId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private IdWrapper attachmentId;

        @ImportedName(name="Name", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private String name;

        @ImportedName(name="ContentType", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private String type;

        /**
         * Kept as the raw text from the reply; no decoding happens here.
         */
        @ImportedName(name="Content", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private String content;
    }

    public static class Body {
        @ImportedName(name="GetAttachmentResponseMessage", namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name="ResponseMessages",namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
        public FolderResponse response;
    }
}
