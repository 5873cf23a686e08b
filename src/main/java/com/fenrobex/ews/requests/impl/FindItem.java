/*
 * Builds a FindItem request that searches one folder for items, one page at a time. A constructor
 * picks the parent folder, by a raw id or by a well-known folder name, and sets the paging offset.
 * The add methods then append extended properties to ask for and restriction clauses. Each of
 * these lists is created on first use, so an untouched list stays null. All of this state lives in
 * the nested Req object, whose annotated fields name the elements and attributes, nested through
 * ItemShape and IndexedPageItemView.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.ExtendedProperty;
import com.fenrobex.ews.requests.impl.support.IdWrapper;
import com.fenrobex.ews.requests.impl.types.Contains;
import com.fenrobex.ews.requests.impl.types.SearchExpression;
import com.fenrobex.ews.requests.impl.types.WellKnownFolderName;

import app.meta.ExportedName;
import app.meta.ImportedName;

import java.util.ArrayList;
import java.util.List;

import ews.soap.EwsMessage;
import app.meta.ServiceName;

public class FindItem implements EwsMessage {
    /**
     * The single request payload: every constructor and add method writes into this object, and
     * FindItem keeps no other state.
     */
    @ImportedName(name="FindItem")
    private Req request = new Req();
    
    public FindItem()
    {
    }
    
    /**
     * Targets a folder by its id. Only the folder-id slot is filled, so the distinguished-folder
     * slot stays null.
     */
    public FindItem(String id, int offset)
    {
        request.f2IndexedPageItemView.offset = offset;
        request.f4FolderIDWrapper = new IdWrapper();
        request.f4FolderIDWrapper.id = id;
    }
    
    /**
     * Same as the id constructor, but it fills the distinguished-folder slot with the enum's
     * toString() text. A null wellKnownFolderName throws NullPointerException here.
     */
    public FindItem(WellKnownFolderName wellKnownFolderName, int offset)
    {
        request.f2IndexedPageItemView.offset = offset;
        request.f4DistinguishedFolderID = new IdWrapper();
        request.f4DistinguishedFolderID.id = wellKnownFolderName.toString();
    }
    
    /**
     * Creates the property list on the first call, so a request that never calls this leaves it
     * null. Repeating a name appends a duplicate entry, since nothing checks for one.
     */
    public void addAskingExtProperty(String name, String type)
    {
        if (request.f1folderShape.f3listExtProp == null)
        { 
            request.f1folderShape.f3listExtProp = new ArrayList<>();
        }
        request.f1folderShape.f3listExtProp.add(ExtendedProperty.ExtPropUri.createByPropertyName(name, type));
    }
    
    /**
     * Appends one Contains clause, creating the list on first use. Each call adds a further clause
     * and never replaces an earlier one.
     */
    public void addContainRestriction(String name, String value)
    {
        if (request.f3ContainsRestrictions == null)
        {
            request.f3ContainsRestrictions = new ArrayList<>();
        }
        request.f3ContainsRestrictions.add(new Contains(name, value));
    }
    
    /**
     * Same as the two-argument overload, but it passes compareMode through to Contains.
     */
    public void addContainRestriction(String name, String value, String compareMode)
    {
        if (request.f3ContainsRestrictions == null)
        {
            request.f3ContainsRestrictions = new ArrayList<>();
        }
        request.f3ContainsRestrictions.add(new Contains(name, value, compareMode));
    }
    
    /**
     * All three restriction lists carry the same Restriction grouping name, so clauses of
     * different kinds share that name.
     */
    public void addIsEqualToRestriction(SearchExpression.IsEqualTo isEqualToRestriction)
    {
        if (request.f3IsEqualToRestrictions == null)
        {
            request.f3IsEqualToRestrictions = new ArrayList<>();
        }
        request.f3IsEqualToRestrictions.add(isEqualToRestriction);
    }
    
    public void addOrRestriction(SearchExpression.Or orRestriction) {
        if (request.f3OrRestrictions == null) {
            request.f3OrRestrictions = new ArrayList<>();
        }
        request.f3OrRestrictions.add(orRestriction);
    }
    
    /**
     * Request body with a private constructor, so only FindItem's field initializer creates it.
     * The constant fields export fixed values: both namespace declarations and a Shallow
     * traversal.
     */
    public static class Req
    {
        @ExportedName(name="xmlns")
        private static final String ATTR_1_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";
        @ExportedName(name="xmlns:t")
        private static final String ATTR_2_XML_NST = "http://schemas.microsoft.com/exchange/services/2006/types";
        @ExportedName(name="Traversal")
        private static final String ATTR_TRAVERSAL = "Shallow";
        
        @ImportedName(name="ItemShape")
        private ItemShape f1folderShape = new ItemShape();
        @ImportedName(name="IndexedPageItemView")
        private IndexedPageItemView f2IndexedPageItemView = new IndexedPageItemView();
        /**
         * The restriction lists and both parent-folder fields start null. Each constructor with
         * arguments sets exactly one of the two parent-folder fields.
         */
        @ServiceName(name="Restriction")
        @ImportedName(name="t:Contains")
        private List<Contains> f3ContainsRestrictions;
        
        @ServiceName(name="Restriction")
        @ImportedName(name="t:IsEqualTo")
        private List<SearchExpression.IsEqualTo> f3IsEqualToRestrictions;
        
        @ServiceName(name="Restriction")
        @ImportedName(name="t:Or")
        private List<SearchExpression.Or> f3OrRestrictions;
        
        @ServiceName(name="ParentFolderIds")
        @ImportedName(name="t:DistinguishedFolderId")
        private IdWrapper f4DistinguishedFolderID;

        @ServiceName(name="ParentFolderIds")
        @ImportedName(name="t:FolderId")
        private IdWrapper f4FolderIDWrapper;

        private Req()
        {
        }
    }
    
    
    /**
     * Paging window counted from Beginning, with at most 150 entries per page. For example, an
     * offset of 300 asks for entries 301 to 450.
     */
    public static class IndexedPageItemView
    {
        @ExportedName(name="BasePoint")
        private String f1BasePoint = "Beginning";
        @ExportedName(name="Offset")
        private int offset = 0;
        @ExportedName(name="MaxEntriesReturned")
        private int maxEntriesReturned = 150;

        private IndexedPageItemView()
        {
        }
    }
    
    /**
     * Base shape is fixed at AllProperties. Only addAskingExtProperty adds to it.
     */
    public static class ItemShape
    {
        @ImportedName(name="t:BaseShape")
        private String f1folderShape = "AllProperties";
        
        @ServiceName(name="t:AdditionalProperties")
        @ImportedName(name="t:ExtendedFieldURI")
        private List<ExtendedProperty.ExtPropUri> f3listExtProp;

        private ItemShape()
        {
        }
    }
    
    
    
}
