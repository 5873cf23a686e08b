/*
 * Builds the task query for a smart folder: a base clause drops tasks whose folder id is -10000,
 * tasks in deleted notebooks and tasks in the trash. Conditions from the stored smart folder are
 * then added for filter text, shared status, a start or due date range, a folder, completion,
 * importance and reminders. Only the base values, the search clause and the folder filter use ?
 * placeholders; everything else is written into the SQL as literals. getBaseSelection and
 * getBaseArgs each fetch the folder from folderStore and must produce matching placeholders and
 * values in the same order.
 */
package app.query;

import android.database.Cursor;
import android.text.TextUtils;

import app.bitmap.DateUtils2;
import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;

import com.lormevio.solrodor.model.FilterDate;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.TaskState;

import java.util.ArrayList;
import java.util.List;

public class TaskSmartFolderQuery extends TaskQueryBuilder {

    public final long folderId;
    public final SolrodorDataManager folderStore;

    public TaskSmartFolderQuery(ItemSyncDispatcher itemSyncDispatcher, long folderId, SolrodorDataManager folderStore) {
        super(itemSyncDispatcher);
        this.folderId = folderId;
        this.folderStore = folderStore;
    }

    @Override
    public boolean matches(Cursor cursor, String searchText) {
        // When the folder has filter text, a row must pass both the caller's search and the
        // lower-cased filter text; otherwise only the search is checked.
        final NBSmartFolder smartFolder = folderStore.getSmartFolderById(folderId);
        if (smartFolder != null && !TextUtils.isEmpty(smartFolder.getFilterText())) {
            return super.matches(cursor, searchText) && super.matches(cursor, smartFolder.getFilterText().toLowerCase());
        } else {
            return super.matches(cursor, searchText);
        }
    }

    @Override
    public StringBuilder getBaseSelection() {
        // The three ? placeholders here, plus any the helper clause adds, are bound by the leading
        // entries of getBaseArgs in the same order.
        final StringBuilder sb = new StringBuilder();

        sb.append("task_folder_id");
        sb.append(" <> ?");
        sb.append(" AND ");
        sb.append("notebook_sync_status");
        sb.append(" != ? ");
        helper.appendNotSyncedWhereClause(NBFolder.class, sb);

        sb.append(" AND ");
        sb.append("task_in_trash");
        sb.append(" = ?");

        final NBSmartFolder smartFolder = folderStore.getSmartFolderById(folderId);
        // A missing smart folder leaves only the base clause, and getBaseArgs stops after the base
        // values, so the counts still agree.
        if (smartFolder == null) {
            return sb;
        }

        // The search clause's placeholders follow the base ones; getBaseArgs binds them with the
        // getFilterArgs(false) entries and two %text% patterns.
        if (!TextUtils.isEmpty(smartFolder.getFilterText())) {
            sb.append(buildSearchClause(smartFolder.getFilterText(), false));
        }

        if (smartFolder.isFilterSharedByMe()) {
            sb.append(" AND ");
            sb.append("folder_shared");
            sb.append(" = ");
            sb.append(SharedStatus.BY_ME.ordinal());
        }

        if (smartFolder.isFilterSharedWithMe()) {
            sb.append(" AND ");
            sb.append("folder_shared");
            sb.append(" = ");
            sb.append(SharedStatus.WITH_ME.ordinal());
        }

        // At most one date column is filtered, chosen by getFilterDate. Its dates are inlined as
        // quoted literals computed now, so the SQL is tied to the day it is built and adds no
        // arguments.
        if (smartFolder.getFilterDate() == FilterDate.START_DATE) {
            appendDateFilter(sb, smartFolder, "task_start_date");
        }

        if (smartFolder.getFilterDate() == FilterDate.DUE_DATE) {
            appendDateFilter(sb, smartFolder, "task_due_date");
        }

        // The folder filter is bound, making it the last placeholder, so getBaseArgs appends its
        // value last.
        if (smartFolder.getFilterFolderId() != null) {
            sb.append(" AND ");
            sb.append("folder_folder_id");
            sb.append(" = ?");
        }

        // Completion state is compared with the TaskState.Completed ordinal as a literal, so no
        // argument is added.
        if (smartFolder.isFilterCompleted()) {
            sb.append(" AND ");
            sb.append("task_task_status");
            sb.append(" = " + TaskState.Completed.ordinal());
        }

        if (smartFolder.isFilterIncompleted()) {
            sb.append(" AND ");
            sb.append("task_task_status");
            sb.append(" != " + TaskState.Completed.ordinal());
        }

        // Any priority flag opens one parenthesised OR group: the chosen importances are
        // alternatives to each other, and the group is still ANDed with the other filters.
        final boolean filterByImportance = smartFolder.isFilterHighPriority() ||
                smartFolder.isFilterNormalPriority() ||
                smartFolder.isFilterLowPriority();

        if (filterByImportance) {
            sb.append(" AND ( ");
        }

        // Counts the terms already written; a term gets a leading OR only when i was above zero.
        // With normal and low set the output is " AND ( task_importance = N OR task_importance = L
        // ) ", where N and L are the enum ordinals.
        int i = 0;

        if (smartFolder.isFilterHighPriority()) {
            sb.append("task_importance");
            sb.append(" = " + Importance.HIGH.ordinal());
            ++i;
        }

        if (smartFolder.isFilterNormalPriority()) {
            if (i++ > 0) {
                sb.append(" OR ");
            }
            sb.append("task_importance");
            sb.append(" = " + Importance.NORMAL.ordinal());
        }

        if (smartFolder.isFilterLowPriority()) {
            if (i++ > 0) {
                sb.append(" OR ");
            }
            sb.append("task_importance");
            sb.append(" = " + Importance.LOW.ordinal());
        }

        if (filterByImportance) {
            sb.append(" ) ");
        }

        // Reminder filters compare the flag with the literal 1 or 0, so they add no arguments.
        if (smartFolder.isFilterWithReminder()) {
            sb.append(" AND ");
            sb.append("task_is_reminder_set");
            sb.append(" = 1 ");
        }

        if (smartFolder.isFilterWithoutReminder()) {
            sb.append(" AND ");
            sb.append("task_is_reminder_set");
            sb.append(" = 0 ");
        }

        return sb;
    }

    @Override
    public List<String> getBaseArgs(long folderId) {
        final List<String> args = new ArrayList<>();
        args.add(String.valueOf(-10000L));
        args.add(String.valueOf(NBNotebook.SyncStatus.DELETED.id()));
        helper.addDeletedWhereValues(NBFolder.class, args);
        args.add("0");

        // The field this.folderId, not the parameter, selects the smart folder, so this is the
        // same lookup getBaseSelection made.
        final NBSmartFolder smartFolder = folderStore.getSmartFolderById(this.folderId);
        if (smartFolder == null) {
            return args;
        }

        if (!TextUtils.isEmpty(smartFolder.getFilterText())) {
            args.addAll(getFilterArgs(false));
            // Two %text% patterns are added here, so their count must equal the pattern
            // placeholders that the search clause adds after its filter placeholders.
            args.add("%" + smartFolder.getFilterText() + "%");
            args.add("%" + smartFolder.getFilterText() + "%");
        }

        if (smartFolder.getFilterFolderId() != null) {
            // Appended after the search values because its placeholder follows the search clause
            // in the selection.
            args.add(String.valueOf(smartFolder.getFilterFolderId()));
        }

        return args;
    }

    /**
     * Appends one condition on the date part of column for the folder's date range. Day cases
     * compare with a single formatted day. Week and month cases build a DateUtils2.DateRange with
     * period type 2 or 1 and keep dates from start to end. A range value with no case appends
     * nothing.
     */
    public void appendDateFilter(StringBuilder sb, NBSmartFolder smartFolder, String column) {
        switch (smartFolder.getFilterDateRange()) {
            // PAST_DUE and BEFORE_NOW write the same clause: dates strictly before today, so today
            // itself is left out.
            case PAST_DUE:
                sb.append(" AND date(").append(column).append(") < date('").append(DateUtils2.formatToday()).append("')");
                break;
            case TODAY:
                sb.append(" AND date(").append(column).append(") = date('").append(DateUtils2.formatToday()).append("')");
                break;
            case YESTERDAY:
                sb.append(" AND date(").append(column).append(") = date('").append(DateUtils2.formatYesterday()).append("')");
                break;
            case TOMORROW:
                sb.append(" AND date(").append(column).append(") = date('").append(DateUtils2.formatTomorrow()).append("')");
                break;
            // The range is written as two AND terms, start <= date(column) and date(column) <=
            // end, so both ends are included.
            case THIS_WEEK:
                DateUtils2.DateRange dateRange = new DateUtils2.DateRange().withPeriodType(2).self();
                sb.append(" AND date('").append(dateRange.formatStart()).append("') <= date(").append(column).append(")")
                        .append(" AND date(").append(column).append(") <= date('").append(dateRange.formatEnd()).append("')");
                break;
            case NEXT_WEEK:
                // nextPeriod and previousPeriod shift the same period type by one. The dateRange
                // variable declared under THIS_WEEK is reused because it stays in scope for the
                // whole switch.
                dateRange = new DateUtils2.DateRange().withPeriodType(2).nextPeriod();
                sb.append(" AND date('").append(dateRange.formatStart()).append("') <= date(").append(column).append(")")
                        .append(" AND date(").append(column).append(") <= date('").append(dateRange.formatEnd()).append("')");
                break;
            case LAST_WEEK:
                dateRange = new DateUtils2.DateRange().withPeriodType(2).previousPeriod();
                sb.append(" AND date('").append(dateRange.formatStart()).append("') <= date(").append(column).append(")")
                        .append(" AND date(").append(column).append(") <= date('").append(dateRange.formatEnd()).append("')");
                break;
            case THIS_MONTH:
                dateRange = new DateUtils2.DateRange().withPeriodType(1).self();
                sb.append(" AND date('").append(dateRange.formatStart()).append("') <= date(").append(column).append(")")
                        .append(" AND date(").append(column).append(") <= date('").append(dateRange.formatEnd()).append("')");
                break;
            case NEXT_MONTH:
                dateRange = new DateUtils2.DateRange().withPeriodType(1).nextPeriod();
                sb.append(" AND date('").append(dateRange.formatStart()).append("') <= date(").append(column).append(")")
                        .append(" AND date(").append(column).append(") <= date('").append(dateRange.formatEnd()).append("')");
                break;
            case LAST_MONTH:
                dateRange = new DateUtils2.DateRange().withPeriodType(1).previousPeriod();
                sb.append(" AND date('").append(dateRange.formatStart()).append("') <= date(").append(column).append(")")
                        .append(" AND date(").append(column).append(") <= date('").append(dateRange.formatEnd()).append("')");
                break;
            case BEFORE_NOW:
                sb.append(" AND date(").append(column).append(") < date('").append(DateUtils2.formatToday()).append("')");
                break;
            case FUTURE:
                // FUTURE keeps dates strictly after today, so a date of today matches neither
                // FUTURE nor BEFORE_NOW.
                sb.append(" AND date(").append(column).append(") > date('").append(DateUtils2.formatToday()).append("')");
                break;
        }
    }
}
