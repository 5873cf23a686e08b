/*
 * Wraps the parsed reply to a GetItem request and presents the single returned item through the
 * sync, identity and task-detail interfaces. getItem picks the item from whichever of eleven typed
 * fields the response filled, and every item accessor goes through it. A missing body, response or
 * item therefore yields null, false, an empty string or a fixed default instead of an exception;
 * the exceptions are getChangeKey, which needs an item id, and getEwsSpecificId, which needs an
 * item. Plain fields are returned as parsed, while the three JalraVo task dates and the task
 * status are read from extended properties by id or tag.
 */
package com.fenrobex.ews.requests.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.text.TextUtils;

import com.fenrobex.ews.requests.impl.adapters.EWSDateTimeTypeAdapter;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedPropertyResp;
import com.fenrobex.ews.requests.impl.support.PropertyId;
import com.fenrobex.ews.requests.impl.types.Attachment;
import com.fenrobex.ews.requests.impl.types.EffectiveRights;
import com.fenrobex.ews.requests.impl.types.Item;
import com.fenrobex.ews.requests.impl.types.ItemBody;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.TaskStatus;
import com.lormevio.solrodor.model.inline.EwsSpecificId;
import com.lormevio.solrodor.service.sync.i.IServerItem;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import androidx.annotation.Keep;
import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.List;

import app.ews.service.EwsServerIdentity;
import app.ews.service.TaskDetails;

public class GetItemResponse implements IServerItem, EwsServerIdentity, TaskDetails {
    @ImportedName(name = "GetItemResponse"
            , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body"
            , namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @Keep
    public Body body;

    /**
     * Both status getters read the response message and give null when body or response is absent.
     */
    public String getResponseClass() {
        if(body!=null && body.response!=null) return body.response.responseClass;
        return null;
    }

    public String getResponseCode() {
        if(body!=null && body.response!=null) return body.response.responseCode;
        return null;
    }

    public String getStatus() {
        Item item = getItem();
        return item != null ? item.status : null;
    }

    public boolean hasAttachments() {
        Item item = getItem();
        return item != null && item.hasAttachments;
    }

    /**
     * The ternary binds looser than &&, so a missing item and a null reminderIsSet both give false
     * rather than unboxing null.
     */
    public boolean isReminderSet() {
        Item item = getItem();
        return item != null && item.reminderIsSet != null ? item.reminderIsSet : false;
    }

    /**
     * Returns the first non-null of the eleven typed item fields in this fixed order, so if two
     * are filled, item wins over message, message over task, and so on. It is recomputed on every
     * call; nothing is cached.
     */
    private Item getItem(){
        if(body != null && body.response != null) {
            FolderResponse response = body.response;
            if(response.item != null) return response.item;
            if(response.message != null) return response.message;
            if(response.task != null) return response.task;
            if(response.contact != null) return response.contact;
            if(response.meetingMessage != null) return response.meetingMessage;
            if(response.meetingRequest != null) return response.meetingRequest;
            if(response.meetingResponse != null) return response.meetingResponse;
            if(response.meetingCancellation != null) return response.meetingCancellation;
            if(response.postItem != null) return response.postItem;
            if(response.calendarItem != null) return response.calendarItem;
            if(response.distributionList != null) return response.distributionList;
        }
        return null;
    }

    /**
     * Returns the item's attachment list as parsed, which may be null even when an item exists.
     */
    public List<Attachment> getAttachments() {
        Item item = getItem();
        if(item != null) return item.attachments;
        return null;
    }

    public Recurrence getRecurrency() {
        Item item = getItem();
        if(item != null) return item.recurrence;
        return null;
    }

    public String getBodyType() {
        Item item = getItem();
        // Gives null when the item has no Body element, like getBody checks.
        if(item != null && item.body != null) return item.body.bodyType;
        return null;
    }

    /**
     * DueDate and StartDate come straight from the item's parsed fields; the JalraVo variants
     * below read extended properties instead.
     */
    @Nullable public Date getDueDate() {
        Item item = getItem();
        if(item != null) return item.dueDate;
        return null;
    }

    @Nullable public Date getStartDate() {
        Item item = getItem();
        if(item != null) return item.startDate;
        return null;
    }

    /**
     * Reads the extended property whose id is the decimal text of PropertyId.TaskDueDate's value.
     * Null or empty text gives null, and any exception thrown by EWSDateTimeTypeAdapter while
     * parsing is turned into null too.
     */
    @Nullable @Override public Date getJalraVoDueDate() {
        Item item = getItem();
        String dueDateString;
        if(item != null) {
            // The assignment inside the condition keeps the raw string for the parse below;
            // TextUtils.isEmpty is true for both null and zero length.
            if (!TextUtils.isEmpty(dueDateString = ExtendedPropertyResp.getPropertyById(item.extPropList
                    , String.valueOf(PropertyId.TaskDueDate.getValue())))) {
                try {
                    return new EWSDateTimeTypeAdapter().unmarshal(dueDateString);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Same rules as getJalraVoDueDate, using the TaskCompleteDate property.
     */
    @Nullable @Override public Date getJalraVoCompleteDate() {
        Item item = getItem();
        String completeDateString;
        if(item != null) {
            if (!TextUtils.isEmpty(completeDateString = ExtendedPropertyResp.getPropertyById(item.extPropList
                    , String.valueOf(PropertyId.TaskCompleteDate.getValue())))) {
                try {
                    return new EWSDateTimeTypeAdapter().unmarshal(completeDateString);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Nullable @Override public Date getReminderDueDate() {
        Item item = getItem();
        if(item != null) return item.reminderDueDate;
        return null;
    }

    /**
     * Same rules as getJalraVoDueDate, using the TaskStartDate property.
     */
    @Nullable @Override public Date getJalraVoStartDate() {
        Item item = getItem();
        String startDateString;
        if(item != null) {
            if (!TextUtils.isEmpty(startDateString = ExtendedPropertyResp.getPropertyById(item.extPropList
                    , String.valueOf(PropertyId.TaskStartDate.getValue())))) {
                try {
                    return new EWSDateTimeTypeAdapter().unmarshal(startDateString);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    public @Nullable Date getCompleteDate() {
        Item item = getItem();
        if(item != null) return item.completeDate;
        return null;
    }


    /**
     * Never null: a missing item, Body element or body text all give an empty string, whereas
     * getBodyType gives null in those cases.
     */
    @NotNull @Override public String getBody() {
        Item item = getItem();
        if(item != null && item.body != null && item.body.bodyText != null) return item.body.bodyText;
        return "";
    }

    @Override
    public Importance getImportance() {
        Item item = getItem();
        // Importance is parsed from the raw string. With no item, fromString receives null, the
        // same input as an item lacking Importance, so both cases map to the same result.
        if(item != null) return Importance.Companion.fromString(item.importance);
        return Importance.Companion.fromString(null);
    }



    @Override public String getChangeKey() {
        // Calls getItem twice; a returned item whose itemID is null throws NullPointerException
        // here.
        if(getItem() != null) return getItem().itemID.f2_changeKey;
        return null;
    }

    /**
     * Always false, just as getLat and getLon always give 0 and getFolderClass gives null; these
     * interface members take nothing from the response.
     */
    @Override public boolean isFavorite() {
        return false;
    }


    /**
     * Returns lastModifiedTime, the server's time of the item's last change.
     */
    @Override public Date getLastModifiedTime() {

        Item item = getItem();
        if(item != null) return item.lastModifiedTime;
        return null;
    }

    public EffectiveRights getRights() {
        Item item = getItem();
        if(item != null) return item.effectiveRights;
        return null;
    }

    public List<ExtendedPropertyResp> getExtPropList() {
        Item item = getItem();
        if(item != null) return item.extPropList;
        return null;
    }

    /**
     * Only the value "1" in the property tagged 0x1090 gives Completed. A missing item, a missing
     * property or any other value gives NotStarted, so the result is never null.
     */
    @Override public @NonNull TaskStatus getTaskStatus() {
        Item item = getItem();
        if(item != null) {
            String completeValue = ExtendedPropertyResp.getPropertyByTag(item.extPropList
                    , "0x1090");
            if ("1".equals(completeValue)) return TaskStatus.Completed;
            else return TaskStatus.NotStarted;
        }
        return TaskStatus.NotStarted;
    }

    @Nullable @Override public String getSubject() {
        Item item = getItem();
        if(item != null) return item.subject;
        return null;
    }

    /**
     * Falls back to an empty string when the subject is null, which keeps the NonNull contract.
     */
    @Override public @NonNull String getTitle() {
        String subject = getSubject();
        return subject == null ? "" : subject;
    }

    @Nullable @Override public Date getDataCreate() {
        Item item = getItem();
        if(item != null) return item.dateTimeCreated;
        return null;
    }

    @Nullable public Date getDataSent() {
        Item item = getItem();
        if(item != null) return item.dateTimeSent;
        return null;
    }

    @Override public double getLat() {
        return 0;
    }

    @Override public double getLon() {
        return 0;
    }

    @Override public FolderClass getFolderClass() {
        return null;
    }

    /**
     * The item's ItemId, whose id and change key are used by getChangeKey and getEwsSpecificId;
     * null when there is no item.
     */
    @Override public EWSId getId(){
        Item item = getItem();
        if(item != null) return item.itemID;
        return null;
    }

    @Override
    public @NonNull EwsSpecificId getEwsSpecificId() {
        // Calls getId twice and dereferences the result, so with no item this throws
        // NullPointerException despite the NonNull return.
        return EwsSpecificId.Companion.create(getId().f1_id, getId().f2_changeKey);
    }

    /**
     * Holds the one GetItemResponseMessage under ResponseMessages; getItem treats its absence like
     * an empty response.
     */
    public static class Body {
        @ImportedName(name = "GetItemResponseMessage"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public FolderResponse response;
    }

    /**
     * Each Item field is bound to a different element name under the same Items wrapper; getItem
     * returns the first one set, in its fixed order.
     */
    public static class FolderResponse {
        @ExportedName(name = "ResponseClass")
        public String responseClass;
        @ImportedName(name = "ResponseCode"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public String responseCode;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "Item"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item item;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "Message"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item message;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "Task"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item task;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "Contact"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item contact;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "MeetingMessage"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item meetingMessage;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "MeetingRequest"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item meetingRequest;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "MeetingResponse"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item meetingResponse;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "MeetingCancellation"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item meetingCancellation;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "PostItem"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item postItem;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "CalendarItem"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item calendarItem;

        @ServiceName(name = "Items"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ImportedName(name = "DistributionList"
                , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Item distributionList;


    }
}
