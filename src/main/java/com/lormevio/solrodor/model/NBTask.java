/*
 * Holds one task record: its name, body and plain text, dates, reminder, importance, progress
 * state, folder and recurrence settings, and exposes them through the ITask getters. The DB_COLUMN
 * constants name the columns of the "task" table, and the String-taking date setters parse stored
 * text through NBEntity helpers. getEWSRecurrence turns the recurrence fields into an
 * UpdateRecurrence object, and DaysOfWeekToString and StringToDaysOfWeek convert the weekday set
 * to and from space-separated text. recurrencyType must be set before getRecurrenceText or
 * getEWSRecurrence is called, because both switch on it and a switch on a null enum throws
 * NullPointerException.
 */
package com.lormevio.solrodor.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrobex.ews.requests.impl.DayOfWeekIndex;
import com.fenrobex.ews.requests.impl.DaysOfWeek;
import com.fenrobex.ews.requests.impl.Month;
import com.fenrobex.ews.requests.impl.UpdateRecurrence;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class NBTask extends NBNotebookItem implements ITask {

  /**
   * Table and column identifiers used when reading and writing tasks; each value is the literal
   * SQL name, so changing a string changes which column is addressed.
   */
  public static final String DB_TABLE_NAME = "task";
  public static final String DB_COLUMN_ID = "task_task_id";
  public static final String DB_COLUMN_NAME = "task_name";
  public static final String DB_COLUMN_CREATED_DATE = "task_created_date";
  public static final String DB_COLUMN_JUST_CREATED = "task_just_created";
  public static final String DB_COLUMN_LAST_MODIFIED_DATE = "task_lastmod_date";
  public static final String DB_COLUMN_CUSTOM_ORDER_ID = "task_order_id";
  public static final String DB_COLUMN_DUE_DATE_SORTED = "task_due_date_sorted";
  public static final String DB_COLUMN_CUSTOM_JSON = "task_custom_json";
  public static final String DB_COLUMN_INTERNAL_ID = "task_internal_id";
  public static final String DB_COLUMN_FOLDER = "task_folder_id";
  public static final String DB_COLUMN_PREV_EXT_FOLDER_ID = "task_prev_ext_folder_id";
  public static final String DB_COLUMN_SYNC_STATUS = "task_sync_status";
  public static final String DB_COLUMN_SYNC_STATUS_BEFORE_LOCK = "task_sync_status_before_lock";
  public static final String DB_COLUMN_PLAIN_TEXT = "task_plain_text";
  public static final String DB_COLUMN_TASK_BODY = "task_body";
  public static final String DB_COLUMN_TASK_STATUS = "task_task_status";
  public static final String DB_COLUMN_IMPORTANCE = "task_importance";
  public static final String DB_COLUMN_DUE_DATE = "task_due_date";
  public static final String DB_COLUMN_START_DATE = "task_start_date";
  public static final String DB_COLUMN_COMPLETE_DATE = "task_complete_date";
  public static final String DB_COLUMN_IS_OWN = "task_is_own";
  public static final String DB_COLUMN_IS_REMINDER_SET = "task_is_reminder_set";
  public static final String DB_COLUMN_REMINDER_DUE_DATE = "task_reminder_due_date";
  public static final String DB_COLUMN_EXCHANGE_ID = "task_external_id";
  public static final String DB_COLUMN_CLOUDSYNC_ID = "task_cloudsync_id";
  public static final String DB_COLUMN_EXCHANGE_CHANGE_KEY = "task_external_change_key";
  public static final String DB_COLUMN_CLOUDSYNC_CHANGE_KEY = "task_cloudsync_change_key";
  public static final String DB_COLUMN_IN_TRASH = "task_in_trash";
  public static final String DB_COLUMN_TITLE_FLAG = "task_note_title_flag";
  public static final String DB_COLUMN_RECURRENCE_TYPE = "task_reccurence";
  public static final String DB_COLUMN_RECURRENCE_END_DATE = "task_reccurence_end_date";
  public static final String DB_COLUMN_RECURRENCE_INTERVAL = "task_reccurence_interval";
  public static final String DB_COLUMN_RECURRENCE_DAYS_OF_WEEK = "task_reccurence_days_of_week";
  public static final String DB_COLUMN_RECURRENCE_DAY_OF_MONTH = "task_reccurence_day_of_month";
  public static final String DB_COLUMN_RECURRENCE_MONTH = "task_reccurence_month";
  public static final String DB_COLUMN_RECURRENCE_START_DATE = "task_reccurence_start_date";
  public static final String DB_COLUMN_RECURRENCE_DAY_OF_WEEK_INDEX = "task_reccurence_day_of_week_index";
  public static final String DB_COLUMN_RECURRENCE_FIRST_DAY_OF_WEEK = "task_reccurence_first_day_of_week";
  public static final String DB_COLUMN_RECURRENCE_NUMBER_OF_OCCURRENCE = "task_reccurence_number_of_occurrence";


  public static final int MAX_NAME_LENGTH = 25;

  /**
   * Fixed at construction; there is no setter, so a task never changes its folder class.
   */
  private final FolderClass folderClass;

  private String body;
  private int orderPosition;
  private String plainText;
  private String prevExtFolderId;
  /**
   * Returned both by getFolderId and by getProjectId, so the folder doubles as the task's project.
   */
  private long folderId;
  private TaskState taskState;
  private Date dueDate;
  private Date startDate;
  private Date completeDate;
  private boolean isOwn;
  private boolean isReminder;
  private Date reminderDueDate;
  private Importance importance;

  private RecurrencyType recurrencyType;
  /**
   * Held by reference: the setter stores the caller's set and the getter hands back that same set,
   * so changes made through either side are shared.
   */
  private Set<DaysOfWeek> recurrenceDaysOfWeek;
  /**
   * Read only for daily, weekly, absolute monthly and relative monthly recurrence; neither yearly
   * variant passes it on.
   */
  private int recurrenceInterval;
  /**
   * Read for absolute monthly and absolute yearly recurrence only.
   */
  private int recurrenceDayOfMonth;
  private Month recurrenceMonth;
  private Date recurrenceEnd;
  private Date recurrenceStart;
  private DayOfWeekIndex recurrenceDayOfWeekIndex;

  public NBTask(long id, FolderClass folderClass) {
    super(id);
    this.folderClass = folderClass;
  }

  public String getBody() {
    return body;
  }

  /**
   * Always "HTML", matching getHtmlDescription, which returns the same body field.
   */
  public String getBodyType() {
    return "HTML";
  }

  public Date getCompleteDate() {
    return completeDate;
  }

  @Override
  public Date getDueDate() {
    return dueDate;
  }

  @NonNull
  @Override
  public FolderClass getFolderClass() {
    return folderClass;
  }

  public long getFolderId() {
    return folderId;
  }

  @Override
  public boolean getHasReminder() {
    return isReminder;
  }

  @androidx.annotation.NonNull
  @Override
  public String getHtmlDescription() {
    return body;
  }

  @androidx.annotation.NonNull
  @Override
  public Importance getImportance() {
    return importance;
  }

  @Override
  public long getLocalId() {
    // The local id is the entity id held by the superclass.
    return getId();
  }

  public int getOrderPosition() {
    return orderPosition;
  }

  @androidx.annotation.NonNull
  @Override
  public String getPlainDescription() {
    return plainText;
  }

  public String getPlaintText() {
    return plainText;
  }

  public String getPrevExtFolderId() {
    return prevExtFolderId;
  }

  /**
   * @return the identity of the project that contains the record.
   */
  @Override
  public long getProjectId() {
    // Same value as getFolderId.
    return folderId;
  }

  public int getRecurrenceDayOfMonth() {
    return recurrenceDayOfMonth;
  }

  public DayOfWeekIndex getRecurrenceDayOfWeekIndex() {
    return recurrenceDayOfWeekIndex;
  }

  public Set<DaysOfWeek> getRecurrenceDaysOfWeek() {
    return recurrenceDaysOfWeek;
  }

  public Date getRecurrenceEnd() {
    return recurrenceEnd;
  }

  public int getRecurrenceInterval() {
    return recurrenceInterval;
  }

  public Month getRecurrenceMonth() {
    return recurrenceMonth;
  }

  public Date getRecurrenceStart() {
    return recurrenceStart;
  }

  /**
   * Gives a display label for recurrencyType; all seven constants have a case, so the trailing
   * empty string is reached only if the enum gains a constant without one.
   */
  public String getRecurrenceText() {
    switch (recurrencyType) {
      case None:
        return "None";
      case DailyRecurrence:
        return "Daily";
      case WeeklyRecurrence:
        return "Weekly";
      case AbsoluteMonthlyRecurrence:
        return "The same day each month";
      case AbsoluteYearlyRecurrence:
        return "The same day each year";
      case RelativeYearlyRecurrence:
        return "The same week each year";
      case RelativeMonthlyRecurrence:
        return "The same week each month";
    }
    return "";
  }

  public RecurrencyType getRecurrencyType() {
    return recurrencyType;
  }

  @Nullable
  @Override
  public Date getReminderDueDate() {
    return reminderDueDate;
  }

  @Override
  public Date getStartDate() {
    return startDate;
  }

  @androidx.annotation.NonNull
  @Override
  public TaskState getState() {
    return taskState;
  }

  /**
   * Same field as getState.
   */
  public TaskState getTaskState() {
    return taskState;
  }

  @androidx.annotation.NonNull
  @Override
  public String getTitle() {
    // The title is the name kept by the superclass.
    return getName();
  }

  @androidx.annotation.NonNull
  @Override
  public Date getUpdatedAt() {
    // The update time is the superclass's last-modified date.
    return getLastModifiedDate();
  }

  @Override
  public boolean isInTrash() {
    return inTrash();
  }

  public boolean isOwn() {
    return isOwn;
  }

  public boolean isReminder() {
    return isReminder;
  }

  @Override
  public boolean needUpdateAfterCreate() {
    // Always true for tasks, whatever their contents.
    return true;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setCompleteDate(Date completeDate) {
    this.completeDate = completeDate;
  }

  public void setCompleteDateFromSqlite(String sqliteDate) {
    // Parses stored date text with NBEntity.formatDateSqlite; the other FromSqlite setters and the
    // String overloads of setRecurrenceEnd and setRecurrenceStart work the same way.
    this.completeDate = NBEntity.formatDateSqlite(sqliteDate);
  }

  public void setDueDate(Date dueDate) {
    this.dueDate = dueDate;
  }

  public void setDueDateFromSqlite(String sqliteDate) {
    this.dueDate = NBEntity.formatDateSqlite(sqliteDate);
  }

  public void setFolderId(long folderId) {
    this.folderId = folderId;
  }

  public void setImportance(Importance importance) {
    this.importance = importance;
  }

  public void setOrderPosition(int orderPosition) {
    this.orderPosition = orderPosition;
  }

  public void setOwn(boolean own) {
    isOwn = own;
  }

  public void setPlainText(String plainText) {
    this.plainText = plainText;
  }

  public void setPrevExtFolderId(String prevExtFolderId) {
    this.prevExtFolderId = prevExtFolderId;
  }

  public void setRecurrenceDayOfMonth(int recurrenceDayOfMonth) {
    this.recurrenceDayOfMonth = recurrenceDayOfMonth;
  }

  public void setRecurrenceDayOfWeekIndex(DayOfWeekIndex recurrenceDayOfWeekIndex) {
    this.recurrenceDayOfWeekIndex = recurrenceDayOfWeekIndex;
  }

  public void setRecurrenceDaysOfWeek(
          Set<DaysOfWeek> recurrenceDaysOfWeek) {
    this.recurrenceDaysOfWeek = recurrenceDaysOfWeek;
  }

  public void setRecurrenceEnd(Date recurrenceEnd) {
    this.recurrenceEnd = recurrenceEnd;
  }

  public void setRecurrenceEnd(String recurrenceEnd) {
    this.recurrenceEnd = NBEntity.formatDateSqlite(recurrenceEnd);
  }

  public void setRecurrenceInterval(int recurrenceInterval) {
    this.recurrenceInterval = recurrenceInterval;
  }

  public void setRecurrenceMonth(Month recurrenceMonth) {
    this.recurrenceMonth = recurrenceMonth;
  }

  public void setRecurrenceStart(Date recurrenceStart) {
    this.recurrenceStart = recurrenceStart;
  }

  public void setRecurrenceStart(String recurrenceStart) {
    this.recurrenceStart = NBEntity.formatDateSqlite(recurrenceStart);
  }

  public void setRecurrencyType(RecurrencyType recurrencyType) {
    this.recurrencyType = recurrencyType;
  }

  public void setReminder(boolean reminder) {
    isReminder = reminder;
  }

  public void setReminderDueDate(Date reminderDueDate) {
    this.reminderDueDate = reminderDueDate;
  }

  public void setReminderDueDate(String reminderDueDate) {
    // Parses with formatDateNullable rather than formatDateSqlite, in line with the @Nullable
    // getter for this field.
    this.reminderDueDate = NBEntity.formatDateNullable(reminderDueDate);
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  public void setStartDateFromSqlite(String sqliteDate) {
    this.startDate = NBEntity.formatDateSqlite(sqliteDate);
  }

  public void setTaskState(TaskState taskState) {
    this.taskState = taskState;
  }

  @Override
  public boolean supportAttachments() {
    return false;
  }

  @Override
  public String toString() {
    return "Task: " + super.toString();
  }

  public void unlock() {
    // Restores the sync status that the superclass recorded before the lock.
    setSyncStatus(getSyncStatusBeforeLock());
  }

  public UpdateRecurrence getEWSRecurrence() {
    // Builds the recurrence payload: the None case replaces the object with null, so the method
    // returns null, and every other case fills exactly one f1 field before the range is added. For
    // example, weekly with interval 2 and a set of two days yields a WeeklyRecurrence of 2 and
    // those days joined by a space.
    UpdateRecurrence updateRecurrence = new UpdateRecurrence();
    switch (recurrencyType) {
      case None:
        updateRecurrence = null;
        break;
      case DailyRecurrence:
        updateRecurrence.f1DailyRecurrence = new UpdateRecurrence.DailyRecurrence(recurrenceInterval);
        break;
      case WeeklyRecurrence:
        updateRecurrence.f1WeeklyRecurrence = new UpdateRecurrence.WeeklyRecurrence(recurrenceInterval, DaysOfWeekToString(recurrenceDaysOfWeek));
        break;
      case AbsoluteMonthlyRecurrence:
        updateRecurrence.f1AbsoluteMonthlyRecurrence = new UpdateRecurrence.AbsoluteMonthlyRecurrence(recurrenceInterval, recurrenceDayOfMonth);
        break;
      case AbsoluteYearlyRecurrence:
        // The absolute yearly form takes day and month only, so recurrenceInterval is ignored.
        updateRecurrence.f1AbsoluteYearlyRecurrence = new UpdateRecurrence.AbsoluteYearlyRecurrence(recurrenceDayOfMonth, recurrenceMonth);
        break;
      case RelativeYearlyRecurrence:
        // The relative yearly form takes a single day: the set is turned into an array and its
        // first element is used, so the set must not be empty (an empty array throws
        // ArrayIndexOutOfBoundsException), and with several days the one chosen follows the set's
        // iteration order.
        Set<DaysOfWeek> days = recurrenceDaysOfWeek;
        updateRecurrence.f1RelativeYearlyRecurrence = new UpdateRecurrence.RelativeYearlyRecurrence(days.toArray(new DaysOfWeek[0])[0],
                recurrenceDayOfWeekIndex, recurrenceMonth);
        break;
      case RelativeMonthlyRecurrence:
        // Unlike the yearly case, the whole weekday set is passed on here.
        updateRecurrence.f1RelativeMonthlyRecurrence = new UpdateRecurrence.RelativeMonthlyRecurrence(
                recurrenceInterval, recurrenceDaysOfWeek, recurrenceDayOfWeekIndex);
        break;
    }
    // Skipped for None, where updateRecurrence is already null and setting a range field would
    // throw.
    if (recurrencyType != RecurrencyType.None) {
      // The range starts at the creation date if no start is set; no end means an open range
      Date start = recurrenceStart;
      if (start == null)
        start = getCreatedDate();
      Date end = recurrenceEnd;
      if (end == null)
        updateRecurrence.f2NoEndRecurrence = new UpdateRecurrence.NoEndRecurrence(start);
      else
        updateRecurrence.f2EndDateRecurrence = new UpdateRecurrence.EndDateRecurrence(start, end);
    }

    return updateRecurrence;
  }

  /**
   * Prefixes each day's toString with a space, then drops the first character. Two days A and B
   * build " A B", which becomes "A B"; an empty set gives "". Output order follows the set's
   * iteration order, and a null set throws.
   */
  public static String DaysOfWeekToString(Set<DaysOfWeek> daysOfWeek) {
    String ret = "";
    for (DaysOfWeek day : daysOfWeek) {
      ret += " " + day.toString();
    }
    return ret.length() > 0 ? ret.substring(1) : "";
  }

  /**
   * Reverses DaysOfWeekToString. Splitting on a single space leaves empty tokens where spaces
   * repeat or lead, and these are skipped. Tokens for which fromString returns null are dropped,
   * and repeats collapse in the set, so "A  A X" yields just A if X is not a day name. Empty input
   * gives an empty set, and null input throws.
   */
  public static Set<DaysOfWeek> StringToDaysOfWeek(String daysOfWeek) {
    Set<DaysOfWeek> ret = new HashSet<>();
    for(String s : daysOfWeek.split(" ")) {
      if (s.length() != 0) {
        DaysOfWeek day = DaysOfWeek.fromString(s);
        if (day != null)
          ret.add(day);
      }
    }
    return ret;
  }

  /**
   * The stored code is the ordinal, so the declaration order is the persisted mapping; reordering
   * or inserting constants changes how saved values are read back.
   */
  public enum RecurrencyType {
    None(),
    DailyRecurrence(),
    WeeklyRecurrence(),
    AbsoluteMonthlyRecurrence(),
    AbsoluteYearlyRecurrence(),
    RelativeYearlyRecurrence(),
    RelativeMonthlyRecurrence();

    RecurrencyType() {
    }

    public int code() {
      return ordinal();
    }

    public static RecurrencyType code(int idx) {
      // Maps a stored code back by index, for example 2 to WeeklyRecurrence; any index outside 0
      // to 6 throws ArrayIndexOutOfBoundsException.
      return values()[idx];
    }
  }
}
