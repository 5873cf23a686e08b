/*
 * Builds a DeleteItem request for a single item id, always with DeleteType HardDelete. The id is
 * set only in the constructor and there is no setter, so each deletion needs a new instance.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import ews.soap.EwsRequest;

public class DeleteItem implements EwsRequest {
    @ImportedName(name = "DeleteItem")
    private Req request;

    public DeleteItem(EWSId itemId) {
        request = new Req();
        request.f1ItemID = itemId;
    }

    // ---------------------------------------------------------------------------
    // Tags
    // ---------------------------------------------------------------------------
    public static class Req {
        @ExportedName(name = "xmlns")
        private static final String ATTR_2_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        /**
         * A constant hard delete, shared by every request of this class.
         */
        @ExportedName(name = "DeleteType")
        private static final String ATTR_1_DELETE_TYPE = "HardDelete";

        @ImportedName(name = "t:ItemId")
        @ServiceName(name = "ItemIds")
        private EWSId f1ItemID;

        private Req() {}
    }
    //..................................................................
}
