/*
 * Holds the parsed reply to DeleteFolder. Body wraps one DeleteFolderRM with a response class and
 * a response code. Both getters return null when body or its response is missing.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import androidx.annotation.Keep;

public class DeleteFolderResponse {
    @ImportedName(name = "DeleteFolderResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @Keep
    public Body body;
    /**
     * Returns null on a missing body or response rather than throwing.
     */
    public String getResponseClass(){
        return body != null && body.response != null ? body.response.responseClass : null;
    }
    public String getResponseCode(){
        return body != null && body.response != null ? body.response.responseCode : null;
    }

    public static class Body {
        @ImportedName(name = "DeleteFolderResponseMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public DeleteFolderRM response;
    }

    public static class DeleteFolderRM {

        @ExportedName(name = "ResponseClass")
        public String responseClass;
        @ImportedName(name = "ResponseCode")
        public String responseCode;

    }
}
