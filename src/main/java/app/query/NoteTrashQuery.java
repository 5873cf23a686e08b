/*
 * Selects every note flagged as in the trash, with no folder or sync-status conditions; the
 * selection has no placeholders, so the argument list is empty.
 */
package app.query;

import app.sync2.ItemSyncDispatcher;

import java.util.ArrayList;
import java.util.List;

public class NoteTrashQuery extends NoteQueryBuilder {

    public NoteTrashQuery(ItemSyncDispatcher itemSyncDispatcher) {
        super(itemSyncDispatcher);
    }

    @Override
    public StringBuilder getBaseSelection() {
        return new StringBuilder()
                .append("note_in_trash")
                .append(" = 1 ");
    }

    @Override
    public List<String> getBaseArgs(long folderId) {
        return new ArrayList<>(); // no args
    }
}
