/*
 * Narrows the all-tasks query to tasks whose due date falls between the start and end of the next
 * DateUtils2.DateRange period of type 2, both ends included. The two new placeholders come after
 * those of the copied parent selection, so the two dates are appended after the parent's
 * arguments.
 */
package app.query;

import app.bitmap.DateUtils2;
import app.sync2.ItemSyncDispatcher;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskDueNextWeekQuery extends AllTasksQueryBuilder {

    public TaskDueNextWeekQuery(ItemSyncDispatcher itemSyncDispatcher) {
        super(itemSyncDispatcher);
    }

    @Override
    public StringBuilder getBaseSelection() {
        return new StringBuilder(super.getBaseSelection())
                .append(" AND date(").append("task_due_date").append(") >= date(?) ")
                .append(" AND date(").append("task_due_date").append(") <= date(?) ");
    }

    @Override
    public List<String> getBaseArgs(long folderId) {
        final List<String> args = super.getBaseArgs(folderId);

        final DateUtils2.DateRange dateRange = new DateUtils2.DateRange().withPeriodType(2).nextPeriod();
        args.add(dateRange.formatStart());
        args.add(dateRange.formatEnd());

        return args;
    }

    /**
     * Adds seven calendar days to the current time and keeps the time of day; Calendar carries
     * into the next month, so 28 January becomes 4 February.
     */
    public Date getDateAfterSevenDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTime();
    }

    public Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }
}
