/*
 * Holds a parsed EWS CreateFolder response and exposes the new folder's id and the response class.
 * Both getters are null-guarded and return null when the body or the response message is absent.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * represents wrapper class for EWS CreateFolder response
 */

@SuppressWarnings("WeakerAccess")
public class CreateFolderResponse {
    @ImportedName(name = "CreateFolderResponse",
            namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body",
            namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @Keep
    public Body body;

    @Nullable
    public EWSId getFolderId() {
        if ((this.body != null) && (this.body.response != null)) {
            return this.body.response.rootItemId;
        }
        return null;
    }

    public String getResponseClass() {
        if ((this.body != null) && (this.body.response != null)) {
            return this.body.response.responseClass;
        }
        return null;
    }

    public static class Body {
        @ImportedName(name = "CreateFolderResponseMessage",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public CreateFolderRM response;
    }

    public static class CreateFolderRM {
        @ExportedName(name = "ResponseClass")
        public String responseClass;

        /**
         * Bound directly to EWSId with no wrapper class, unlike the nested chain that
         * CreateAttachmentResponse uses.
         */
        @ImportedName(name = "FolderId",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Folders",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public EWSId rootItemId;
    }
}
