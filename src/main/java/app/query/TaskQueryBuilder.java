/*
 * Holds the shared logic for task list queries. Subclasses provide the base condition and its
 * values. This class appends the dispatcher's unsynced filter and optional search LIKE terms, and
 * turns a SortOrder into an ORDER BY term. Placeholders and values are built separately and must
 * stay in the same order.
 */
package app.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.SortOrder;

import app.bitmap.CursorUtils;
import app.sync2.ItemSyncDispatcher;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskQueryBuilder implements TaskQuery {

	public final ItemSyncDispatcher helper;

	public TaskQueryBuilder(ItemSyncDispatcher helper) {
		this.helper = helper;
	}

	@Override
	public boolean matches(Cursor c, String searchText) {
		boolean result = false;
		try {
			String plainText = CursorUtils.getString(c, "task_plain_text");
			String notePlainText = CursorUtils.getString(c, "task_name");
			if (plainText != null && plainText.toLowerCase().contains(searchText)) result = true;
			else if (notePlainText != null && notePlainText.toLowerCase().contains(searchText)) result = true;
		} catch (SQLiteException e) {
			// do nothing
		}
		return result;
	}

	@Override
	public String buildOrder(SortOrder order) {
		String orderField = null;
		// Direction ordinal 1 means descending; a due-date sort in that direction gives
		// "task_due_date_sorted COLLATE NOCASE  DESC".
		boolean isDescending = (order.getDirection().ordinal() == 1);
		switch (order.getCriteria()) {
			case SORT_BY_TITLE:
				orderField = "task_name COLLATE NOCASE " + directionSuffix(isDescending);
				break;
			case SORT_BY_EDIT_DATE:
				orderField = "task_lastmod_date COLLATE NOCASE " + directionSuffix(isDescending);
				break;
			case SORT_BY_CREATED_DATE:
				orderField = "task_created_date COLLATE NOCASE " + directionSuffix(isDescending);
				break;
			case SORT_BY_DUE_DATE:
				orderField = "task_due_date_sorted COLLATE NOCASE " + directionSuffix(isDescending);
				break;
			case SORT_BY_REMINDER_DUE_DATE:
				orderField = "task_reminder_due_date COLLATE NOCASE " + directionSuffix(isDescending);
				break;
			case SORT_BY_COMPLETED_DATE:
				orderField = "task_complete_date COLLATE NOCASE " + directionSuffix(isDescending);
				break;
			case SORT_BY_PRIORITY:
				// No COLLATE here; the suffix's leading space gives "task_importance DESC".
				orderField = "task_importance" + directionSuffix(isDescending);
				break;
			case SORT_CUSTOM:
				// The custom order is always ascending, whatever the requested direction.
				orderField = "task_order_id ASC";
				break;
		}
		// Criteria without a case leave orderField null, and null is returned.
		return orderField;
	}

	/**
	 * notebookId is ignored, and no values are added for the two search LIKE placeholders; the
	 * caller must append them.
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
	 * Adds values only when showUnsynced is false, matching the condition under which
	 * buildSearchClause adds its clause.
	 */
	public List<String> getFilterArgs(boolean showUnsynced) {
		List<String> filterValues = new ArrayList<>();
		if (!showUnsynced) {
			helper.addDeletedWhereValues(NBTask.class, filterValues);
		}
		return filterValues;
	}

	public StringBuilder buildSearchClause(String searchQuery, boolean showUnsynced) {
		StringBuilder query = new StringBuilder();
		if (!showUnsynced) {
			helper.appendNotSyncedWhereClause(NBTask.class, query);
		}
		// Two LIKE placeholders are added after any unsynced clause, one for the task text and one
		// for the task name.
		if (searchQuery != null && !TextUtils.isEmpty(searchQuery)) {
			query.append(" AND (");
			query.append("task_plain_text");
			query.append(" LIKE ?");
			query.append(" OR ");
			query.append("task_name");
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
