/*
 * Builds an EWS UpdateItem request that overwrites a note's subject, body and several extended
 * properties in a single ItemChange. The constructor fills one Req, whose UpdateItemWr carries the
 * note id and an ordered list of SetItemChange entries. Each entry names one field, either by a
 * FieldURI or by an extended-property URI, and holds an Item with only that field's new value. The
 * fixed attributes on Req request SaveOnly disposition and AlwaysOverwrite conflict resolution for
 * every note update.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedProperty;
import com.fenrobex.ews.requests.impl.types.FieldURI;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.MarkerAnnotation;
import app.meta.ServiceName;

import java.util.ArrayList;
import java.util.List;

import ews.soap.EwsRequest;

public class UpdateNote implements EwsRequest {

    /**
     * Root of the request payload. Its static constants are exported as attributes of the
     * UpdateItem element. The private constructor means only UpdateNote can create one.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public static class Req {

        @SuppressWarnings("unused")
        @ExportedName(name = "xmlns")
        private static final String ATTR_2_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @SuppressWarnings("unused")
        @ExportedName(name = "MessageDisposition")
        private static final String ATTR_2_MESS_DISPOSITION = "SaveOnly";

        @SuppressWarnings("unused")
        @ExportedName(name = "ConflictResolution")
        private static final String ATTR_1_CONFLICT_RESOLUTION = "AlwaysOverwrite";

        @ServiceName(name = "ItemChanges")
        @ImportedName(name = "t:ItemChange")
        private UpdateItemWr f2UpdateItemWr = new UpdateItemWr();

        private Req() {}
    }

    /**
     * Список изменений полей элемента
     */
    public static class UpdateItemWr {
        /**
         * Set once by the UpdateNote constructor from its note argument.
         */
        @ImportedName(name = "t:ItemId")
        private EWSId f1itemId;

        /**
         * Entries keep the order in which the constructor adds them.
         */
        @ServiceName(name = "t:Updates")
        @ImportedName(name = "t:SetItemField")
        private List<SetItemChange> f2ItemWrapper = new ArrayList<>();
    }

    /**
     * type is exported as the BodyType attribute, and body holds the marked text content.
     */
    @SuppressWarnings("unused")
    public static class TextBody {
        @ExportedName(name = "BodyType")
        public String type;

        @MarkerAnnotation
        public String body;
    }

    /**
     * Each setter fills one path, plus the matching field of mUpdate: a FieldURI for standard
     * fields, or the extended URI for extended properties. The constructor uses a fresh instance
     * per setter call, so each SetItemField describes exactly one field.
     */
    public static class SetItemChange {
        @ImportedName(name = "t:FieldURI")
        private FieldURI fieldsUri;

        @ImportedName(name = "t:ExtendedFieldURI")
        private ExtendedProperty.ExtPropUri extfieldsUri;

        @ImportedName(name = "t:Item")
        private Item mUpdate = new Item();

        @SuppressWarnings("UnusedReturnValue")
        public SetItemChange setSubject(String subject) {
            this.fieldsUri = new FieldURI("item:Subject");
            this.mUpdate.f05Subject = subject;
            return this;
        }

        public SetItemChange setBody(TextBody body) {
            this.fieldsUri = new FieldURI("item:Body");
            this.mUpdate.f07Body = body;
            return this;
        }

        /**
         * Copies the property's own URI so that the field path and the value always match. A null
         * property throws NullPointerException here.
         */
        public SetItemChange setExtendedProperty(ExtendedProperty property) {
            this.extfieldsUri = property.f1Uri;
            this.mUpdate.f29extendedProperty = property;
            return this;
        }

    }

    /**
     * Every field starts null, and only the one written by a SetItemChange setter carries a value.
     */
    public static class Item {
        @ImportedName(name = "t:Subject")
        public String f05Subject;

        @ImportedName(name = "t:Body")
        public TextBody f07Body;

        @ImportedName(name = "t:ExtendedProperty")
        public ExtendedProperty f29extendedProperty;

    }

    @ImportedName(name = "UpdateItem")
    private Req request = new Req();

    /**
     * Latitude and longitude are added unconditionally as Double-typed extended properties,
     * whatever string they hold. favourites goes through String.valueOf and becomes "true" or
     * "false".
     */
    public UpdateNote(EWSId note, String bodyType, String body, String latitude, String longitude,
                      String locationName, boolean favourites, String customJson) {

        // The note id is stored as given, and null is not checked.
        this.request.f2UpdateItemWr.f1itemId = note;

        // Добавляем шоркат заголовка
        this.request.f2UpdateItemWr.f2ItemWrapper.add(new SetItemChange().setSubject(customJson));

        // Добавляем изменение тела сообщения
        TextBody htmlBody = new TextBody();
        htmlBody.type = bodyType;
        htmlBody.body = body;

        // Resulting list order is subject, body, longitude, latitude, optional location name,
        // favourites, which gives five entries, or four when locationName is null. The subject
        // entry carries the customJson argument, not a title.
        this.request.f2UpdateItemWr.f2ItemWrapper.add(new SetItemChange().setBody(htmlBody));

        //Добавляем изменение долготы местоположения
        this.request.f2UpdateItemWr.f2ItemWrapper.add(new SetItemChange().setExtendedProperty
                (new ExtendedProperty("item:locationLongitude", "Double", longitude)));

        //Добавляем изменение широты местоположения
        this.request.f2UpdateItemWr.f2ItemWrapper.add(new SetItemChange().setExtendedProperty
                (new ExtendedProperty("item:locationLatitude", "Double", latitude)));

        // Если есть имя местоположения, то добавляем его
        if (!(locationName == null)) {
            // A null locationName adds no entry at all, so no change is sent for that property.
            this.request.f2UpdateItemWr.f2ItemWrapper.add(new SetItemChange().setExtendedProperty
                    (new ExtendedProperty("item:locationName", "String", locationName)));
        }

        // Добавляем свойство избранности
        this.request.f2UpdateItemWr.f2ItemWrapper.add(new SetItemChange().setExtendedProperty
                (new ExtendedProperty("item:favourites", "Boolean", String.valueOf(favourites))));

    }
}
