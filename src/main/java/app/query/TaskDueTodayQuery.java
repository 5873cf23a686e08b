/*
 * Narrows the all-tasks query to tasks due today; SQLite's date() drops the time of day on both
 * sides, so a task due at any time today matches.
 */
package app.query;

import app.bitmap.DateUtils2;
import app.sync2.ItemSyncDispatcher;

import java.util.List;

public class TaskDueTodayQuery extends AllTasksQueryBuilder {

    public TaskDueTodayQuery(ItemSyncDispatcher itemSyncDispatcher) {
        super(itemSyncDispatcher);
    }

    @Override
    public StringBuilder getBaseSelection() {
        return new StringBuilder(super.getBaseSelection())
                .append(" AND date(").append("task_due_date").append(") = date(?) ");
    }

    @Override
    public List<String> getBaseArgs(long folderId) {
        final List<String> args = super.getBaseArgs(folderId);
        args.add(DateUtils2.formatToday());
        return args;
    }
}
