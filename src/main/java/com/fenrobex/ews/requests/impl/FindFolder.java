/*
 * Builds a FindFolder request that lists folders beneath one parent. By default it uses a Shallow
 * traversal and an AllProperties base shape, with optional extra extended properties and optional
 * search restrictions. Callers construct it, then may call addAskingExtProperty, addRestriction
 * and setTraversal in any order before sending. Both lists are created on their first add, so an
 * option that is never used stays null rather than becoming an empty list.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.ExtendedProperty;
import com.fenrobex.ews.requests.impl.support.IdWrapper;
import com.fenrobex.ews.requests.impl.types.SearchExpression;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.ArrayList;
import java.util.List;

import ews.soap.EwsRequest;

/**
 * finds folders by specified criteria. It is possible to choose properties only of extended types
 */
public class FindFolder implements EwsRequest {
    @ImportedName(name = "FindFolder")
    private Req request;

    public FindFolder() {
        request = new Req();
    }

    /**
     * Appends an ExtendedFieldURI built from the property name and type. Duplicates are not
     * filtered, so two calls with the same name add two entries.
     */
    public void addAskingExtProperty(String urlName, String urlType) {
        if (request.f1folderShape.f3listExtProp == null) {
            request.f1folderShape.f3listExtProp = new ArrayList<>();
        }
        request.f1folderShape.f3listExtProp.add(ExtendedProperty.ExtPropUri.createByPropertyName(urlName, urlType));
    }

    /**
     * Each call appends another expression to the list; expressions are neither merged nor
     * deduplicated.
     */
    public void addRestriction(SearchExpression expression) {
        if (request.f2Restrictions == null) {
            request.f2Restrictions = new ArrayList<>();
        }
        request.f2Restrictions.add(expression);
    }

    /**
     * The id is placed in an IdWrapper tagged t:DistinguishedFolderId. The no-argument constructor
     * leaves this wrapper null.
     */
    public FindFolder(String parentFolderId) {
        this();
        request.f3folderIDWrapper = new IdWrapper();
        request.f3folderIDWrapper.id = parentFolderId;
    }

    /**
     * Replaces the default Shallow; the value is stored unchecked, including null.
     */
    public void setTraversal(String traversal){
        request.attrTraversal = traversal;
    }

    // ----------------------------------------------------------------------
    // Tags
    // ----------------------------------------------------------------------
    public static class Req {
        @ExportedName(name = "xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ExportedName(name = "xmlns:t")
        private static final String ATTR_XML_NST = "http://schemas.microsoft.com/exchange/services/2006/types";

        @ExportedName(name = "Traversal")
        private String attrTraversal = "Shallow";

        @ImportedName(name = "FolderShape")
        private FolderShape f1folderShape = new FolderShape();

        @ImportedName(name = "t:DistinguishedFolderId")
        @ServiceName(name = "ParentFolderIds")
        private IdWrapper f3folderIDWrapper;

        @ServiceName(name = "Restriction")
        private List<SearchExpression> f2Restrictions;

        private Req() {}
    }

    // ----------------------------------------------------------------------
    public static class FolderShape {
        /**
         * AllProperties is fixed; addAskingExtProperty can add to it but not change it.
         */
        @ImportedName(name = "t:BaseShape")
        private String f1folderShape = "AllProperties";

        @ServiceName(name = "t:AdditionalProperties")
        @ImportedName(name = "t:ExtendedFieldURI")
        private List<ExtendedProperty.ExtPropUri> f3listExtProp;

        private FolderShape() {}
    }
    //..................................................................
}
