/*
 * Holds the parsed reply to DeleteAttachment. Body wraps one DeleteAttachmentRM, which carries
 * ResponseClass and an optional RootItemId. Each getter walks this chain and returns null at the
 * first missing link instead of throwing.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

public class DeleteAttachmentResponse {
    @ImportedName(name = "DeleteAttachmentResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;

    /**
     * Returns null if either body or its response is absent.
     */
    public String getResponseClass() {
        return body == null || body.response == null ? null
                : body.response.responseClass;
    }

    /**
     * Needs all three links: a reply that has ResponseClass but no RootItemId still yields null
     * here.
     */
    public String getItemChangeKey() {
        return body == null || body.response == null
                || body.response.rootItemId == null ? null
                : body.response.rootItemId.changeKey;
    }

    public static class Body {
        @ImportedName(name = "DeleteAttachmentResponseMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public DeleteAttachmentRM response;
    }

    public static class DeleteAttachmentRM {

        @ExportedName(name = "ResponseClass")
        public String responseClass;

        /**
         * The object tagged RootItemId; its two fields are read from values named RootItemId and
         * RootItemChangeKey.
         */
        @ImportedName(name = "RootItemId", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        private RootItemId rootItemId;

    }
    public static class RootItemId {
        @ExportedName(name="RootItemId")
        private String id;
        @ExportedName(name="RootItemChangeKey")
        private String changeKey;
    }


}
