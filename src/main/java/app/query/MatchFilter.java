/*
 * Decides whether one cursor row matches search text; the query builders implement it as substring
 * checks on text columns.
 */
package app.query;

import android.database.Cursor;

public interface MatchFilter {

	boolean matches(Cursor c, String searchText);

}
