/*
 * Builds a DeleteItem request aimed at a task: the same element and HardDelete type as DeleteItem,
 * plus AffectedTaskOccurrences set to AllOccurrences. The item id is fixed by the constructor.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import ews.soap.EwsRequest;

public class DeleteTask implements EwsRequest {
    @ImportedName(name = "DeleteItem")
    private Req request;

    public DeleteTask(EWSId itemId) {
        request = new Req();
        request.f1ItemID = itemId;
    }

    //-----------------------------------------------------
    // Tags
    // ----------------------------------------------------
    public static class Req {
        @ExportedName(name = "xmlns")
        private static final String ATTR_2_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ExportedName(name = "DeleteType")
        private static final String ATTR_1_DELETE_TYPE = "HardDelete";

        /**
         * In EWS this attribute applies the deletion to every occurrence of a recurring task, not
         * just one.
         */
        @ExportedName(name = "AffectedTaskOccurrences")
        private static final String ATTR_2_AFFECTED_TASK_OCCURRENCES = "AllOccurrences";

        @ImportedName(name = "t:ItemId")
        @ServiceName(name = "ItemIds")
        private EWSId f1ItemID;

        private Req() {}
    }
}
