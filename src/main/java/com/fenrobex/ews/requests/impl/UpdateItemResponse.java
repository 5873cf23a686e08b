/*
 * Models an EWS UpdateItem SOAP response so that it can be filled from XML and queried through
 * null-safe getters. The nesting runs from the envelope Body to one UpdateItemRM, which holds the
 * response code, response class and the updated item's id. Each getter walks body, then response,
 * and returns null as soon as a link is missing. The item id can arrive under three element names,
 * so UpdateItemRM.getItem picks whichever one was filled and callers need not know which kind of
 * item was updated.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

public class UpdateItemResponse {

    /**
     * Holds the id of the updated item. The same wrapper type backs the Message, Item and Task
     * slots of UpdateItemRM.
     */
    public static class ItemIDWrapper {
        @ImportedName(name = "ItemId",  namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @Keep
        public EWSId itemId;
    }

    public static class UpdateItemRM {
        @ImportedName(name = "ResponseCode")
        public String responseCode;

        @ExportedName(name = "ResponseClass")
        public String responseClass;

        /**
         * This slot, with item and task below, offers three alternative places for the returned
         * id. getItem reads them in the order message, item, task.
         */
        @ImportedName(name = "Message",  namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        private ItemIDWrapper message;
        @ImportedName(name = "Item",  namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @Keep
        public ItemIDWrapper item;
        @ImportedName(name = "Task",  namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        private ItemIDWrapper task;

        // Возвращает первый заполненный из message, item и task
        public ItemIDWrapper getItem()
        {
            // For example, if both item and task were filled, item is returned because it is
            // checked before task. With all three null the result is null.
            if (message != null)
            {
                return message;
            }
            else if (item != null)
            {
                return item;
            }
            else if (task != null)
            {
                return task;
            }
            else
            {
                return null;
            }
        }
    }

    public static class Body {
        @ImportedName(name = "UpdateItemResponseMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public UpdateItemRM response;
    }

    @ImportedName(name = "UpdateItemResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @Keep
    public Body body;

    @Nullable
    public EWSId getItemId()
    {
        // getItem is called twice, but it only reads fields, so both calls return the same
        // wrapper. The result is also null when the wrapper exists but its itemId was not filled.
        if (body != null && body.response != null && body.response.getItem() != null)
        {
            return body.response.getItem().itemId;
        }
        else
        {
            return null;
        }
    }

    public String getResponseClass()
    {
        // Returns null when the envelope had no Body or no UpdateItemResponseMessage. Otherwise it
        // returns the stored value as is, which may itself be null.
        if (body != null && body.response != null)
        {
            return body.response.responseClass;
        }
        else
        {
            return null;
        }
    }

    public String getResponseCode()
    {
        // Same null walk as getResponseClass. The code is returned unparsed as the raw string.
        if ((body != null) && (body.response != null))
        {
            return body.response.responseCode;
        }
        else
        {
            return null;
        }
    }

}
