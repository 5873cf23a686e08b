/*
 * Models a single note as stored locally and synced with an Exchange server. It adds a body,
 * attachments, folder, location, template and favourite flag to the shared notebook-item state of
 * name, dates, sync ids and sync status. The INote overrides map that interface onto fields that
 * already exist: the title is the name, the notebook id is the folder id and the local id is the
 * entity id. Builder creates a note with id -1, fills in its name and server identity, and build
 * hands back that same instance.
 */
package com.lormevio.solrodor.model;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.service.sync.i.IServerItem;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.List;

import app.ews.service.EwsServerIdentity;

import org.jetbrains.annotations.NotNull;

public class NBNote extends NBNotebookItem implements INote
{
    public static final String DB_TABLE_NAME = "note";
    /**
     * For the fields shared with NBNotebookItem, each column is "note_" followed by that class's
     * IDB_ name. For example, "note_" + "sync_status_before_lock" gives
     * DB_COLUMN_SYNC_STATUS_BEFORE_LOCK.
     */
    public static final String DB_COLUMN_ID = "note_note_id", DB_COLUMN_NAME = "note_name", DB_COLUMN_CREATED_DATE = "note_created_date",
        DB_COLUMN_LAST_MODIFIED_DATE = "note_lastmod_date", DB_COLUMN_NOTE_BODY = "note_note_body_id", DB_COLUMN_FOLDER = "note_folder_id",
        DB_COLUMN_TITLE_FLAG = "note_note_title_flag", DB_COLUMN_TITLE_WITCH = "note_note_witch", DB_COLUMN_CLOUDSYNC_ID = "note_cloudsync_id",
        DB_COLUMN_CLOUDSYNC_CHANGE_KEY = "note_cloudsync_change_key", DB_COLUMN_EXCHANGE_ID = "note_external_id",
        DB_COLUMN_EXCHANGE_CHANGE_KEY = "note_external_change_key", DB_COLUMN_PREV_EXT_FOLDER_ID = "note_prev_ext_folder_id",
        DB_COLUMN_JUST_CREATED = "note_just_created", DB_COLUMN_CUSTOM_JSON = "note_custom_json",
        DB_COLUMN_IS_FAVORITE = "note_is_favorite", DB_PSEUDO_COLUMN_IS_IMAGE = "note_is_image", DB_PSEUDO_COLUMN_IS_AUDIO = "note_is_audio",
        DB_PSEUDO_COLUMN_IS_VIDEO = "note_is_video", DB_PSEUDO_COLUMN_IS_DOCUMENT = "note_is_document", DB_COLUMN_IS_OWN = "note_is_own",
        DB_COLUMN_LOC_LAT = "note_location_lat", DB_COLUMN_LOC_LON = "note_location_lon", DB_COLUMN_LOC_NAME = "note_location_name",
        DB_TEMPLATE_ID = "note_template_id", DB_SERVER_BODY_HASH = "note_body_hash",
        DB_COLUMN_INTERNAL_ID = "note_internal_id", DB_COLUMN_SYNC_STATUS_BEFORE_LOCK = "note_sync_status_before_lock",
        DB_COLUMN_SYNC_STATUS = "note_sync_status", DB_ATTACHMENTS_DESCRIPTION = "note_attachments_description", DB_COLUMN_IN_TRASH = "note_in_trash";

    public static final int MAX_NAME_LENGTH = 25;

    private List<NBAttachment> attachments;
    private NBNoteBody body;
    private long folderId;
    private String prevExtFolderId;
    private boolean isOwn;
    private double lat, lon;
    private String locationName;
    private int templateId;
    private String serverBodyHash;
    private String attachmentsDescription;
    private boolean isFavorite;

    public NBNote(long id)
    {
        super(id);
    }

    /**
     * The INote dates come straight from the base class, so they hold whatever was last passed to
     * setCreatedDate or setLastModifiedDate.
     */
    @Override
    @NonNull
    public Date getCreatedAt()
    {
        return getCreatedDate();
    }

    @Override
    public boolean supportAttachments()
    {
        return true;
    }

    @Override
    public boolean isFavorite()
    {
        return isFavorite;
    }

    @Override
    public boolean isInTrash()
    {
        return inTrash();
    }

    @Override
    @NonNull
    public Date getUpdatedAt()
    {
        return getLastModifiedDate();
    }

    @Override
    public boolean needUpdateAfterCreate()
    {
        return false;
    }

    /**
     * The notebook id is the folder id, so calling setFolderId also changes what INote callers see
     * as the note's notebook.
     */
    @Override
    public long getNotebookId()
    {
        return getFolderId();
    }

    @Override
    public long getLocalId()
    {
        return getId();
    }

    @Override
    @NonNull
    public String getTitle()
    {
        return getName();
    }

    /**
     * Delegates to the body's stored descriptions, so setBody must have been called first. The
     * result is the stored value, not one regenerated from the body data by
     * getGeneratedDescriptions.
     */
    @Override
    @NonNull
    public String getDescription()
    {
        return body.getDescriptions();
    }

    /**
     * Each builder wraps exactly one note with id -1. Every setter mutates that note, and build
     * returns it without copying, so calling build twice yields the same object.
     */
    public static class Builder
    {
        private NBNote note;

        private Builder()
        {
            note = new NBNote(-1L);
        }

        public static Builder with()
        {
            return new Builder();
        }

        public Builder name(String name)
        {
            note.setName(name);
            return this;
        }

        /**
         * The server item's toString becomes the external id and its change key is stored with it,
         * both in the base class's external fields.
         */
        public Builder exchangeId(IServerItem serverItem)
        {
            note.setExchangeId(serverItem.toString());
            note.setExchangeChangeKey(serverItem.getChangeKey());
            return this;
        }

        /**
         * serverIdentity.getId() must return an EWSId, otherwise the cast throws
         * ClassCastException. Its f1_id and f2_changeKey fields become the external id and change
         * key.
         */
        public Builder exchangeId(EwsServerIdentity serverIdentity)
        {
            note.setExchangeId(((EWSId) serverIdentity.getId()).f1_id);
            note.setExchangeChangeKey(((EWSId) serverIdentity.getId()).f2_changeKey);
            return this;
        }

        public NBNote build()
        {
            return note;
        }
    }

    public void setPrevExtFolderId(String prevExtFolderId)
    {
        this.prevExtFolderId = prevExtFolderId;
    }

    public void setTemplateId(int templateId)
    {
        this.templateId = templateId;
    }

    public void setAttachmentsDescription(String attachmentsDescription)
    {
        this.attachmentsDescription = attachmentsDescription;
    }

    @Override
    @NotNull
    public String getAttachmentsDescription()
    {
        return attachmentsDescription;
    }

    public void setFavorite(boolean favorite)
    {
        isFavorite = favorite;
    }

    public List<NBAttachment> getAttachments()
    {
        return attachments;
    }

    public NBNoteBody getBody()
    {
        return body;
    }

    public long getFolderId()
    {
        return folderId;
    }

    public String getPrevExtFolderId()
    {
        return prevExtFolderId;
    }

    public boolean isOwn()
    {
        return isOwn;
    }

    public double getLat()
    {
        return lat;
    }

    public double getLon()
    {
        return lon;
    }

    public String getLocationName()
    {
        return locationName;
    }

    public int getTemplateId()
    {
        return templateId;
    }

    public String getServerBodyHash()
    {
        return serverBodyHash;
    }

    /**
     * Restores the status saved through setSyncStatusBeforeLock. If none was saved, the sync
     * status becomes null.
     */
    public void unlock()
    {
        setSyncStatus(getSyncStatusBeforeLock());
    }

    public void setAttachments(List<NBAttachment> attachments)
    {
        this.attachments = attachments;
    }

    public void setBody(NBNoteBody body)
    {
        this.body = body;
    }

    public void setFolderId(long folderId)
    {
        this.folderId = folderId;
    }

    public void setOwn(boolean own)
    {
        isOwn = own;
    }

    public void setLat(double lat)
    {
        this.lat = lat;
    }

    public void setLon(double lon)
    {
        this.lon = lon;
    }

    public void setLocationName(String locationName)
    {
        this.locationName = locationName;
    }

    public void setServerBodyHash(String serverBodyHash)
    {
        this.serverBodyHash = serverBodyHash;
    }

    @Override
    public String toString()
    {
        return "Note: " + super.toString();
    }
}
