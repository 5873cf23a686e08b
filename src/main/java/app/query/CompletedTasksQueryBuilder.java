/*
 * Narrows the all-tasks listing to completed tasks by adding a status condition. The new
 * placeholder comes last, and its value is appended after every inherited value.
 */
package app.query;

import com.lormevio.solrodor.model.TaskState;

import app.sync2.ItemSyncDispatcher;

import java.util.List;

public class CompletedTasksQueryBuilder extends AllTasksQueryBuilder {

	public CompletedTasksQueryBuilder(ItemSyncDispatcher helper) {
		super(helper);
	}

	@Override
	public StringBuilder getBaseSelection() {
		return new StringBuilder(super.getBaseSelection()).append(" AND ").
				append("task_task_status").append(" = ?");
	}

	@Override
	public List<String> getBaseArgs(long folderId) {
		List<String> args = super.getBaseArgs(folderId);
		// The enum ordinal is the stored value; for example, ordinal 2 is sent as "2".
		args.add(String.valueOf(TaskState.Completed.ordinal()));
		return args;
	}
}
