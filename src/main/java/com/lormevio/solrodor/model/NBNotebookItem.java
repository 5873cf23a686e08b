/*
 * Base state for each syncable notebook item: name, internal id, dates, cloud-sync id and change
 * key, external id and change key, a just-created flag, the current sync status, the status saved
 * before a lock, a trash flag and optional custom JSON. Subclasses such as NBNote add their own
 * data and answer whether they support attachments and need an update after creation. The Parcel
 * constructor and writeToParcel must handle these fields in the same order after the NBEntity
 * part.
 */
package com.lormevio.solrodor.model;

import androidx.annotation.Nullable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NBNotebookItem extends NBEntity implements Parcelable, ISyncable {
    /**
     * These are the unprefixed column names for the shared fields; NBNote's columns are the same
     * names with a "note_" prefix.
     */
    public static final String IDB_COLUMN_NAME = "name", IDB_COLUMN_CREATED_DATE = "created_date",
            IDB_COLUMN_LAST_MODIFIED_DATE = "lastmod_date", IDB_COLUMN_CLOUDSYNC_ID =
            "cloudsync_id", IDB_COLUMN_CLOUDSYNC_CHANGE_KEY = "cloudsync_change_key", IDB_COLUMN_EXCHANGE_ID =
            "external_id", IDB_COLUMN_EXCHANGE_CHANGE_KEY = "external_change_key", IDB_COLUMN_JUST_CREATED =
            "just_created", IDB_COLUMN_SYNC_STATUS = "sync_status", IDB_COLUMN_SYNC_STATUS_BEFORE_LOCK =
            "sync_status_before_lock";

    private String name, internalId;
    private Date createdDate;
    private Date lastModifiedDate;
    private int cloudSyncId;
    private String cloudSyncChangeKey;
    /**
     * Written by setExchangeId and setExchangeChangeKey and read by getExternalId and
     * getExternalChangeKey, so "exchange" and "external" refer to the same pair of values.
     */
    public String externalId;
    public String externalChangeKey;
    private JSONObject customJson;
    private boolean isJustCreated;
    /**
     * syncStatusBeforeLock keeps the status to return to when a lock ends; NBNote.unlock copies it
     * back into syncStatus.
     */
    private SyncStatus syncStatus, syncStatusBeforeLock;
    private boolean inTrash;

    public NBNotebookItem(long id) {
        super(id);
    }
    public NBNotebookItem() {
    }

    public abstract boolean supportAttachments();

    public abstract boolean needUpdateAfterCreate();

    public boolean inTrash() {
        return inTrash;
    }

    public String getCloudSyncChangeKey() {
        return cloudSyncChangeKey;
    }

    public int getCloudSyncId() {
        return cloudSyncId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    @Nullable
    public JSONObject getCustomJson() {
        return customJson;
    }

    public String getExternalChangeKey() {
        return externalChangeKey;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getInternalId() {
        return internalId;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getName() {
        return name;
    }

    @Override
    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public SyncStatus getSyncStatusBeforeLock() {
        return syncStatusBeforeLock;
    }

    public boolean isJustCreated() {
        return isJustCreated;
    }

    public void setCloudSyncChangeKey(String cloudSyncChangeKey) {
        this.cloudSyncChangeKey = cloudSyncChangeKey;
    }

    /**
     * The Integer is unboxed into an int field, so passing null throws NullPointerException.
     */
    public void setCloudSyncId(Integer cloudSyncId) {
        this.cloudSyncId = cloudSyncId;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * The string is converted by NBEntity.formatDate, whereas the Date overload stores its
     * argument as is.
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = NBEntity.formatDate(createdDate);
    }

    public void setCustomJson(JSONObject o) {
        this.customJson = o;
    }

    public void setExchangeChangeKey(String exchangeChangeKey) {
        this.externalChangeKey = exchangeChangeKey;
    }

    public void setExchangeId(String exchangeId) {
        this.externalId = exchangeId;
    }

    public void setInTrash(boolean inTrash) {
        this.inTrash = inTrash;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public void setJustCreated(boolean justCreated) {
        this.isJustCreated = justCreated;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = NBEntity.formatDate(lastModifiedDate);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setSyncStatusBeforeLock(SyncStatus syncStatusBeforeLock) {
        this.syncStatusBeforeLock = syncStatusBeforeLock;
    }

    @Override
    public String toString() {
        return "{ name:" + name + ", f1_id: " + getId() + ", SS: " + getSyncStatus() + ", SSBL: " + getSyncStatusBeforeLock() + " }";
    }

    /**
     * A -1 read for a date or sync status becomes null, and any byte other than 0 counts as true.
     * cloudSyncId is read as a plain int with no null marker.
     */
    public NBNotebookItem(Parcel in) {
        super(in);
        name = in.readString();

        long createdDate = in.readLong();
        this.createdDate = createdDate == -1 ? null : new Date(createdDate);

        long lastModifiedDate = in.readLong();
        this.lastModifiedDate = lastModifiedDate == -1 ? null : new Date(lastModifiedDate);

        externalId = in.readString();
        externalChangeKey = in.readString();
        isJustCreated = in.readByte() != 0;

        int syncStatusId = in.readInt();
        syncStatus = syncStatusId == -1 ? null : SyncStatus.values()[syncStatusId];

        syncStatusId = in.readInt();
        syncStatusBeforeLock = syncStatusId == -1 ? null : SyncStatus.values()[syncStatusId];

        internalId = in.readString();
        cloudSyncId = in.readInt();
        cloudSyncChangeKey = in.readString();
        inTrash = in.readByte() != 0;
        // Custom JSON travels as its string form. A null string, or one that org.json cannot
        // parse, leaves customJson null instead of failing the read.
        String customJsonString = in.readString();
        try {
            customJson = customJsonString == null ? null : new JSONObject(customJsonString);
        } catch (JSONException e) {
            customJson = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeLong(createdDate != null ? createdDate.getTime() : -1);
        dest.writeLong(lastModifiedDate != null ? lastModifiedDate.getTime() : -1);
        dest.writeString(externalId);
        dest.writeString(externalChangeKey);
        // Booleans are written as the bytes 1 or 0, which the Parcel constructor turns back into
        // booleans by comparing with 0.
        dest.writeByte((byte) (isJustCreated ? 1 : 0));
        // Sync statuses are written as ordinals with -1 for null, so the enum's constant order
        // must be the same when writing and reading.
        dest.writeInt(syncStatus == null ? -1 : syncStatus.ordinal());
        dest.writeInt(syncStatusBeforeLock != null ? syncStatusBeforeLock.ordinal() : -1);
        dest.writeString(internalId);
        dest.writeInt(cloudSyncId);
        dest.writeString(cloudSyncChangeKey);
        dest.writeByte((byte) (inTrash ? 1 : 0));
        // customJson is written as its toString text or null, which the Parcel constructor parses
        // back into a JSONObject.
        dest.writeString(customJson != null ? customJson.toString() : null);
    }

}
