/*
 * Holds the shared logic for note list queries. Subclasses provide the base condition and its
 * values. This class appends the dispatcher's unsynced filter and optional search LIKE terms, and
 * turns a SortOrder into an ORDER BY term. Selection and values are built separately, so each
 * placeholder added here must match a value added in the same order.
 */
package app.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.SortOrder;

import app.bitmap.CursorUtils;
import app.sync2.ItemSyncDispatcher;

import java.util.ArrayList;
import java.util.List;

public abstract class NoteQueryBuilder implements NoteQuery {

	public final ItemSyncDispatcher helper;

	public NoteQueryBuilder(ItemSyncDispatcher helper) {
		this.helper = helper;
	}

	@Override
	public boolean matches(Cursor cursor, String query) {
		boolean result = false;
		try {
			String plainText = CursorUtils.getString(cursor, "notebody_plain_text");
			String noteName = CursorUtils.getString(cursor, "note_name");
			String descriptions = CursorUtils.getString(cursor, "notebody_descriptions");
			if (plainText != null && plainText.toLowerCase().contains(query)) result = true;
			else if (noteName != null && noteName.toLowerCase().contains(query)) result = true;
			else if (descriptions != null && descriptions.toLowerCase().contains(query)) result = true;
		} catch (SQLiteException e) {
			// do nothing
		}
		return result;
	}

	@Override
	public String buildOrder(SortOrder order) {
		String orderField;
		// Direction ordinal 1 means descending; for example, a title sort in that direction gives
		// "note_name COLLATE NOCASE  DESC".
		boolean isDescending = (order.getDirection().ordinal() == 1);
		switch (order.getCriteria()) {
			case SORT_BY_TITLE:
				orderField = "note_name COLLATE NOCASE " + directionSuffix(isDescending);
				break;
			case SORT_BY_EDIT_DATE:
				orderField = "note_lastmod_date COLLATE NOCASE " + directionSuffix(isDescending);
				break;
			case SORT_BY_CREATED_DATE:
				orderField = "note_created_date COLLATE NOCASE " + directionSuffix(isDescending);
				break;
			// Sort criteria that only tasks use, such as due date, have no note column and throw.
			default:
				throw new IllegalStateException("Wrong sort order for notes: " + order.getCriteria().toString());

		}
		return orderField;
	}

	/**
	 * notebookId is ignored here. Values for the search LIKE placeholders are never added, so the
	 * caller must append the three search values itself.
	 */
	public List<String> buildArgs(long folderId, long notebookId, boolean syncStatusFilter) {
		List<String> args = getBaseArgs(folderId);
		args.addAll(getFilterArgs(syncStatusFilter));
		return args;
	}

	public abstract StringBuilder getBaseSelection();

	public abstract List<String> getBaseArgs(long folderId);

	public String directionSuffix(boolean isDescending) {
		return isDescending ? " DESC" : " ASC";
	}

	public StringBuilder buildSelection(String searchQuery, boolean showUnsynced) {
		return getBaseSelection().append(buildSearchClause(searchQuery, showUnsynced));
	}

	/**
	 * Adds values only when showUnsynced is false, the same condition under which
	 * buildSearchClause adds the matching clause.
	 */
	public List<String> getFilterArgs(boolean showUnsynced) {
		List<String> filterValues = new ArrayList<>();
		if (!showUnsynced) {
			helper.addDeletedWhereValues(NBNote.class, filterValues);
		}
		return filterValues;
	}

	public StringBuilder buildSearchClause(String searchQuery, boolean showUnsynced) {
		StringBuilder query = new StringBuilder();
		if (!showUnsynced) {
			helper.appendNotSyncedWhereClause(NBNote.class, query);
		}
		// The three LIKE placeholders follow any unsynced clause, so their values go after the
		// filter values.
		if (searchQuery != null && !TextUtils.isEmpty(searchQuery)) {
			query.append(" AND (");
			query.append("notebody_plain_text");
			query.append(" LIKE ?");
			query.append(" OR ");
			query.append("note_name");
			query.append(" LIKE ?");
			query.append(" OR ");
			query.append("notebody_descriptions");
			query.append(" LIKE ?");
			query.append(")");
		}
		return query;
	}

	@Override
	public long getOffset(long currentPage) {
		// Always 0, whatever the page.
		return 0;
	}
}
