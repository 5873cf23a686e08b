/*
 * Holds the parsed reply to DeleteItem. Body wraps one UpdateItemRM holding the response class and
 * response code. Both getters return null when body or its response is missing.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import androidx.annotation.Keep;

public class DeleteItemResponse {
    @ImportedName(name = "DeleteItemResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @Keep
    public Body body;
    public String getResponseClass(){
        return body != null && body.response != null ? body.response.responseClass : null;
    }
    public String getResponseCode(){
        return body != null && body.response != null ? body.response.responseCode : null;
    }

    public static class Body {
        @ImportedName(name = "DeleteItemResponseMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public UpdateItemRM response;
    }

    /**
     * Holds the DeleteItemResponseMessage content, despite its name.
     */
    public static class UpdateItemRM {

        @ExportedName(name = "ResponseClass")
        public String responseClass;
        @ImportedName(name = "ResponseCode")
        public String responseCode;
    }
}
