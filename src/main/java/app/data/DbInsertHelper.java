/*
 * Writes new folder and notebook rows into the database through ContentValues. insertNotebook
 * stores the notebook row, then passes the id the insert returned to insertFolder, which creates
 * that notebook's root folder, so each notebook created here gets exactly one root folder.
 */
package app.data;

import android.content.ContentValues;

import database.SqlDatabase;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBEntity;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.SyncStatus;

import java.util.Date;

public class DbInsertHelper {

	/**
	 * Both date columns get the same current timestamp. Status enums are stored by ordinal, so
	 * reordering SyncStatus constants changes what stored rows mean. The insert's returned id is
	 * written back into the folder object before being returned.
	 */
	public static long insertFolder(SqlDatabase db, NBFolder folder) {
		String dateStr = NBEntity.formatDate(new Date());

		ContentValues cv = new ContentValues();
		cv.put("folder_created_date", dateStr);
		cv.put("folder_lastmod_date", dateStr);
		cv.put("folder_name", folder.getName());
		// getSyncStatus() and getSyncStatusBeforeLock() must be non-null, or the ordinal() call
		// throws NullPointerException.
		cv.put("folder_sync_status", folder.getSyncStatus().ordinal());
		cv.put("folder_just_created", folder.isJustCreated() ? 1:0);
		cv.put("folder_external_id", folder.getExternalId());
		cv.put("folder_external_change_key", folder.getExternalChangeKey());
		cv.put("folder_external_hierarchy_sync_status", folder.getExtHierarchySyncStatus());
		cv.put("folder_external_items_sync_status", folder.getExtItemsSyncStatus());
		cv.put("folder_notebook_id", folder.getNotebookId());
		cv.put("folder_parent_folder_id", folder.getParentFolderId());
		cv.put("folder_sync_status_before_lock", folder.getSyncStatusBeforeLock().ordinal());
		long id = db.insert("folder", null, cv);

		folder.setId(id);
		return id;
	}

	public static void  insertNotebook(SqlDatabase db, String name, String serverUrl, String userName, String password, NBNotebook.Type type) {

		String dateStr = NBEntity.formatDate(new Date());
		ContentValues cv = new ContentValues();
		cv.put("notebook_created_date", dateStr);
		cv.put("notebook_lastmod_date", dateStr);
		cv.put("notebook_name", name);
		cv.put("notebook_external_password", password);
		cv.put("notebook_external_url", serverUrl);
		cv.put("notebook_external_user", userName);
		// Notebook status is stored through the enum's id(), not ordinal() as folder columns are.
		cv.put("notebook_sync_status", NBNotebook.SyncStatus.SYNCING.id());
		cv.put("notebook_type", type.id());
		long id = db.insert("notebook", null, cv);
		// Parent id -1 marks this as the notebook's root folder; an EXCHANGE notebook's root is
		// named "EWSRootFolder", and any other type's root takes the notebook's own name.
		NBFolder folder = new NBFolder(FolderClass.StickyNote);
		folder.setParentFolderId(-1l);
		folder.setName(type == NBNotebook.Type.EXCHANGE ? "EWSRootFolder" : name);
		folder.setNotebookId(id);
		folder.setSyncStatus(SyncStatus.NON_SYNCED);
		folder.setSyncStatusBeforeLock(SyncStatus.NON_SYNCED);
		insertFolder(db, folder);
	}
}
