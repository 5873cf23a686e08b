/*
 * Holds one saved smart folder: an id, a name, a sort order and a set of filter criteria (text,
 * media kinds, favourites, sharing, date, completion, priority and reminders), along with the
 * table and column names used to store it. Instances move between Android components as a
 * Parcelable, with writeToParcel and the private Parcel constructor handling the same fields in
 * the same order. Enums travel as ordinals and booleans as 1 or 0. Date filters left unset read as
 * defaults through their getters, and getUniId turns the numeric id into the shared UniId type.
 */
package com.lormevio.solrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A smart folder is a folder with a query (list of criteria)
 */
public class NBSmartFolder implements Parcelable, IFolder, ISmartFolder {

    /**
     * ORDER BY fragment that lists smart folders by name, ascending and ignoring case, so "alpha"
     * sorts before "Beta" instead of after it as raw character codes would put it.
     */
    public static final String SORT_ORDER = NBSmartFolder.DB_COLUMN_NAME+" COLLATE NOCASE ASC";

    /**
     * Parcelable requires this static creator; each rebuilt instance is produced by the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<NBSmartFolder> CREATOR = new Parcelable.Creator<NBSmartFolder>() {
        public NBSmartFolder createFromParcel(Parcel in) {
            return new NBSmartFolder(in);
        }

        public NBSmartFolder[] newArray(int size) {
            return new NBSmartFolder[size];
        }
    };

    /**
     * An unset (null) date filter reads as FilterDate.NONE, so callers of this getter never get
     * null.
     */
    public FilterDate getFilterDate() { return filterDate==null?FilterDate.NONE:filterDate;}

    /**
     * An unset range reads as DateRange.PAST_DUE, while the field itself stays null until
     * setFilterDateRange is called.
     */
    public DateRange getFilterDateRange() { return filterDateRange==null?DateRange.PAST_DUE:filterDateRange;}

    /**
     * Copies the two parts of the SortOrder into their own fields; a null argument throws
     * NullPointerException.
     */
    public void setSort(SortOrder sort) {
        this.sortCriteria = sort.getCriteria();
        this.sortDirection = sort.getDirection();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the order of reads in the Parcel constructor, since
        // adding, removing or moving one write without its read shifts every later value.
        // filterFolderId and folderClass are not written, so a copy rebuilt from a parcel has both
        // null.
        dest.writeLong(id);
        dest.writeString(name);

        // Enum ordinals are only meaningful if both ends share the same constant order.
        // sortCriteria has no null fallback, so it must be set before parceling.
        dest.writeInt(sortCriteria.ordinal());
        // read back by the Parcel constructor right after the criteria
        dest.writeInt(sortDirection==null?0:sortDirection.ordinal());
        // writeString accepts null and readString returns it, so an absent text filter survives
        // the round trip as null.
        dest.writeString(filterText);
        // The constructor maps any non-zero int back to true, so these 1 and 0 values round-trip
        // exactly.
        dest.writeInt(filterAudio?1:0);
        dest.writeInt(filterImage?1:0);
        dest.writeInt(filterVideo?1:0);
        dest.writeInt(filterDocument?1:0);
        dest.writeInt(filterFav?1:0);
        dest.writeInt(filterSharedByMe?1:0);
        dest.writeInt(filterSharedWithMe?1:0);
        // These use getFilterDate() and getFilterDateRange(), so an unset field is written as the
        // getter's default.
        dest.writeInt(getFilterDate().ordinal());
        dest.writeInt(getFilterDateRange().ordinal());
        dest.writeInt(filterCompleted?1:0);
        dest.writeInt(filterIncompleted?1:0);
        dest.writeInt(filterHighPriority?1:0);
        dest.writeInt(filterNormalPriority?1:0);
        dest.writeInt(filterLowPriority?1:0);
        dest.writeInt(filterWithReminder?1:0);
        dest.writeInt(filterWithoutReminder?1:0);

    }

    /**
     * Only the id is set; every filter flag starts false and the sort, date and class fields start
     * null.
     */
    public NBSmartFolder(long folderId) {
        super();
        this.id = folderId;
    }

    /**
     * The id stays 0 until setId is called.
     */
    public NBSmartFolder(FolderClass folderClass) {
        this.folderClass = folderClass;
    }

    public NBSmartFolder() {
    }

    /**
     * A null sort direction was written as 0, so it comes back as the first SortDirection constant
     * instead of null.
     */
    private NBSmartFolder(Parcel in) {
        id = in.readLong();
        name = in.readString();
        // values()[ordinal] throws ArrayIndexOutOfBoundsException if the stored number is outside
        // the enum, for example when the writer used a longer enum.
        sortCriteria = SortCriteria.values()[in.readInt()];
        sortDirection = SortDirection.values()[in.readInt()];
        filterText = in.readString();
        filterAudio = in.readInt()!=0;
        filterImage = in.readInt()!=0;
        filterVideo = in.readInt()!=0;
        filterDocument = in.readInt()!=0;
        filterFav = in.readInt()!=0;
        filterSharedByMe = in.readInt()!=0;
        filterSharedWithMe = in.readInt()!=0;
        // Because the writer went through the defaulting getters, these fields come back non-null
        // even when the original ones were null.
        filterDate = FilterDate.values()[in.readInt()];
        filterDateRange = DateRange.values()[in.readInt()];
        filterCompleted = in.readInt()!=0;
        filterIncompleted = in.readInt()!=0;
        filterHighPriority = in.readInt()!=0;
        filterNormalPriority = in.readInt()!=0;
        filterLowPriority = in.readInt()!=0;
        filterWithReminder = in.readInt()!=0;
        filterWithoutReminder = in.readInt()!=0;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Table and column names for persisting smart folders, with one column per filter plus the id,
     * name, sort, filter folder and class.
     */
    public static final String DB_TABLE_NAME = "smart_folder";

    public static final String DB_COLUMN_ID = "smart_folder_id";
    public static final String DB_COLUMN_NAME = "smart_folder_name";
    public static final String DB_COLUMN_FILTER_FOLDER = "smart_folder_filter_folder";
    public static final String DB_COLUMN_SORT_CRITERIA = "smart_folder_sort_type";
    public static final String DB_COLUMN_SORT_DIRECTION = "smart_folder_sort_direction";
    public static final String DB_COLUMN_FILTER_TEXT = "smart_folder_filter_text";
    public static final String DB_COLUMN_FILTER_AUDIO = "smart_folder_filter_audio";
    public static final String DB_COLUMN_FILTER_IMAGE = "smart_folder_filter_image";
    public static final String DB_COLUMN_FILTER_VIDEO = "smart_folder_filter_video";
    public static final String DB_COLUMN_FILTER_DOCUMENT = "smart_folder_filter_document";
    public static final String DB_COLUMN_FILTER_FAV = "smart_folder_filter_fav";
    public static final String DB_COLUMN_FILTER_SHARED_BY_ME = "smart_folder_filter_shared_by_me";
    public static final String DB_COLUMN_FILTER_SHARED_WITH_ME = "smart_folder_filter_share_with_me";
    public static final String DB_COLUMN_FILTER_DATE = "smart_folder_filter_date";
    public static final String DB_COLUMN_FILTER_DATE_RANGE = "smart_folder_filter_date_range";
    public static final String DB_COLUMN_FILTER_COMPLETED = "smart_folder_filter_completed";
    public static final String DB_COLUMN_FILTER_INCOMPLETED = "smart_folder_filter_incompleted";
    public static final String DB_COLUMN_FILTER_HIGHT_PRIORITY = "smart_folder_filter_high_priority";
    public static final String DB_COLUMN_FILTER_NORMAL_PRIORITY = "smart_folder_filter_normal_priority";
    public static final String DB_COLUMN_FILTER_LOW_PRIORITY = "smart_folder_filter_low_priority";
    public static final String DB_COLUMN_FILTER_WITH_REMINDER = "smart_folder_filter_with_reminder";
    public static final String DB_COLUMN_FILTER_WITHOUT_REMINDER = "smart_folder_filter_without_reminder";
    public static final String DB_COLUMN_CLASS = "smart_folder_class";

    /**
     * Null means no folder restriction; unlike the boolean filters it is not carried through a
     * parcel.
     */
    private Long filterFolderId = null;
    private String filterText;
    private long id;
    private String name;
    private FolderClass folderClass;
    private SortCriteria sortCriteria;
    private SortDirection sortDirection;

    /**
     * Null means unset; read these through getFilterDate and getFilterDateRange to get the
     * defaults.
     */
    private FilterDate filterDate;
    private DateRange filterDateRange;
    private boolean filterCompleted;
    private boolean filterIncompleted;
    private boolean filterHighPriority;
    private boolean filterNormalPriority;
    private boolean filterLowPriority;
    private boolean filterWithReminder;
    private boolean filterWithoutReminder;
    private boolean filterAudio;
    private boolean filterImage;
    private boolean filterVideo;
    private boolean filterDocument;
    private boolean filterFav;
    private boolean filterSharedByMe;
    private boolean filterSharedWithMe;

    public Long getFilterFolderId() {
        return filterFolderId;
    }
    public String getFilterText() {
        return filterText;
    }
    public void setFolderClass(FolderClass folderClass) {
        this.folderClass = folderClass;
    }
    public FolderClass getFolderClass() {
        return folderClass;
    }
    public long getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    /**
     * Builds a new SortOrder on every call from the current fields, which may still be null if no
     * sort was set.
     */
    public SortOrder getSort() {
        return new SortOrder(sortCriteria, sortDirection);
    }
    public SortCriteria getSortCriteria() {
        return sortCriteria;
    }
    public SortDirection getSortDirection() {
        return sortDirection;
    }
    public boolean isFilterAudio() {
        return filterAudio;
    }
    public boolean isFilterCompleted() {
        return filterCompleted;
    }
    public boolean isFilterDocument() {
        return filterDocument;
    }
    public boolean isFilterFav() {
        return filterFav;
    }
    public boolean isFilterHighPriority() {
        return filterHighPriority;
    }
    public boolean isFilterImage() {
        return filterImage;
    }
    public boolean isFilterIncompleted() {
        return filterIncompleted;
    }
    public boolean isFilterLowPriority() {
        return filterLowPriority;
    }
    public boolean isFilterNormalPriority() { return filterNormalPriority; }
    public boolean isFilterSharedByMe() {
        return filterSharedByMe;
    }
    public boolean isFilterSharedWithMe() {
        return filterSharedWithMe;
    }
    public boolean isFilterVideo() {
        return filterVideo;
    }
    public boolean isFilterWithReminder() {
        return filterWithReminder;
    }
    public boolean isFilterWithoutReminder() {
        return filterWithoutReminder;
    }
    public void setFilterAudio(boolean filterAudio) {
        this.filterAudio = filterAudio;
    }
    public void setFilterCompleted(boolean filterCompleted) {
        this.filterCompleted = filterCompleted;
    }
    public void setFilterDate(FilterDate filterDate) {
        this.filterDate = filterDate;
    }
    public void setFilterDateRange(DateRange filterDateRange) {
        this.filterDateRange = filterDateRange;
    }
    public void setFilterDocument(boolean filterDocument) {
        this.filterDocument = filterDocument;
    }
    public void setFilterFav(boolean filterFav) {
        this.filterFav = filterFav;
    }
    public void setFilterFolderId(Long filterFolderId) {
        this.filterFolderId = filterFolderId;
    }
    public void setFilterHighPriority(boolean filterHighPriority) {
        this.filterHighPriority = filterHighPriority;
    }
    public void setFilterImage(boolean filterImage) {
        this.filterImage = filterImage;
    }
    public void setFilterIncompleted(boolean filterIncompleted) {
        this.filterIncompleted = filterIncompleted;
    }
    public void setFilterLowPriority(boolean filterLowPriority) {
        this.filterLowPriority = filterLowPriority;
    }
    public void setFilterNormalPriority(boolean filterNormalPriority) {
        this.filterNormalPriority = filterNormalPriority;
    }
    public void setFilterSharedByMe(boolean filterSharedByMe) {
        this.filterSharedByMe = filterSharedByMe;
    }
    public void setFilterSharedWithMe(boolean filterSharedWithMe) {
        this.filterSharedWithMe = filterSharedWithMe;
    }
    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }
    public void setFilterVideo(boolean filterVideo) {
        this.filterVideo = filterVideo;
    }
    public void setFilterWithReminder(boolean filterWithReminder) {
        this.filterWithReminder = filterWithReminder;
    }
    public void setFilterWithoutReminder(boolean filterWithoutReminder) {
        this.filterWithoutReminder = filterWithoutReminder;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSortCriteria(SortCriteria sortCriteria) {
        this.sortCriteria = sortCriteria;
    }
    public void setSortDirection(SortDirection sortDirection) {
        this.sortDirection = sortDirection;
    }
    @Override
    public String toString() {
        // Only the name is shown, so a folder named Recent prints as "{ name: Recent}" and a null
        // name prints as "{ name: null}".
        return "{ name: "+ getName()+"}";
    }

    @NonNull
    @Override
    public String getTitle() {
        return getName();
    }

    @NonNull
    @Override
    public UniId getUniId() {
        // Computed on each call from the current numeric id, so it follows any later setId; a
        // folder never given an id passes 0.
        return UniId.Companion.fromSmartId(id);
    }
}
