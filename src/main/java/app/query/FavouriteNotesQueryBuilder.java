/*
 * Selects non-trashed notes whose favourite column is above zero. The values are written into the
 * SQL, so getBaseArgs adds nothing and only the filter values from buildArgs are bound.
 */
package app.query;

import java.util.ArrayList;
import java.util.List;

import app.sync2.ItemSyncDispatcher;

public class FavouriteNotesQueryBuilder extends NoteQueryBuilder {

	@Override
	public StringBuilder getBaseSelection() {
		StringBuilder query = new StringBuilder();
		query.append("note_is_favorite").append(" > 0 ");
		query.append(" AND ").append("note_in_trash").append(" = 0 ");
		return query;
	}

	public FavouriteNotesQueryBuilder(ItemSyncDispatcher helper) {
		super(helper);
	}

	@Override
	public List<String> getBaseArgs(long folderId) {
		// Returns a new empty list, which buildArgs then extends with the filter values.
		return new ArrayList<>();
	}

}
