/*
 * A generic item read from an Exchange Web Services response, with one public field per mapped
 * element. These cover identity, class, subject, dates, reminder, addresses, rights, attachments,
 * extended properties, body, task dates, status, importance and recurrence. Every Date field is
 * converted by EWSDateTimeTypeAdapter. The getters expose these fields through IServerItem,
 * EwsServerIdentity and EwsItem. Those with no backing field return fixed values: a null folder
 * class, zero coordinates and not-favorite.
 */
package com.fenrobex.ews.requests.impl.types;

import androidx.annotation.NonNull;

import com.fenrobex.ews.requests.impl.Recurrence;
import com.fenrobex.ews.requests.impl.adapters.EWSDateTimeTypeAdapter;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedPropertyResp;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.inline.EwsSpecificId;
import com.lormevio.solrodor.service.sync.i.IServerItem;

import app.meta.AdapterBinding;
import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import app.ews.service.EwsItem;
import app.ews.service.EwsServerIdentity;

import java.util.Date;
import java.util.List;

public class Item implements IServerItem, EwsServerIdentity, EwsItem {

    /**
     * One entry of the EmailAddresses list: an exported Key and the address text.
     */
    public static class EmailAddressEntry {

        @ExportedName(name = "Key")
        public String emailKey;
        @ImportedName(name = "Entry", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public String email;
    }

    @ImportedName(name = "ItemId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public EWSId itemID;
    @ImportedName(name = "ItemClass", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public String itemClass;
    @ImportedName(name = "Subject", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public String subject;
    @ImportedName(name = "HasAttachments", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public Boolean hasAttachments = Boolean.FALSE;
    @ImportedName(name = "DateTimeCreated", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @AdapterBinding(value = EWSDateTimeTypeAdapter.class)
    public Date dateTimeCreated;
    @ImportedName(name = "DateTimeSent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @AdapterBinding(value = EWSDateTimeTypeAdapter.class)
    public Date dateTimeSent;
    @ImportedName(name = "ReminderDueBy", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @AdapterBinding(value = EWSDateTimeTypeAdapter.class)
    public Date reminderDueDate;
    /**
     * A boxed Boolean, so it stays null when the response omits the element; callers must check
     * for null before unboxing.
     */
    @ImportedName(name = "ReminderIsSet", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public Boolean reminderIsSet;
    @ImportedName(name = "EmailAddresses", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public List<EmailAddressEntry> emailAddresses;

    @ImportedName(name = "EffectiveRights", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public EffectiveRights effectiveRights;
    @ImportedName(name = "LastModifiedTime", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @AdapterBinding(value = EWSDateTimeTypeAdapter.class)
    public Date lastModifiedTime;

    /**
     * The list is collected from FileAttachment elements nested inside an Attachments element, and
     * it stays null when none are read.
     */
    @ImportedName(name = "FileAttachment", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @ServiceName(name = "Attachments", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public List<Attachment> attachments;

    @ImportedName(name = "ExtendedProperty", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public List<ExtendedPropertyResp> extPropList;
    @ImportedName(name = "Body", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public ItemBody body;
    @ImportedName(name = "DueDate", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @AdapterBinding(value = EWSDateTimeTypeAdapter.class)
    public Date dueDate;
    @ImportedName(name = "CompleteDate", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @AdapterBinding(value = EWSDateTimeTypeAdapter.class)
    public Date completeDate;
    @ImportedName(name = "StartDate", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @AdapterBinding(value = EWSDateTimeTypeAdapter.class)
    public Date startDate;
    @ImportedName(name = "Status", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public String status;
    @ImportedName(name = "Importance", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public String importance;
    @ImportedName(name = "Recurrence", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    public Recurrence recurrence;

    @Override
    public EWSId getId() {
        return itemID;
    }

    @Override
    public String getBody() {
        // A missing body yields an empty string, but a body whose bodyText is null still yields
        // null.
        return this.body == null ? "" : this.body.bodyText;
    }

    @Override
    public String getChangeKey() {
        // Throws NullPointerException when itemID was never filled.
        return itemID.f2_changeKey;
    }

    @Override
    public Date getDataCreate() {
        return dateTimeCreated;
    }

    @NonNull
    @Override
    public EwsSpecificId getEwsSpecificId() {
        // Built from the id and change key of itemID, so a null itemID throws NullPointerException
        // despite the NonNull return annotation.
        return EwsSpecificId.Companion.create(getId().f1_id, getId().f2_changeKey);
    }

    @Override
    public FolderClass getFolderClass() {
        // No folder class is derived from an item; callers receive null.
        return null;
    }

    @Override
    public Date getLastModifiedTime() {
        return this.lastModifiedTime;
    }

    @Override
    public double getLat() {
        // There is no location data, so latitude and longitude are always 0.
        return 0;
    }

    @Override
    public double getLon() {
        return 0;
    }

    @Override
    public String getSubject() {
        return this.subject;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }
}
