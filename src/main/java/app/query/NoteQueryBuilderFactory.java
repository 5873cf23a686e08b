/*
 * Chooses a note query builder from the folder type of the given id. The dispatcher is passed to
 * every builder; the data manager and local id are used only for smart folders.
 */
package app.query;

import com.lormevio.solrodor.model.UniId;

import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Inject;

public class NoteQueryBuilderFactory {

	@Inject
	public NoteQueryBuilderFactory() {
	}

	public NoteQuery createHelper(ItemSyncDispatcher helper, SolrodorDataManager foldersManager, UniId itemId) {
		NoteQuery query;
		switch (itemId.getFolderType()) {
			case SMART_FOLDER:
				query = new NoteSmartFolderQuery(helper, itemId.getLocalId(), foldersManager);
				break;
			case NOTES_FAVOURITES:
				query = new FavouriteNotesQueryBuilder(helper);
				break;
			case NOTES_TRASH:
				query = new NoteTrashQuery(helper);
				break;
			// Unfiled notes and server folders share one builder, which matches the folder id
			// exactly.
			case NOTES_UNFILED:
			case SERVER_FOLDER:
				query = new UnfiledNotesQueryBuilder(helper);
				break;
			case NOTES_ALL:
				query = new AllNotesQueryBuilder(helper);
				break;
			default:
				// Folder types with no note case, such as task folders, are rejected.
				throw new IllegalArgumentException("Can't create notes helper for folder" + itemId.toString());
		}
		return query;
	}
}
