/*
 * Builds the body of a GetItem SOAP request for one item id, asking for the AllProperties base
 * shape plus any extended properties added through the addAsking methods. The request and shape
 * objects have private constructors and are created only inside this class. Callers fill them only
 * through the constructors, setItemId and those methods.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.DistinguishedPropertySetId;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedProperty;
import com.fenrobex.ews.requests.impl.support.PropertyId;
import com.fenrobex.ews.requests.impl.support.PropertyType;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.ArrayList;
import java.util.List;

import ews.soap.SoapRequest;

public class GetItem implements SoapRequest{

    /**
     * Leaves the item id null until setItemId is called.
     */
    public GetItem() {

    }

    public GetItem(EWSId itemId) {
        request.f3ItemId = itemId;
    }

    public void setItemId(EWSId id){
        request.f3ItemId = id;
    }

    /**
     * Each addAsking method creates the list on first use and then appends, so repeated calls with
     * the same arguments add duplicate entries.
     */
    public void addAskingExtPropertyByTag(String tagName, String tagValue) {
        if(request.f1folderShape.f3listExtProp == null) request.f1folderShape.f3listExtProp = new ArrayList<>();
        request.f1folderShape.f3listExtProp
                .add(ExtendedProperty.ExtPropUri.createByTagName(tagName, tagValue));
    }

    public void addAskingExtPropertyByName(String propName, String propValue) {
        if(request.f1folderShape.f3listExtProp == null) request.f1folderShape.f3listExtProp = new ArrayList<>();
        request.f1folderShape.f3listExtProp
                .add(ExtendedProperty.ExtPropUri.createByPropertyName(propName, propValue));
    }

    /**
     * Always uses the Task distinguished property set, whatever id is passed.
     */
    public void addAskingExtPropertyById(PropertyId id, PropertyType propertyType) {
        if(request.f1folderShape.f3listExtProp == null) request.f1folderShape.f3listExtProp = new ArrayList<>();
        request.f1folderShape.f3listExtProp
                .add(ExtendedProperty.ExtPropUri.createByPropertyId(DistinguishedPropertySetId.Task, id, propertyType));
    }

    @ImportedName(name = "GetItem")
    private Req request = new Req();

    /**
     * The two static constants carry namespace declarations; the t: prefix on the child element
     * names here and in ItemShape depends on the xmlns:t value.
     */
    public static class Req {
        @ExportedName(name = "xmlns")
        private static final String ATTR_1_XML_NS
                = "http://schemas.microsoft.com/exchange/services/2006/messages";
        @ExportedName(name = "xmlns:t")
        private static final String ATTR_2_XML_NST
                = "http://schemas.microsoft.com/exchange/services/2006/types";
        @ImportedName(name = "ItemShape")
        private ItemShape f1folderShape = new ItemShape();

        @ImportedName(name = "t:ItemId")
        @ServiceName(name = "ItemIds")
        private EWSId f3ItemId;

        private Req() {}
    }

    public static class ItemShape {
        @ImportedName(name = "t:BaseShape")
        private String f1folderShape = "AllProperties";
        @ImportedName(name = "t:ExtendedFieldURI")
        @ServiceName(name = "t:AdditionalProperties")
        private List<ExtendedProperty.ExtPropUri> f3listExtProp;

        private ItemShape() {}
    }

}
