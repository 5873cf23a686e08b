/*
 * Builds a CreateItem request that saves a task item (item class IPM.Task) into a given folder
 * with only a title and body. It has the same layout as CreateNote but no extended-property list,
 * so location and favourite data cannot be attached. All values are set in the constructor and
 * there are no setters.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.MarkerAnnotation;
import app.meta.ServiceName;

import ews.soap.EwsRequest;

/**
 * Creates task in specified folder.
 */
public class CreateTask implements EwsRequest {
    @ImportedName(name = "CreateItem")
    private Req request;

    /**
     * parentFolder is stored as given; preview fills the body content and generalType the value
     * tagged BodyType.
     */
    public CreateTask(EWSId parentFolder, String generalType, String preview, String title) {
        request = new Req();

        // setup location
        request.f1ParentFolderID = parentFolder;

        // setup content
        request.f2ItemWrapper.f05Subject = title;
        request.f2ItemWrapper.f07Body.body = preview;
        request.f2ItemWrapper.f07Body.type = generalType;
    }


    public static class Req {
        /**
         * Fixed SaveOnly disposition, shared by every task request built here.
         */
        @ExportedName(name = "MessageDisposition")
        private static final String ATTR_1_MESS_DISPOSITION = "SaveOnly";
        @ExportedName(name = "xmlns")
        private static final String ATTR_2_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ImportedName(name = "t:FolderId")
        @ServiceName(name = "SavedItemFolderId")
        private EWSId f1ParentFolderID;

        /**
         * The item is wrapped in an element tagged t:Task, whereas CreateNote tags its item
         * wrapper t:Item.
         */
        @ImportedName(name = "t:Task")
        @ServiceName(name = "Items")
        private ItemWrapper f2ItemWrapper = new ItemWrapper();

        private Req() {}
    }

    public static class ItemWrapper {
        @ImportedName(name = "t:ItemClass")
        public String f04ItemClass = "IPM.Task";
        @ImportedName(name = "t:Subject")
        public String f05Subject;
        @ImportedName(name = "t:Body")
        public TextBody f07Body = new TextBody();
        @ImportedName(name = "t:ItemId")
        public EWSId f1ItemID;
    }
    // ----------------------------------------------------------------------
    public static class TextBody {
        @MarkerAnnotation
        public String body;
        @ExportedName(name = "BodyType")
        public String type;
    }
}
