/*
 * Builds the WHERE clause and values for listing tasks across all folders. It leaves out one fixed
 * folder id, notebooks marked deleted, folders matched by the dispatcher's unsynced filter, and
 * trashed tasks.
 */
package app.query;

import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNotebook;

import app.sync2.ItemSyncDispatcher;

import java.util.ArrayList;
import java.util.List;

public class AllTasksQueryBuilder extends TaskQueryBuilder {

	public AllTasksQueryBuilder(ItemSyncDispatcher helper) {
		super(helper);
	}

	@Override
	public StringBuilder getBaseSelection() {
		StringBuilder query = new StringBuilder();
		// The placeholders line up positionally with the values from getBaseArgs, with the
		// dispatcher's folder clause in third place.
		query.append("task_folder_id").append(" <> ?").append(" AND ");
		query.append("notebook_sync_status").append(" != ? ");
		helper.appendNotSyncedWhereClause(NBFolder.class, query);
		query.append(" AND ").append("task_in_trash").append(" = ? ");
		return query;
	}

	@Override
	public List<String> getBaseArgs(long folderId) {
		List<String> args = new ArrayList<>();
		// folder id excluded from the listing
		args.add(String.valueOf(-10000L));
		args.add(String.valueOf(NBNotebook.SyncStatus.DELETED.id()));
		// The folderId argument is ignored; the same values are returned for every folder.
		helper.addDeletedWhereValues(NBFolder.class, args);
		args.add("0");
		return args;
	}

}
