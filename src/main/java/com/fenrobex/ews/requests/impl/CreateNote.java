/*
 * Builds a CreateItem request that saves a sticky-note item (item class IPM.StickyNote) into a
 * given folder with a title, body text, location data and a favourite flag. The constructor fills
 * one Req. Its ItemWrapper holds the subject, a TextBody for the preview and its type, and a list
 * of ExtendedProperty entries. Fixed values such as the SaveOnly disposition come from static
 * finals and field defaults. There are no setters, so every value is fixed once the constructor
 * returns and each note needs a new instance.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedProperty;
import com.fenrobex.ews.requests.impl.support.IdWrapper;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.MarkerAnnotation;
import app.meta.ServiceName;

import java.util.ArrayList;
import java.util.List;

import ews.soap.EwsRequest;

public class CreateNote implements EwsRequest {
    @ImportedName(name = "CreateItem")
    private Req request;

    /**
     * Latitude and longitude arrive as text and are stored unchanged under Double-typed
     * properties, so the caller must format them; locationName is the only location value that may
     * be left out.
     */
    public CreateNote(EWSId parentFolder, String generalType, String preview, String latitude, String longitude,
                      String locationName, boolean favorite, String title) {
        request = new Req();

        // setup location
        request.f1ParentFolderID = parentFolder;

        // A null locationName adds no entry at all. Null coordinates still add their entries,
        // carrying the null value.
        if (locationName != null) {
            request.f2ItemWrapper.f29extendedPropertyList.add(new ExtendedProperty(
                    "item:locationName",
                    "String",
                    locationName));
        }

        // Entries are appended after the optional name in this order: longitude, latitude,
        // favourites. The list therefore ends up with 4 entries when a name is given and 3
        // without.
        request.f2ItemWrapper.f29extendedPropertyList.add(new ExtendedProperty(
                "item:locationLongitude",
                "Double",
                longitude));
        request.f2ItemWrapper.f29extendedPropertyList.add(new ExtendedProperty(
                "item:locationLatitude",
                "Double",
                latitude));

        // String.valueOf turns the boolean into the text true or false.
        request.f2ItemWrapper.f29extendedPropertyList.add(new ExtendedProperty(
                "item:favourites",
                "Boolean",
                String.valueOf(favorite)));

        // setup content
        request.f2ItemWrapper.f05Subject = title;
        // The preview becomes the TextBody content and generalType becomes the value tagged
        // BodyType.
        request.f2ItemWrapper.f07Body.body = preview;
        request.f2ItemWrapper.f07Body.type = generalType;
    }

    // ----------------------------------------------------------------------
    // Tags
    // ----------------------------------------------------------------------
    public static class Req {
        /**
         * SaveOnly is a constant, so every note built here uses the same disposition.
         */
        @ExportedName(name = "MessageDisposition")
        private static final String ATTR_1_MESS_DISPOSITION = "SaveOnly";
        @ExportedName(name = "xmlns")
        private static final String ATTR_2_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ImportedName(name = "t:DistinguishedFolderId")
        @ServiceName(name = "SavedItemFolderId")
        private IdWrapper f1DistinguishedFolderId;

        @ImportedName(name = "t:FolderId")
        @ServiceName(name = "SavedItemFolderId")
        private EWSId f1ParentFolderID;

        @ImportedName(name = "t:Item")
        @ServiceName(name = "Items")
        private ItemWrapper f2ItemWrapper = new ItemWrapper();

        private Req() {}
    }

    //----------------------------------------------------------------------
    public static class ItemWrapper {
        /**
         * The preset class string makes every item from this request a sticky note; nothing in the
         * constructor changes it.
         */
        @ImportedName(name = "t:ItemClass")
        public String f04ItemClass = "IPM.StickyNote";
        @ImportedName(name = "t:Subject")
        public String f05Subject;
        @ImportedName(name = "t:Body")
        public TextBody f07Body = new TextBody();
        @ImportedName(name = "t:ItemId")
        public EWSId f1ItemID;
        @ImportedName(name = "t:ExtendedProperty")
        public List<ExtendedProperty> f29extendedPropertyList = new ArrayList<>();
    }
    // ----------------------------------------------------------------------
    public static class TextBody {
        @MarkerAnnotation
        public String body;
        @ExportedName(name = "BodyType")
        public String type;
    }
}
