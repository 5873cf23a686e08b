/*
 * Describes one notebook account: its type, Exchange URL, user, email and password, its creation
 * and modification dates, one sync status for sticky notes and one for tasks, and one root folder
 * id per FolderClass. As an IExchangeAccount it exposes the connection details and a credential
 * secret chosen by the auth method. writeToParcel and the private Parcel constructor must handle
 * the same fields in the same order after the NBEntity part, using -1 for a null date, type or
 * sync status.
 */
package com.lormevio.solrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Date;

public class NBNotebook extends NBEntity implements Parcelable, IExchangeAccount {
    public static final String DB_TABLE_NAME = "notebook";
    public static final String DB_COLUMN_ID = "notebook_notebook_id", DB_COLUMN_NAME = "notebook_name",
            DB_COLUMN_EXT_USER = "notebook_external_user", DB_COLUMN_EXT_PASSWORD = "notebook_external_password",
            DB_COLUMN_EXT_URL = "notebook_external_url", DB_COLUMN_CREATED_DATE = "notebook_created_date",
            DB_COLUMN_TYPE = "notebook_type", DB_COLUMN_NOTES_SYNC_STATUS = "notebook_sync_status",
            DB_COLUMN_TASKS_SYNC_STATUS = "notebook_tasks_sync_status", DB_COLUMN_EXT_EMAIL = "notebook_external_email",
            DB_COLUMN_LAST_MODIFIED_DATE = "notebook_lastmod_date";

    public static final String SORT_ORDER = DB_COLUMN_NAME + " ASC";

    private AuthMethod mAuthMethod;
    private Password mExternalPassword;
    private String mExternalUrl;
    private String mExternalUser;
    private String mExternalEmail;
    private Date mCreatedDate;
    private Date mLastModificationDate;
    private Type mType;
    private SyncStatus mNotesSyncStatus;
    private SyncStatus mTasksSyncStatus;
    /**
     * Holds one slot per FolderClass constant, indexed by its ordinal in
     * getRootFolderIds(FolderClass). All slots start at 0.
     */
    private long[] mRootFolderIds = new long[FolderClass.values().length];

    public NBNotebook(int id, AuthMethod authMethod) {
        super(id);
        mAuthMethod = authMethod;
    }

    public AuthMethod getAuthMethod() {
        return mAuthMethod;
    }

    @Override
    @NonNull
    public String getEmail() {
        return mExternalEmail;
    }

    @NonNull
    @Override
    public String getExchangeUrl() {
        return mExternalUrl;
    }

    @Override
    @NonNull
    public String getUsername() {
        return mExternalUser;
    }

    /**
     * OAuth yields a new OAuthToken and Credentials wraps the stored password. Any other auth
     * method throws IllegalStateException, so check getAuthMethod before calling.
     */
    @Override
    @NonNull
    public CredentialSecret getSecret() {
        if (mAuthMethod == AuthMethod.OAuth) {
            return new CredentialSecret.OAuthToken();
        }
        if (mAuthMethod != AuthMethod.Credentials) {
            throw new IllegalStateException("A notebook with AuthMethod.None doesn't have CredentialSecret");
        }
        return new CredentialSecret.Password(mExternalPassword);
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }

    public String getExternalEmail() {
        return mExternalEmail;
    }

    public Password getExternalPassword() {
        return mExternalPassword;
    }

    public String getExternalUrl() {
        return mExternalUrl;
    }

    public String getExternalUser() {
        return mExternalUser;
    }

    public Date getLastModificationDate() {
        return mLastModificationDate;
    }

    public SyncStatus getNotesSyncStatus() {
        return mNotesSyncStatus;
    }

    public long getRootFolderId(FolderClass folderClass) {
        return mRootFolderIds[folderClass.ordinal()];
    }

    /**
     * Returns the backing array itself, so writing into it changes this notebook's root folder
     * ids.
     */
    public long[] getRootFolderIds() {
        return mRootFolderIds;
    }

    /**
     * Only StickyNote and Task have a status here; every other FolderClass throws
     * UnsupportedOperationException.
     */
    public SyncStatus getSyncStatus(FolderClass folderClass) {
        switch (folderClass) {
            case StickyNote:
                return mNotesSyncStatus;
            case Task:
                return mTasksSyncStatus;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public SyncStatus getTasksSyncStatus() {
        return mTasksSyncStatus;
    }

    public Type getType() {
        return mType;
    }

    public void setAuthMethod(AuthMethod authMethod) {
        mAuthMethod = authMethod;
    }

    public void setCreatedDate(Date createdDate) {
        mCreatedDate = createdDate;
    }

    public void setCreatedDate(String createdDate) {
        mCreatedDate = NBEntity.formatDate(createdDate);
    }

    public void setExternalEmail(String externalEmail) {
        mExternalEmail = externalEmail;
    }

    public void setExternalPassword(Password externalPassword) {
        mExternalPassword = externalPassword;
    }

    public void setExternalUrl(String externalUrl) {
        mExternalUrl = externalUrl;
    }

    public void setExternalUser(String externalUser) {
        mExternalUser = externalUser;
    }

    public void setLastModificationDate(Date lastModificationDate) {
        mLastModificationDate = lastModificationDate;
    }

    public void setLastModificationDate(String lastModificationDate) {
        mLastModificationDate = NBEntity.formatDate(lastModificationDate);
    }

    /**
     * The array is stored as given. The Parcel constructor reads into an array with
     * FolderClass.values().length entries, so an array of any other length will not read back from
     * a parcel.
     */
    public void setRootFolderIds(long[] rootFoldersIds) {
        mRootFolderIds = rootFoldersIds;
    }

    /**
     * Mirrors getSyncStatus, but for any other FolderClass the call changes nothing instead of
     * throwing.
     */
    public void setSyncStatus(SyncStatus syncStatus, FolderClass folderClass) {
        switch (folderClass) {
            case StickyNote:
                mNotesSyncStatus = syncStatus;
                break;
            case Task:
                mTasksSyncStatus = syncStatus;
                break;
        }
    }

    public void setType(Type type) {
        mType = type;
    }

    public void setType(int type) {
        mType = Type.byID(type);
    }

    @Override
    public String toString() {
        return "NBNotebook{" +
                "mExternalUser='" + mExternalUser + '\'' +
                ", mAuthMethod=" + mAuthMethod +
                '}';
    }

    /**
     * Ids are ordinals: id() returns the position and byID indexes values(), so SYNC_FAILED has id
     * 2. Reordering or inserting constants changes what existing ids mean, and an id outside 0..3
     * throws ArrayIndexOutOfBoundsException.
     */
    public enum SyncStatus {
        SYNCED, SYNCING, SYNC_FAILED, DELETED;

        public static SyncStatus byID(int id) {
            return values()[id];
        }

        public int id() {
            return ordinal();
        }
    }

    /**
     * Uses the same ordinal scheme as SyncStatus, so setType(1) gives EXCHANGE. The parcel format
     * also writes these ordinals.
     */
    public enum Type {
        LOCAL, EXCHANGE, NONE, FILTER;

        public static Type byID(int id) {
            return values()[id];
        }

        public int id() {
            return ordinal();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them after the NBEntity part. A -1
     * for a date, type or sync status becomes null, while the auth method is always read as a
     * plain ordinal.
     */
    private NBNotebook(Parcel in) {
        super(in);
        mExternalPassword = in.readParcelable(Password.class.getClassLoader());
        mExternalUrl = in.readString();
        mExternalUser = in.readString();
        mExternalEmail = in.readString();

        long createdDate = in.readLong();
        mCreatedDate = createdDate == -1 ? null : new Date(createdDate);

        long lastModificationDate = in.readLong();
        mLastModificationDate = lastModificationDate == -1 ? null : new Date(lastModificationDate);

        mAuthMethod = AuthMethod.values()[in.readInt()];

        int typeId = in.readInt();
        mType = typeId == -1 ? null : Type.values()[typeId];

        // Fills the array allocated by the field initialiser, whose length is the number of
        // FolderClass constants.
        in.readLongArray(mRootFolderIds);

        int syncStatusId = in.readInt();
        mNotesSyncStatus = syncStatusId == -1 ? null : SyncStatus.values()[syncStatusId];

        int tasksSyncStatusId = in.readInt();
        mTasksSyncStatus = tasksSyncStatusId == -1 ? null : SyncStatus.values()[tasksSyncStatusId];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mExternalPassword, flags);
        dest.writeString(mExternalUrl);
        dest.writeString(mExternalUser);
        dest.writeString(mExternalEmail);
        dest.writeLong(mCreatedDate != null ? mCreatedDate.getTime() : -1);
        dest.writeLong(mLastModificationDate != null ? mLastModificationDate.getTime() : -1);
        // The auth method has no -1 case, so it must be non-null when the notebook is parcelled.
        dest.writeInt(mAuthMethod.ordinal());
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        dest.writeLongArray(mRootFolderIds);
        dest.writeInt(mNotesSyncStatus != null ? mNotesSyncStatus.ordinal() : -1);
        dest.writeInt(mTasksSyncStatus != null ? mTasksSyncStatus.ordinal() : -1);
    }

    /**
     * Android calls CREATOR to rebuild notebooks through the private Parcel constructor and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<NBNotebook> CREATOR = new Parcelable.Creator<NBNotebook>() {
        @Override
        public NBNotebook createFromParcel(Parcel source) {
            return new NBNotebook(source);
        }

        @Override
        public NBNotebook[] newArray(int size) {
            return new NBNotebook[size];
        }
    };
}
