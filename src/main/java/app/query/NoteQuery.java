/*
 * Defines the note listing query: a selection, positional values that must line up with its
 * placeholders, an ORDER BY term and a page offset.
 */
package app.query;

import android.database.Cursor;

import com.lormevio.solrodor.model.SortOrder;

import java.util.List;

public interface NoteQuery extends MatchFilter {

	boolean matches(Cursor c, String searchText);

	List<String> buildArgs(long folderId, long notebookId, boolean syncStatusFilter);

	StringBuilder buildSelection(String searchQuery, boolean showUnsyncedItems);

	String buildOrder(SortOrder order);

	long getOffset(long currentPage);

}
