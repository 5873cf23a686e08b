/*
 * Holds a parsed EWS CreateAttachment response as a chain of nested objects, running from the body
 * to the response message to the attachment to its id element. Getters expose the leaf values.
 * Each getter walks the chain and returns null as soon as any link is missing, so a partial or
 * empty response gives null rather than an exception. The annotations on the fields carry the
 * element and attribute names.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

/**
 * represents wrapper class for EWS CreateAttachment response
 */

@SuppressWarnings("WeakerAccess")
public class CreateAttachmentResponse {
    @ImportedName(name = "CreateAttachmentResponse",
            namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body",
            namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;

    public String getItemId() {
        // getItemId, getItemChangeKey and getAttachmentId share this four-link guard. getItemId
        // returns the value bound as RootItemId, not the one bound as Id that getAttachmentId
        // returns.
        if ((this.body != null) && (this.body.response != null)
                && (this.body.response.attachmentId != null)
                && (this.body.response.attachmentId.rootItemId != null)) {
            return this.body.response.attachmentId.rootItemId.rootId;
        }
        return null;
    }

    public String getItemChangeKey() {
        if ((this.body != null) && (this.body.response != null)
                && (this.body.response.attachmentId != null)
                && (this.body.response.attachmentId.rootItemId != null)) {
            return this.body.response.attachmentId.rootItemId.rootChangeKey;
        }
        return null;
    }

    public String getResponseClass() {
        // Only the body and response are needed here, so the response class can be read even when
        // no attachment id came back.
        if ((this.body != null) && (this.body.response != null)) {
            return this.body.response.responseClass;
        }
        return null;
    }

    public String getAttachmentId() {
        if ((this.body != null) && (this.body.response != null)
                && (this.body.response.attachmentId != null)
                && (this.body.response.attachmentId.rootItemId != null)) {
            return this.body.response.attachmentId.rootItemId.id;
        }
        return null;
    }

    /**
     * Each nested class holds one level of the chain, and its fields default to null for elements
     * that were absent.
     */
    public static class Body {
        @ImportedName(name = "CreateAttachmentResponseMessage",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public CreateAttachmentRM response;
    }

    public static class CreateAttachmentRM {
        @ExportedName(name = "ResponseClass")
        public String responseClass;

        @ImportedName(name = "Attachments",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        private Attachment attachmentId;
    }

    public static class Attachment {
        @ImportedName(name = "AttachmentId",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "FileAttachment",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private RootItemId rootItemId;
    }

    public static class RootItemId {
        @ExportedName(name = "RootItemId")
        private String rootId;
        @ExportedName(name = "RootItemChangeKey")
        private String rootChangeKey;
        @ExportedName(name = "Id")
        private String id;
    }
}
