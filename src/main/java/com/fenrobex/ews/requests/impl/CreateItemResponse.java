/*
 * Holds a parsed EWS CreateItem response and extracts the created item's id and the response
 * class. The response message carries three alternative wrappers, for Item, Message and Task
 * elements under Items, and getItemId reads whichever one is present. All access is guarded, so an
 * empty or partial response yields null instead of an exception.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

/**
 * represents wrapper class for EWS CreateItem response
 */

@SuppressWarnings("WeakerAccess")
public class CreateItemResponse {
    @ImportedName(name = "CreateItemResponse",
            namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body",
            namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;

    public EWSId getItemId() {
        // Wrappers are tried in the order item, message, task, and the first non-null wrapper
        // decides even if its own itemId is null. For example, an Item wrapper with no ItemId
        // returns null even when a Message wrapper is also present.
        if ((this.body != null) && (this.body.response != null)) {
            if (this.body.response.item != null) {
                return this.body.response.item.itemId;
            }
            if (this.body.response.message != null) {
                return this.body.response.message.itemId;
            }
            if (this.body.response.task != null) {
                return this.body.response.task.itemId;
            }
        }
        // Also reached when the body or response is missing, or when none of the three wrappers
        // was filled.
        return null;
    }

    public String getResponseClass() {
        if ((this.body != null) && (this.body.response != null)) {
            return this.body.response.responseClass;
        }
        return null;
    }

    public static class Body {
        @ImportedName(name = "CreateItemResponseMessage",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public CreateItemRM response;
    }

    public static class CreateItemRM {
        @ExportedName(name = "ResponseClass")
        public String responseClass;

        /**
         * The three fields share one IDWrapper type and the Items parent element; only the element
         * name differs.
         */
        @ImportedName(name = "Item",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Items",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        private CreateItemResponse.IDWrapper item;

        @ImportedName(name = "Message",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Items",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        private CreateItemResponse.IDWrapper message;

        @ImportedName(name = "Task",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Items",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        private CreateItemResponse.IDWrapper task;
    }

    public static class IDWrapper {
        @ImportedName(name = "ItemId",
                namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId itemId;
    }
}
