/*
 * Reads the reply to UpdateFolder and exposes the returned folder id and response class. Both are
 * null when the body or its UpdateFolderResponseMessage is missing. @Keep on the fields stops code
 * shrinking from removing or renaming them, since nothing in this class assigns them.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

public class UpdateFolderResponse {

    public static class UpdateFolderRM {

        @ServiceName(name = "Folders", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "FolderId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @Keep
        public EWSId itemId;

        /**
         * Marked with ExportedName, the same annotation the request classes use for xmlns and
         * other attribute values.
         */
        @ExportedName(name = "ResponseClass")
        public String responseClass;
    }

    public static class Body {

        @ServiceName(name = "ResponseMessages", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "UpdateFolderResponseMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public UpdateFolderRM response;
    }

    @ServiceName(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @ImportedName(name = "UpdateFolderResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @Keep
    public Body body;

    /**
     * Nullable because a missing body, response or FolderId each give null.
     */
    @Nullable
    public EWSId getFolderId() {
        if (body != null && body.response != null) {
            return body.response.itemId;
        }

        return null;
    }

    public String getResponseClass() {
        if (body != null && body.response != null) {
            return body.response.responseClass;
        }

        return null;
    }
}
