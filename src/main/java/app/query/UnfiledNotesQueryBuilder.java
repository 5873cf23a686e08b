/*
 * Selects non-trashed notes whose folder id equals a given value. buildArgs takes that value from
 * notebookId rather than folderId.
 */
package app.query;

import java.util.ArrayList;
import java.util.List;

import app.sync2.ItemSyncDispatcher;

public class UnfiledNotesQueryBuilder extends NoteQueryBuilder {

	public UnfiledNotesQueryBuilder(ItemSyncDispatcher helper) {
		super(helper);
	}

	@Override
	public List<String> buildArgs(long folderId, long notebookId, boolean shouldShowUnsynced) {
		// For example, buildArgs(5, 12, true) gives ["12", "0"], and folderId 5 is ignored.
		List<String> args = getBaseArgs(notebookId);
		args.addAll(getFilterArgs(shouldShowUnsynced));
		return args;
	}

	@Override
	public StringBuilder getBaseSelection() {
		StringBuilder query = new StringBuilder();
		query.append("note_folder_id").append("=? ");
		query.append(" AND ").append("note_in_trash").append(" = ?");
		return query;
	}

	@Override
	public List<String> getBaseArgs(long folderId) {
		List<String> args = new ArrayList<>();
		args.add(String.valueOf(folderId));
		args.add("0");
		return args;
	}
}
