/*
 * Selects non-trashed tasks whose folder id equals a given value. buildArgs takes that value from
 * notebookId rather than folderId.
 */
package app.query;

import java.util.ArrayList;
import java.util.List;

import app.sync2.ItemSyncDispatcher;

public class UnfiledTasksQueryBuilder extends TaskQueryBuilder {

	public UnfiledTasksQueryBuilder(ItemSyncDispatcher helper) {
		super(helper);
	}

	@Override
	public List<String> buildArgs(long folderId, long notebookId, boolean shouldShowUnsynced) {
		// For example, buildArgs(5, 12, true) gives ["12", "0"]; with false, the dispatcher's task
		// values are appended after these.
		List<String> args = getBaseArgs(notebookId);
		args.addAll(getFilterArgs(shouldShowUnsynced));
		return args;
	}

	@Override
	public StringBuilder getBaseSelection() {
		StringBuilder query = new StringBuilder();
		query.append("task_folder_id").append(" =? ");
		query.append(" AND ").append("task_in_trash").append(" = ?");
		return query;
	}

	@Override
	public List<String> getBaseArgs(long notebookId) {
		List<String> args = new ArrayList<>();
		args.add(String.valueOf(notebookId));
		args.add("0");
		return args;
	}

}
