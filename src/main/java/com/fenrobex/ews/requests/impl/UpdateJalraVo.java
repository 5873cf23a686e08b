/*
 * Builds an UpdateItem request that writes a JalraVo's task fields back with SaveOnly disposition
 * and AlwaysOverwrite conflict resolution. The constructor reads the item once and turns each
 * field into a SetItemChange. That change goes in the setItemField list when the item has a value,
 * or in the deleteItemField list when it does not. Updates, UpdateItemWr and Req only nest those
 * lists under the ItemId. Each SetItemChange wraps a t:Task element holding the one value being
 * set, plus a FieldURI or an ExtendedFieldURI naming it. The start, due and complete dates are
 * written as extended properties, not through the Item date fields.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.adapters.EWSDateTimeTypeAdapter;
import com.fenrobex.ews.requests.impl.support.DistinguishedPropertySetId;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedProperty;
import com.fenrobex.ews.requests.impl.support.PropertyId;
import com.fenrobex.ews.requests.impl.support.PropertyType;
import com.fenrobex.ews.requests.impl.types.FieldURI;
import com.lormevio.solrodor.model.JalraVo;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.TaskStatus;

import app.meta.AdapterBinding;
import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.MarkerAnnotation;
import app.meta.ServiceName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ews.soap.SoapRequest;

public class UpdateJalraVo implements SoapRequest {

    @ImportedName(name = "UpdateItem")
    private Req request = new Req();

    /**
     * item.getEwsSpecificId() is read twice and must be non-null. Its id and change key become the
     * ItemId.
     */
    public UpdateJalraVo(JalraVo item) {

        request.updateItemWr.itemId = new EWSId(item.getEwsSpecificId().getId(), item.getEwsSpecificId()
                .getChangeKey());

        // general
        request.updateItemWr.updates.setItemField.add(new SetItemChange().setReminder(item.isReminderSet()));
        // The reminder flag and importance are always sent. setImportance calls toString, so a
        // null importance throws NullPointerException here.
        request.updateItemWr.updates.setItemField.add(new SetItemChange().setImportance(item.getImportance()));

        // complete date
        ExtendedProperty cDate = new ExtendedProperty();
        // The start, due and complete dates share one pattern. First a URI is built in the Task
        // property set with SystemTime type. Then either a set entry carries the date, or, when
        // the date is null, a DeleteItemField entry names the same URI.
        cDate.f1Uri = ExtendedProperty.ExtPropUri.createByPropertyId(DistinguishedPropertySetId.Task, PropertyId
                .TaskCompleteDate, PropertyType.SystemTime);

        if (item.getCompleteDate() != null) {
            cDate.f2SystemTimeValue = item.getCompleteDate();
            request.updateItemWr.updates.setItemField.add(new SetItemChange().setExtendedProperty(cDate));
        } else {
            request.updateItemWr.updates.deleteItemField.add(new SetItemChange().deleteExtendedProperty(cDate));
        }

        // start date
        ExtendedProperty sDate = new ExtendedProperty();
        sDate.f1Uri = ExtendedProperty.ExtPropUri.createByPropertyId(DistinguishedPropertySetId.Task, PropertyId
                .TaskStartDate, PropertyType.SystemTime);

        if (item.getStartDate() != null) {
            sDate.f2SystemTimeValue = item.getStartDate();
            request.updateItemWr.updates.setItemField.add(new SetItemChange().setExtendedProperty(sDate));
        } else {
            request.updateItemWr.updates.deleteItemField.add(new SetItemChange().deleteExtendedProperty(sDate));
        }

        // due date
        final ExtendedProperty dDate = new ExtendedProperty();
        dDate.f1Uri = ExtendedProperty.ExtPropUri.createByPropertyId(DistinguishedPropertySetId.Task, PropertyId
                .TaskDueDate, PropertyType.SystemTime);
        // Unlike the other two dates, the value is copied before the null check. On the delete
        // path it has no effect, because deleteExtendedProperty keeps only the URI.
        dDate.f2SystemTimeValue = item.getDueDate();

        if (item.getDueDate() != null) {
            request.updateItemWr.updates.setItemField.add(new SetItemChange().setExtendedProperty(dDate));
        } else {
            request.updateItemWr.updates.deleteItemField.add(new SetItemChange().deleteExtendedProperty(dDate));
        }

        // reminder date
        if (item.getReminderDueDate() != null) {
            // A null reminder date adds no change at all, neither a set nor a delete.
            request.updateItemWr.updates.setItemField.add(new SetItemChange().setReminderDueDate(item
                    .getReminderDueDate()));
        }

        // item status
        ExtendedProperty status = new ExtendedProperty();
        // The tag is passed as a string with an Integer type, and the value goes into
        // f2StringValue as text. A Completed status gives "1", and every other status, null
        // included, gives "2".
        status.f1Uri = ExtendedProperty.ExtPropUri.createByTagName("0x1090", "Integer");

        status.f2StringValue = item.getTaskStatus() == TaskStatus.Completed ? "1" : "2";
        request.updateItemWr.updates.setItemField.add(new SetItemChange().setExtendedProperty(status));

    }

    public static class TextBody {

        @MarkerAnnotation
        public String body;

        @ExportedName(name = "BodyType")
        public String type;
    }

    /**
     * The t:Task payload of one change. reminderIsSet is a boxed Boolean, so an unset flag stays
     * null like the other fields.
     */
    public static class Item {

        @ImportedName(name = "t:Importance")
        public String f10Importance;

        @ImportedName(name = "t:ReminderIsSet")
        private Boolean reminderIsSet;

        @ImportedName(name = "t:ReminderDueBy")
        @AdapterBinding(EWSDateTimeTypeAdapter.class)
        private Date reminderDueDate;

        @ImportedName(name = "t:CompleteDate")
        @AdapterBinding(EWSDateTimeTypeAdapter.class)
        private Date completeDate;

        @ImportedName(name = "t:ExtendedProperty")
        public ExtendedProperty f29extendedProperty;

        @ImportedName(name = "t:Recurrence")
        private UpdateRecurrence recurrence;

        @ImportedName(name = "t:Status")
        private String taskStatus;

        @ImportedName(name = "t:DueDate")
        @AdapterBinding(EWSDateTimeTypeAdapter.class)
        private Date dueDate;

        @ImportedName(name = "t:StartDate")
        @AdapterBinding(EWSDateTimeTypeAdapter.class)
        private Date startDate;

        @ImportedName(name = "t:Subject")
        public String f05Subject;

        @ImportedName(name = "t:Body")
        public TextBody f07Body;
    }

    /**
     * Both lists hold SetItemChange, and the list an entry is added to decides whether it sets or
     * deletes the field.
     */
    public static class Updates {

        @ImportedName(name = "t:SetItemField")
        private List<SetItemChange> setItemField = new ArrayList<>();

        @ImportedName(name = "t:DeleteItemField")
        private List<SetItemChange> deleteItemField = new ArrayList<>();
    }

    /**
     * Single-use: call exactly one set or delete method on a fresh instance. The delete methods
     * null mUpdate so only the URI remains. Any set method called after that throws
     * NullPointerException on mUpdate.
     */
    public static class SetItemChange {

        @ImportedName(name = "t:Task")
        private Item mUpdate = new Item();

        @ImportedName(name = "t:ExtendedFieldURI")
        private ExtendedProperty.ExtPropUri extfieldsUri;

        @ImportedName(name = "t:FieldURI")
        private FieldURI fieldsUri;

        public SetItemChange deleteCompleteDate() {
            this.fieldsUri = new FieldURI("item:CompleteDate");
            this.mUpdate = null;
            return this;
        }

        public SetItemChange deleteDueDate() {
            this.fieldsUri = new FieldURI("item:DueDate");
            this.mUpdate = null;
            return this;
        }

        /**
         * Only the URI is kept, and the property's value is dropped along with mUpdate.
         */
        public SetItemChange deleteExtendedProperty(ExtendedProperty prop) {
            this.extfieldsUri = prop.f1Uri;
            this.mUpdate = null;
            return this;
        }

        public SetItemChange deleteStartDate() {
            this.fieldsUri = new FieldURI("item:StartDate");
            this.mUpdate = null;
            return this;
        }

        public SetItemChange setBody(TextBody body) {
            this.fieldsUri = new FieldURI("item:Body");
            this.mUpdate.f07Body = body;
            return this;
        }

        public SetItemChange setCompleteDate(Date data) {
            this.fieldsUri = new FieldURI("item:CompleteDate");
            this.mUpdate.completeDate = data;
            return this;
        }

        public SetItemChange setDueDate(Date data) {
            this.fieldsUri = new FieldURI("item:DueDate");
            this.mUpdate.dueDate = data;
            return this;
        }

        /**
         * Shares prop.f1Uri as the ExtendedFieldURI, so the path and the property being written
         * hold the same URI object.
         */
        public SetItemChange setExtendedProperty(ExtendedProperty prop) {
            this.extfieldsUri = prop.f1Uri;
            this.mUpdate.f29extendedProperty = prop;
            return this;
        }

        public SetItemChange setImportance(Importance importance) {
            this.fieldsUri = new FieldURI("item:Importance");
            this.mUpdate.f10Importance = importance.toString();
            return this;
        }

        public SetItemChange setReminder(boolean value) {
            this.fieldsUri = new FieldURI("item:ReminderIsSet");
            this.mUpdate.reminderIsSet = value;
            return this;
        }

        public SetItemChange setReminderDueDate(Date data) {
            this.fieldsUri = new FieldURI("item:ReminderDueBy");
            this.mUpdate.reminderDueDate = data;
            return this;
        }

        public SetItemChange setStartDate(Date data) {
            this.fieldsUri = new FieldURI("item:StartDate");
            this.mUpdate.startDate = data;
            return this;
        }

        public SetItemChange setSubject(String value) {
            this.fieldsUri = new FieldURI("item:Subject");
            this.mUpdate.f05Subject = value;
            return this;
        }

        public SetItemChange setTaskStatus(String value) {
            this.fieldsUri = new FieldURI("task:Status");
            this.mUpdate.taskStatus = value;
            return this;
        }
    }

    public static class UpdateItemWr {

        @ImportedName(name = "t:ItemId")
        private EWSId itemId;

        @ImportedName(name = "t:Updates")
        private Updates updates = new Updates();
    }

    /**
     * The private constructor means Req is created only through the request field of
     * UpdateJalraVo, with its three attribute constants fixed for every request.
     */
    public static class Req {

        @ExportedName(name = "xmlns")
        private static final String ATTR_2_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ExportedName(name = "MessageDisposition")
        private static final String ATTR_2_MESS_DISPOSITION = "SaveOnly";

        @ExportedName(name = "ConflictResolution")
        private static final String ATTR_1_CONFLICT_RESOLUTION = "AlwaysOverwrite";

        @ImportedName(name = "t:ItemChange")
        @ServiceName(name = "ItemChanges")
        private UpdateItemWr updateItemWr = new UpdateItemWr();

        private Req() {

        }
    }

}
