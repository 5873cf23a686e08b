/*
 * Models a folder in a notebook tree: its parent and child folders, notebook, sharing state and
 * several sync-status strings, plus the column names and sort order used to store it. It can be
 * sent through a Parcel, where the private constructor must read fields in the order writeToParcel
 * writes them. Status changes go through setSyncStatus, which also clears the user-update flag on
 * success or failure statuses. Title, unique id and item id column are derived from the name,
 * numeric id and folder class.
 */
package com.lormevio.solrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NBFolder extends NBNotebookItem implements Parcelable, IUserFolder {
    /**
     * Rebuilds folders through the private Parcel constructor; newArray only allocates the array.
     */
    public static final Parcelable.Creator<NBFolder> CREATOR = new Parcelable.Creator<NBFolder>() {
        public NBFolder createFromParcel(Parcel in) {
            return new NBFolder(in);
        }

        public NBFolder[] newArray(int size) {
            return new NBFolder[size];
        }
    };
    public static final String DB_TABLE_NAME = "folder";
    public static final String DB_COLUMN_CLASS = DB_TABLE_NAME + "_class";
    public static final String DB_COLUMN_CLOUDSYNC_CHANGE_KEY = DB_TABLE_NAME + "_cloudsync_change_key";
    public static final String DB_COLUMN_CLOUDSYNC_HIERARCHY_SYNC_STATUS = DB_TABLE_NAME + "_cloudsync_hierarchy_sync_status";
    public static final String DB_COLUMN_CLOUDSYNC_ID = DB_TABLE_NAME + "_cloudsync_id";
    public static final String DB_COLUMN_CLOUDSYNC_ITEMS_SYNC_STATUS = DB_TABLE_NAME + "_cloudsync_items_sync_status";
    public static final String DB_COLUMN_CREATED_DATE = DB_TABLE_NAME + "_created_date";
    public static final String DB_COLUMN_EXCHANGE_CHANGE_KEY = DB_TABLE_NAME + "_external_change_key";
    public static final String DB_COLUMN_EXCHANGE_HIERARCHY_SYNC_STATUS = DB_TABLE_NAME + "_external_hierarchy_sync_status";
    public static final String DB_COLUMN_EXCHANGE_ID = DB_TABLE_NAME + "_external_id";
    public static final String DB_COLUMN_EXCHANGE_ITEMS_SYNC_STATUS = DB_TABLE_NAME + "_external_items_sync_status";
    public static final String DB_COLUMN_IS_USER_CALL_UPDATE = DB_TABLE_NAME + "_is_user_call_update";
    /**
     * Expands to "folder_folder_id".
     */
    public static final String DB_COLUMN_ID = DB_TABLE_NAME + "_folder_id";
    public static final String DB_COLUMN_JUST_CREATED = DB_TABLE_NAME + "_just_created";
    public static final String DB_COLUMN_LAST_MODIFIED_DATE = DB_TABLE_NAME + "_lastmod_date";
    public static final String DB_COLUMN_NAME = DB_TABLE_NAME + "_name";
    public static final String DB_COLUMN_NOTEBOOK = DB_TABLE_NAME + "_notebook_id";
    public static final String DB_COLUMN_PARENT_FOLDER = DB_TABLE_NAME + "_parent_folder_id";
    public static final String DB_COLUMN_SHARED = DB_TABLE_NAME + "_shared";
    public static final String DB_COLUMN_SHARE_ACCEPTED = DB_TABLE_NAME + "_share_accepted";
    public static final String DB_COLUMN_SHARE_OWNER = "_share_owner";
    public static final String DB_COLUMN_SYNC_STATUS = DB_TABLE_NAME + "_sync_status";
    public static final String DB_COLUMN_SYNC_STATUS_BEFORE_LOCK = DB_TABLE_NAME + "_sync_status_before_lock";
    /**
     * Sorts folder names ascending with SQLite's NOCASE collation, so "alpha" and "Alpha" sort
     * together ahead of "beta".
     */
    public static final String SORT_ORDER = DB_COLUMN_NAME + " COLLATE NOCASE ASC";
    private String cloudSyncHierarchySyncStatus;
    private String cloudSyncItemsSyncStatus;
    private List<NBFolder> children;
    private String extHierarchySyncStatus;
    private String extItemsSyncStatus;
    /**
     * Drives getItemIdColumnName; it is not written to the Parcel, so a folder rebuilt from one
     * has no class.
     */
    private FolderClass folderClass;
    private boolean isUserCallUpdate;
    private String itemIdColumnName;
    private long notebookId;
    private long parentFolderId;
    /**
     * Holds a SharedStatus ordinal; getSharedStatus and the isShares methods index
     * SharedStatus.values() with it, so it must stay within that range.
     */
    private int shared;
    private boolean shareAccepted;
    private String shareOwner;

    public NBFolder(long id) {
        super(id);
    }

    /**
     * Sets only the folder class; every field of this class keeps its default.
     */
    public NBFolder(FolderClass folderClass) {
        this.folderClass = folderClass;
    }

    /**
     * Reads inherited fields through super first, then this class's fields in writeToParcel's
     * order; the cloud-sync status strings and folder class are not in the Parcel, and children is
     * never null afterwards.
     */
    private NBFolder(Parcel in) {
        super(in);
        parentFolderId = in.readLong();
        children = new ArrayList<>();
        in.readList(children, NBFolder.class.getClassLoader());
        notebookId = in.readLong();
        extHierarchySyncStatus = in.readString();
        extItemsSyncStatus = in.readString();
        isUserCallUpdate = in.readByte() != 0;
        shared = in.readInt();
        shareAccepted = in.readByte() != 0;
        shareOwner = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<NBFolder> getChildren() {
        return children;
    }

    public String getCloudSyncHierarchySyncStatus() {
        return cloudSyncHierarchySyncStatus;
    }

    public String getCloudSyncItemsSyncStatus() {
        return cloudSyncItemsSyncStatus;
    }

    public String getExtHierarchySyncStatus() {
        return extHierarchySyncStatus;
    }

    public String getExtItemsSyncStatus() {
        return extItemsSyncStatus;
    }

    public FolderClass getFolderClass() {
        return folderClass;
    }

    /**
     * The itemIdColumnName field is not consulted: StickyNote gives "note_note_id", Task gives
     * "task_task_id", any other class an empty string, and a null class makes the switch throw
     * NullPointerException.
     */
    public String getItemIdColumnName() {
        switch (folderClass) {
            case StickyNote:
                return "note_note_id";
            case Task:
                return "task_task_id";
            default:
                return "";
        }
    }

    public long getNotebookId() {
        return notebookId;
    }

    @Override
    public long getParentFolderId() {
        return parentFolderId;
    }

    public String getShareOwner() {
        return shareOwner;
    }

    @Override
    public SharedStatus getSharedStatus() {
        // Indexes the enum by the stored ordinal, so an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return SharedStatus.values()[shared];
    }

    @NonNull
    @Override
    public String getTitle() {
        // The title is the name held by the base class.
        return getName();
    }

    @NonNull
    @Override
    public UniId getUniId() {
        // Wraps the numeric id as a server-side UniId.
        return UniId.Companion.fromServerId(getId());
    }

    public boolean isShareAccepted() {
        return shareAccepted;
    }

    public boolean isSharesByMe() {
        return SharedStatus.values()[shared] == SharedStatus.BY_ME;
    }

    public boolean isSharesWithMe() {
        return SharedStatus.values()[shared] == SharedStatus.WITH_ME;
    }

    public boolean isUserCallUpdate() {
        return isUserCallUpdate;
    }

    @Override
    public boolean needUpdateAfterCreate() {
        return false;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getChildren.
     */
    public void setChildren(List<NBFolder> children) {
        this.children = children;
    }

    public void setCloudSyncHierarchySyncStatus(String cloudSyncHierarchySyncStatus) {
        this.cloudSyncHierarchySyncStatus = cloudSyncHierarchySyncStatus;
    }

    public void setCloudSyncItemsSyncStatus(String cloudSyncItemsSyncStatus) {
        this.cloudSyncItemsSyncStatus = cloudSyncItemsSyncStatus;
    }

    public void setExchangeHierarchySyncStatus(String extHierarchySyncStatus) {
        this.extHierarchySyncStatus = extHierarchySyncStatus;
    }

    public void setExchangeItemsSyncStatus(String extItemsSyncStatus) {
        this.extItemsSyncStatus = extItemsSyncStatus;
    }

    public void setFolderClass(FolderClass folderClass) {
        this.folderClass = folderClass;
    }

    public void setNotebookId(long notebookId) {
        this.notebookId = notebookId;
    }

    public void setParentFolderId(long parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public void setShareAccepted(boolean shareAccepted) {
        this.shareAccepted = shareAccepted;
    }

    public void setShareOwner(String shareOwner) {
        this.shareOwner = shareOwner;
    }

    public void setSharedStatus(SharedStatus sharedStatus) {
        // Stores the ordinal, so reordering the SharedStatus constants changes what
        // getSharedStatus returns for a value already held or parceled.
        shared = sharedStatus.ordinal();
    }

    @Override
    public void setSyncStatus(SyncStatus syncStatus) {
        // Success and both failure outcomes clear the user-update flag before the base class
        // records the status; other statuses leave the flag as it is.
        switch (syncStatus) {
            case SYNC_FROM_EXCHANGE_FAIL:
            case SYNC_TO_EXCHANGE_FAIL:
            case SYNCED:
                isUserCallUpdate = false;
                break;
        }

        super.setSyncStatus(syncStatus);
    }

    public void setUserCallUpdate(boolean userCallUpdate) {
        isUserCallUpdate = userCallUpdate;
    }

    @Override
    public boolean supportAttachments() {
        return false;
    }

    @Override
    public String toString() {
        return "{ name: " + getName() + ", FolderId: " + getId() + ", ParentFolderId: " + parentFolderId + ", SS: " + getSyncStatus() + ", SSBL: " + getSyncStatusBeforeLock() + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base fields go first so the Parcel constructor's super(in) reads them back before this
        // class's fields.
        super.writeToParcel(out, flags);
        out.writeLong(parentFolderId);
        // writeList writes each child folder as a Parcelable, so the whole subtree of children is
        // written recursively.
        out.writeList(children);
        out.writeLong(notebookId);
        out.writeString(extHierarchySyncStatus);
        out.writeString(extItemsSyncStatus);
        out.writeByte((byte) (isUserCallUpdate ? 1 : 0));
        out.writeInt(shared);
        out.writeInt(shareAccepted ? 1 : 0);
        out.writeString(shareOwner);
    }
}
