/*
 * Narrows the all-tasks query to tasks due no later than the end of the current
 * DateUtils2.DateRange period of type 2. There is no lower bound, so tasks due before that period
 * also match.
 */
package app.query;

import app.bitmap.DateUtils2;
import app.sync2.ItemSyncDispatcher;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskDueThisWeekQuery extends AllTasksQueryBuilder {
    
    public TaskDueThisWeekQuery(ItemSyncDispatcher itemSyncDispatcher) {
        super(itemSyncDispatcher);
    }

    @Override
    public StringBuilder getBaseSelection() {
        return new StringBuilder(super.getBaseSelection())
                .append(" AND date(").append("task_due_date").append(") <= date(?) ");
    }

    @Override
    public List<String> getBaseArgs(long folderId) {
        final List<String> args = super.getBaseArgs(folderId);
        // Only the period end is bound, filling the single placeholder appended after the
        // parent's.
        args.add(new DateUtils2.DateRange().withPeriodType(2).self().formatEnd());
        return args;
    }

    public Date getDateAfterSevenDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTime();
    }

    public Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }
}
