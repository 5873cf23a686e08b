/*
 * Builds an EWS UpdateItem request that writes an NBTask's current state to the server in one
 * ItemChange. The constructor fills the nesting Req, UpdateItemWr, Updates, where SetItemField
 * entries overwrite fields and DeleteItemField entries clear them. Each SetItemChange names one
 * field and carries an Item holding only that field's value; delete entries carry no Item.
 * Completion, start and due dates choose per field between a set entry and a delete entry, so a
 * missing local date becomes a delete request. Recurrence and customJson changes are added only
 * when present.
 */
package com.fenrobex.ews.requests.impl;

import android.text.TextUtils;

import com.fenrobex.ews.requests.impl.adapters.EWSDateTimeTypeAdapter;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedProperty;
import com.fenrobex.ews.requests.impl.types.FieldURI;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.NBTask;

import app.meta.AdapterBinding;
import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.MarkerAnnotation;
import app.meta.ServiceName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ews.soap.EwsRequest;

import app.ews.service.TaskStateMapper;

public class UpdateTask implements EwsRequest {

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

        /**
         * Created eagerly in the constructor so the UpdateTask constructor can write into it
         * straight away.
         */
        @ImportedName(name = "t:ItemChange")
        @ServiceName(name = "ItemChanges")
        private UpdateItemWr f2UpdateItemWr;

        private Req() {
            f2UpdateItemWr = new UpdateItemWr();
        }
    }

    /**
     * Список изменений полей элемента
     */
    public static class UpdateItemWr {
        /**
         * Built from the task's external id and change key. Together with AlwaysOverwrite, the
         * change key is sent as stored locally.
         */
        @ImportedName(name = "t:ItemId")
        private EWSId f1itemId;

        @ImportedName(name = "t:Updates")
        private Updates updates;

        /**
         * Creates the Updates holder up front so both lists exist before any entry is added.
         */
        public UpdateItemWr() {
            updates = new Updates();
        }
    }

    /**
     * Изменения или удаления
     */
    public static class Updates {
        /**
         * Both lists start empty. The constructor always adds to the set list and adds to the
         * delete list only for missing dates.
         */
        @ImportedName(name = "t:SetItemField")
        private List<SetItemChange> f2SetItemField;

        @ImportedName(name = "t:DeleteItemField")
        private List<SetItemChange> f3DeleteItemField;

        public Updates() {
            f2SetItemField = new ArrayList<>();
            f3DeleteItemField = new ArrayList<>();
        }
    }

    @SuppressWarnings("unused")
    public static class TextBody {
        @ExportedName(name = "BodyType")
        public String type;

        @MarkerAnnotation
        public String body;
    }

    /**
     * Value items are exported under t:Task rather than t:Item, because the target is a task.
     */
    public static class SetItemChange {
        @ImportedName(name = "t:FieldURI")
        private FieldURI fieldsUri;

        @ImportedName(name = "t:ExtendedFieldURI")
        private ExtendedProperty.ExtPropUri extfieldsUri;

        @ImportedName(name = "t:Task")
        private Item mUpdate;

        /**
         * mUpdate must exist before any set* call, since every setter writes into it.
         */
        public SetItemChange() {
            mUpdate = new Item();
        }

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

        public SetItemChange setCompleteDate(Date date) {
            this.fieldsUri = new FieldURI("task:CompleteDate");
            this.mUpdate.f15CompleteDate = date;
            return this;
        }

        /**
         * Clears mUpdate so the entry carries only the field URI. Calling a set* method afterwards
         * on the same instance throws NullPointerException, so delete* must be the last call on an
         * instance.
         */
        public SetItemChange deleteCompleteDate() {
            this.fieldsUri = new FieldURI("task:CompleteDate");
            this.mUpdate = null;
            return this;
        }

        /**
         * Sends the enum's toString form. A null importance throws NullPointerException.
         */
        public SetItemChange setImportance(Importance importance) {
            this.fieldsUri = new FieldURI("item:Importance");
            this.mUpdate.f10Importance = importance.toString();
            return this;
        }

        public SetItemChange setStartDate(Date date) {
            this.fieldsUri = new FieldURI("task:StartDate");
            this.mUpdate.f38StartDate = date;
            return this;
        }

        public SetItemChange deleteStartDate() {
            this.fieldsUri = new FieldURI("task:StartDate");
            this.mUpdate = null;
            return this;
        }

        public SetItemChange setDueDate(Date date) {
            this.fieldsUri = new FieldURI("task:DueDate");
            this.mUpdate.f34DueDate = date;
            return this;
        }

        public SetItemChange deleteDueDate() {
            this.fieldsUri = new FieldURI("task:DueDate");
            this.mUpdate = null;
            return this;
        }

        /**
         * The primitive is boxed into the Boolean field, so a reminder-flag entry always carries
         * an explicit true or false.
         */
        public SetItemChange setReminder(boolean reminderIsSet) {
            this.fieldsUri = new FieldURI("item:ReminderIsSet");
            this.mUpdate.f20ReminderIsSet = reminderIsSet;
            return this;
        }

        public SetItemChange setReminderDueDate(Date date) {
            this.fieldsUri = new FieldURI("item:ReminderDueBy");
            this.mUpdate.f19ReminderDueDate = date;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public SetItemChange setTaskStatus(String taskStatus) {
            this.fieldsUri = new FieldURI("task:Status");
            this.mUpdate.f39TaskStatus = taskStatus;
            return this;
        }

        /**
         * Sets only the extended URI and leaves fieldsUri null, so each entry names its field
         * through exactly one of the two.
         */
        public SetItemChange setExtendedProperty(ExtendedProperty property) {
            this.extfieldsUri = property.f1Uri;
            this.mUpdate.f29extendedProperty = property;
            return this;
        }

        public SetItemChange setRecurrence(UpdateRecurrence recurrence)
        {
            this.fieldsUri = new FieldURI("task:Recurrence");
            this.mUpdate.f37Recurrence = recurrence;
            return this;
        }
    }

    /**
     * The private fields are written only through the SetItemChange setters. The boxed Boolean
     * stays null unless setReminder is used.
     */
    public static class Item {

        @ImportedName(name = "t:Subject")
        public String f05Subject;

        @ImportedName(name = "t:Importance")
        public String f10Importance;

        @ImportedName(name = "t:CompleteDate")
        @AdapterBinding(EWSDateTimeTypeAdapter.class)
        private Date f15CompleteDate;

        @ImportedName(name = "t:ReminderIsSet")
        private Boolean f20ReminderIsSet;

        @ImportedName(name = "t:ReminderDueBy")
        @AdapterBinding(EWSDateTimeTypeAdapter.class)
        private Date f19ReminderDueDate;

        @ImportedName(name = "t:StartDate")
        @AdapterBinding(EWSDateTimeTypeAdapter.class)
        private Date f38StartDate;

        @ImportedName(name = "t:Status")
        private String f39TaskStatus;

        @ImportedName(name = "t:Body")
        public TextBody f07Body;

        @ImportedName(name = "t:DueDate")
        @AdapterBinding(EWSDateTimeTypeAdapter.class)
        private Date f34DueDate;

        @ImportedName(name = "t:ExtendedProperty")
        public ExtendedProperty f29extendedProperty;

        @ImportedName(name = "t:Recurrence")
        private UpdateRecurrence f37Recurrence;
    }

    @ImportedName(name = "UpdateItem")
    private Req request;

    /**
     * Example: a task with only a due date, no recurrence and an empty customJson gives a set list
     * of subject, body, status, reminder flag, importance and due date, and a delete list of
     * complete date and start date. That is six set entries and two delete entries.
     */
    public UpdateTask(NBTask task, String customJson) {

        this.request = new Req();

        // A task without an external id still produces an EWSId here, and its arguments are not
        // checked.
        this.request.f2UpdateItemWr.f1itemId = new EWSId(task.getExternalId(), task.getExternalChangeKey());

        // Добавляем шоркат заголовка
        this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                new SetItemChange().setSubject(task.getName()));

        // Добавляем изменение тела сообщения
        TextBody body = new TextBody();
        body.body = task.getBody();
        body.type = task.getBodyType();

        this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                new SetItemChange().setBody(body));

        // Добавляем изменение статуса задачи
        this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                new SetItemChange().setTaskStatus(
                        TaskStateMapper.INSTANCE.toWireName(task.getTaskState())));

        // The reminder flag is sent on every update, even when no reminder date follows.
        this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                new SetItemChange().setReminder(task.isReminder()));

        this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                new SetItemChange().setImportance(task.getImportance()));

        // Если нет даты окончания, удаляем соответсвующее поле, иначе - изменяем поле
        if (task.getCompleteDate() != null) {
            this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                    new SetItemChange().setCompleteDate(task.getCompleteDate()));
        } else {
            this.request.f2UpdateItemWr.updates.f3DeleteItemField.add(
                    new SetItemChange().deleteCompleteDate());
        }

        // Если нет даты начала, удаляем соответсвующее поле, иначе - изменяем поле
        if (task.getStartDate() != null) {
            this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                    new SetItemChange().setStartDate(task.getStartDate()));
        } else {
            this.request.f2UpdateItemWr.updates.f3DeleteItemField.add(
                    new SetItemChange().deleteStartDate());
        }

        // Если нет даты исполнения, удаляем соответсвующее поле, иначе - изменяем поле
        if (task.getDueDate() != null) {
            this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                    new SetItemChange().setDueDate(task.getDueDate()));
        } else {
            this.request.f2UpdateItemWr.updates.f3DeleteItemField.add(
                    new SetItemChange().deleteDueDate());
        }

        // если есть дата напоминания, изменяем её
        if (task.getReminderDueDate() != null) {
            // Unlike the three dates above, a missing reminder date adds no delete entry.
            this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                    new SetItemChange().setReminderDueDate(
                            task.getReminderDueDate()));
        }

        // getEWSRecurrence is called twice, and the second result is the one sent.
        if (task.getEWSRecurrence() != null) {
            this.request.f2UpdateItemWr.updates.f2SetItemField.add(
                    new SetItemChange().setRecurrence(
                            task.getEWSRecurrence()));
        }

        // Если задан customJson, сохраняем его в расширенном свойстве задачи
        if (!TextUtils.isEmpty(customJson)) {
            // Reached only when customJson is neither null nor "", per TextUtils.isEmpty, so an
            // empty value never produces a change entry.
            SetItemChange infiniteIdElement = new SetItemChange()
                    .setExtendedProperty(new ExtendedProperty(
                            "item:customJSON", "String", customJson));
            this.request.f2UpdateItemWr.updates.f2SetItemField.add(infiniteIdElement);
        }
    }

}
