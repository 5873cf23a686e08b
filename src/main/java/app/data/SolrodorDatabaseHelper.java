/*
 * Defines the SQLite schema for notebooks, folders, notes, note bodies, attachments, tasks and
 * smart folders, and brings existing databases up to dbVersion. The constructor registers this
 * object with a DbWrapper as its Upgradeable, and both database accessors go through that wrapper.
 * onCreate builds the original base tables, seeds the all-notes filter notebook and folder, the
 * template folders and a default local notebook, then calls onUpgrade from version 0. New installs
 * and old ones therefore pass through the same chain of migrations. Subclasses supply
 * createNotebook.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.attachment3.AttachmentFileProvider;
import app.bitmap.CursorUtils;
import app.support.Upgradeable;
import database.SqlDatabase;
import app.support.DbWrapper;
import logging.Logger2;
import app.migrations.AddAttachmentsDescriptionMigration;
import app.migrations.AddRootFolderMigration;
import app.migrations.RemovePredefinedTemplatesMigration;
import app.template.LanguageIds;
import com.cyneren.gd.factories.DbFactory;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBEntity;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.Password;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SyncStatus;

import java.util.Date;

public abstract class SolrodorDatabaseHelper implements Upgradeable, NotebookDao {

	public final Context context;
	// Database schema version
	public static final int dbVersion = 16;

	/**
	 * AUTOINCREMENT keys start at 1 and grow, so these negative ids cannot collide with user rows.
	 * templateNotesId is the notebook id of the per-language template folders. allNotesId is used
	 * both as the notebook id and as the folder id of the all-notes filter rows.
	 */
	@Deprecated
	public static final long templateNotesId = -10_000;
	// special notebook/folder to show all notes from local notebooks
	@Deprecated
	public static final long allNotesId = -10;

	/**
	 * Holds the open database; getReadableDatabase and getWritableDatabase both delegate to it.
	 */
	public final DbWrapper dbHelper;

	public SolrodorDatabaseHelper(Context context, DbFactory dbFactory, AttachmentFileProvider af) {
		// Registers this object as the Upgradeable whose onCreate and onUpgrade bring the schema to
		// dbVersion.
		this.dbHelper = dbFactory.getDbWrapper(this, context, dbVersion);
		this.context = context;
		context.getDatabasePath(af.getDatabasePath());
	}

	/**
	 * IF EXISTS lets this run against a database where some or none of the base tables exist.
	 */
	public static void dropAllTables(final SqlDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS notebook;");
		db.execSQL("DROP TABLE IF EXISTS folder;");
		db.execSQL("DROP TABLE IF EXISTS note;");
		db.execSQL("DROP TABLE IF EXISTS notebody;");
		db.execSQL("DROP TABLE IF EXISTS attachment;");
	}

	/**
	 * SQLite only accepts ADD COLUMN ... NOT NULL when a non-null default is given; existing
	 * folders get 0.
	 */
	public void migrateToVersion5(final SqlDatabase db) {
		Logger2.l("call migrate to version 5");
		db.execSQL("ALTER TABLE folder ADD COLUMN folder_is_user_call_update INTEGER NOT NULL DEFAULT 0");
	}

	/**
	 * Makes no schema change, but onUpgrade still calls it so that every version step keeps its
	 * place in the chain.
	 */
	public void migrateToVersion6(final SqlDatabase db) {
	}

	/**
	 * The NOT NULL columns carry defaults so existing rows stay valid; existing notes default to
	 * note_is_own = 1.
	 */
	public void migrateToVersion7(final SqlDatabase db) {
		Logger2.l("call migrate to version 7");
		db.execSQL("ALTER TABLE notebook ADD COLUMN notebook_external_email TEXT DEFAULT NULL");
		db.execSQL("ALTER TABLE folder ADD COLUMN folder_shared INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE folder ADD COLUMN folder_share_accepted INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE folder ADD COLUMN _share_owner TEXT DEFAULT NULL");
		db.execSQL("ALTER TABLE note ADD COLUMN note_is_own INTEGER NOT NULL DEFAULT 1");
	}

	/**
	 * smart_folder is created here in its base shape; migrateToVersion10 later alters it, so this
	 * step must run first.
	 */
	public void migrateToVersion8(final SqlDatabase db) {

		createSmartFolderTable(db);
	}

	/**
	 * Existing notes start outside the trash (0) with no previous external folder id.
	 */
	public void addNoteTrashColumns(final SqlDatabase db) {
		db.execSQL("ALTER TABLE note ADD COLUMN note_in_trash INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE note ADD COLUMN note_prev_ext_folder_id TEXT DEFAULT NULL");
	}

	/**
	 * Inserts the all-notes folder with explicit id allNotesId, linked to the notebook of the same
	 * id, parented at -1 and marked SYNCED. Values are concatenated into the SQL, with the date
	 * string quoted.
	 */
	public void insertAllNotesFolder(SqlDatabase db) {
		String dateStr = NBEntity.formatDate(new Date());
		db.execSQL("INSERT INTO folder (folder_folder_id, folder_parent_folder_id, folder_notebook_id, folder_name, folder_sync_status, folder_sync_status_before_lock, folder_created_date, folder_lastmod_date, folder_just_created) VALUES (" + allNotesId + ", " + -1 + ", " +allNotesId+ ", 'all_notes_folder', " + SyncStatus.SYNCED.ordinal() + ", " + SyncStatus.SYNCED.ordinal() + ", '" + dateStr + "' , '" + dateStr + "' , " + 0 + ")");
	}

	/**
	 * Creates the filter-type notebook with the fixed id allNotesId, which the all-notes folder
	 * points to.
	 */
	public void insertAllNotesNotebook(SqlDatabase db) {

		String dateStr = NBEntity.formatDate(new Date());

		db.execSQL("INSERT INTO notebook (notebook_notebook_id, notebook_name, notebook_sync_status, notebook_type, notebook_created_date, notebook_lastmod_date) VALUES (" + allNotesId + ", 'all_notes', " + NBNotebook.SyncStatus.SYNCED.id() + ", " + NBNotebook.Type.FILTER.id() + ", '" + dateStr + "' , '" + dateStr + "' )");
	}

	/**
	 * Base tables are created in their original shape; columns added by later versions come from
	 * the onUpgrade call at the end.
	 */
	@Override
	public void onCreate(final SqlDatabase db) {
		createNotebookTable(db);
		createFolderTable(db);
		createNoteTable(db);
		createNotebodyTable(db);
		createAttachmentTable(db);
		// Each seed insert uses only base-schema columns, so these inserts can run before the
		// migrations. On a fresh database no EXCHANGE notebook exists yet, so the loop in
		// migrateToVersion10 inserts nothing.
		insertAllNotesNotebook(db);
		insertAllNotesFolder(db);
		insertTemplateNotes(db);
		DbInsertHelper.insertNotebook(db, "Notebook", null, null, null, NBNotebook.Type.LOCAL);

		// Starting from 0 runs every migration, so a freshly created database ends at the same
		// schema as an upgraded one.
		onUpgrade(db, 0,  dbVersion);
	}

	/**
	 * newVersion is only logged; the switch always runs from oldVersion to the final step.
	 */
	@Override
	public void onUpgrade(final SqlDatabase db, int oldVersion, final int newVersion) {
		Logger2.e("onUpgrade(" + db +  "); Old_v=" + oldVersion + "; new_v=" + newVersion);
		// no break: each step falls through so the database is brought fully up to date
		switch (oldVersion) {
			// Entry point is the first step the stored version still lacks. For example,
			// oldVersion 12 runs the attachment-description, root-folder and template-removal
			// migrations, then migrateToVersion15 and migrateToVersion16. Versions 0 to 4 all
			// start at migrateToVersion5.
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				migrateToVersion5(db);
			case 5:
				migrateToVersion6(db);
			case 6:
				migrateToVersion7(db);
			case 7:
				migrateToVersion8(db);
			case 8:
				addNoteTrashColumns(db);
			case 9:
				addNotebodyDescriptions(db);
			case 10:
				migrateToVersion10(db);
			case 11:
				addNoteBodyHash(db);
			case 12:
				new AddAttachmentsDescriptionMigration(context).migrate(db);
			case 13:
				new AddRootFolderMigration().migrate(db);
			case 14:
				// This step runs two migrations in order.
				new RemovePredefinedTemplatesMigration().migrate(db);
				migrateToVersion15(db);
			case 15:
				migrateToVersion16(db);
				break;
			// Reached for a stored version of 16 or above, or a negative one; no migration runs.
			default:
				break;
		}
	}
	public void migrateToVersion16(final SqlDatabase db) {

	}

	public void migrateToVersion15(final SqlDatabase db) {

	}
	/**
	 * Inserts one folder per supported language with id languageId(lang), all under notebook
	 * templateNotesId. folder_folder_id is the primary key, so two languages mapping to the same
	 * id would make execSQL throw. The notebook row is inserted after its folders.
	 */
	public void insertTemplateNotes(SqlDatabase db) {

		String dateStr = NBEntity.formatDate(new Date());

			for (String lang : LanguageIds.getSupportedLanguages()) {
				db.execSQL("INSERT INTO folder (folder_folder_id, folder_parent_folder_id, folder_notebook_id, folder_name, folder_sync_status, folder_sync_status_before_lock, folder_created_date, folder_lastmod_date, folder_just_created) VALUES (" + LanguageIds.languageId(lang) + ", " + -1 + "," + templateNotesId + ", 'tmp_notes_folder', " + SyncStatus.SYNCED.ordinal() + ", " + SyncStatus.SYNCED.ordinal() + ", '" + dateStr + "' , '" + dateStr + "' , " + 0 + ")");
			}

		db.execSQL("INSERT INTO notebook (notebook_notebook_id, notebook_name, notebook_sync_status, notebook_type, notebook_created_date, notebook_lastmod_date) VALUES (" + templateNotesId + ", 'template_notes', " + NBNotebook.SyncStatus.SYNCED.id() + ", " + NBNotebook.Type.NONE.id() + ", '" + dateStr + "' , '" + dateStr + "' )");

	}

	/**
	 * Creates the task table and adds cloud-sync and task columns. It then migrates the
	 * smart-folder sort settings, adds a Task-class root folder for each Exchange notebook, and
	 * clears the hierarchy sync status of every root folder. folder_class must be added before the
	 * folder inserts below use it.
	 */
	public void migrateToVersion10(final SqlDatabase db) {
		createTaskTable(db);
		db.execSQL("ALTER TABLE folder ADD COLUMN folder_class INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE notebook ADD COLUMN notebook_tasks_sync_status INTEGER NOT NULL DEFAULT 0");

		db.execSQL("ALTER TABLE folder ADD COLUMN folder_cloudsync_id INT DEFAULT 0");
		db.execSQL("ALTER TABLE folder ADD COLUMN folder_cloudsync_change_key TEXT DEFAULT NULL");
		db.execSQL("ALTER TABLE folder ADD COLUMN folder_cloudsync_hierarchy_sync_status TEXT DEFAULT NULL");
		db.execSQL("ALTER TABLE folder ADD COLUMN folder_cloudsync_items_sync_status TEXT DEFAULT NULL");
		db.execSQL("ALTER TABLE task ADD COLUMN task_cloudsync_id INT DEFAULT 0");
		db.execSQL("ALTER TABLE task ADD COLUMN task_cloudsync_change_key TEXT DEFAULT NULL");
		db.execSQL("ALTER TABLE note ADD COLUMN note_cloudsync_id INT DEFAULT 0");
		db.execSQL("ALTER TABLE note ADD COLUMN note_cloudsync_change_key TEXT DEFAULT NULL");
		db.execSQL("ALTER TABLE note ADD COLUMN note_custom_json TEXT DEFAULT NULL");
		db.execSQL("ALTER TABLE note ADD COLUMN note_internal_id TEXT DEFAULT NULL");

		// These ALTERs need the smart_folder table that migrateToVersion8 creates earlier in the
		// chain.
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_sort_direction INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_date INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_date_range INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_completed INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_incompleted INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_high_priority INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_normal_priority INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_low_priority INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_with_reminder INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_without_reminder INTEGER NOT NULL DEFAULT 0");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_filter_folder INTEGER DEFAULT NULL");
		db.execSQL("ALTER TABLE smart_folder ADD COLUMN smart_folder_class INTEGER NOT NULL DEFAULT 0");

		// Sort type 0 becomes descending. Type 1 becomes ascending and is rewritten to type 2. The
		// second UPDATE matches only type 1 rows, so it never touches rows changed by the first.
		db.execSQL("UPDATE smart_folder SET smart_folder_sort_direction = " + SortDirection.SORT_DESC.ordinal() + " WHERE smart_folder_sort_type = 0");
		db.execSQL("UPDATE smart_folder SET smart_folder_sort_direction = " + SortDirection.SORT_ASC.ordinal() + ", smart_folder_sort_type = 2 WHERE smart_folder_sort_type = 1");

		// Create primary EWS folders
		{
			// Walks the Exchange notebooks in name order and inserts for each a root folder
			// (parent -1) of class Task, flagged just created and NON_SYNCED. An empty cursor
			// leaves the loop at once.
			Cursor cursor = db.queryNoLimit("notebook", null, "notebook_type = ?", new String[]{String.valueOf(NBNotebook.Type.EXCHANGE.id())}, null, null, "notebook_name ASC");
			cursor.moveToFirst();

			while(cursor.isAfterLast() == false) {

				String dateStr = NBEntity.formatDate(new Date());
				ContentValues cv = new ContentValues();
				cv.put("folder_created_date", dateStr);
				cv.put("folder_lastmod_date", dateStr);
				cv.put("folder_class", FolderClass.Task.ordinal());
				cv.put("folder_notebook_id", CursorUtils.getInt(cursor, "notebook_notebook_id"));
				cv.put("folder_name", "EWSRootFolder");
				cv.put("folder_parent_folder_id", -1l);
				cv.put("folder_just_created", 1);
				cv.put("folder_sync_status", SyncStatus.NON_SYNCED.ordinal());
				cv.put("folder_sync_status_before_lock", SyncStatus.NON_SYNCED.ordinal());
				db.insert("folder", null, cv);
				cursor.moveToNext();
			}

			cursor.close();
		}

		// Every folder with parent -1, including the Exchange task roots just inserted, gets
		// folder_external_hierarchy_sync_status set to NULL.
		ContentValues folderCV = new ContentValues();
		folderCV.putNull("folder_external_hierarchy_sync_status");
		folderCV.putNull("folder_external_hierarchy_sync_status");
		db.update("folder", folderCV, "folder_parent_folder_id = -1", null );
	}

	public void addNotebodyDescriptions(final SqlDatabase db) {
		String sql = "ALTER TABLE notebody ADD COLUMN notebody_descriptions TEXT DEFAULT NULL";

		db.execSQL(sql);
	}

	/**
	 * Existing notes receive the empty-string default because the column is NOT NULL.
	 */
	public void addNoteBodyHash(final SqlDatabase db) {
		String sql = "ALTER TABLE note ADD COLUMN note_body_hash STRING NOT NULL DEFAULT ''";

		db.execSQL(sql);
	}

	/**
	 * Static so it can run without an instance.
	 */
	public static void createNotebookTable(SqlDatabase db) {

		String sql = "CREATE TABLE notebook (" +
				"notebook_notebook_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				"notebook_external_password TEXT DEFAULT NULL, " +
				"notebook_external_url TEXT DEFAULT NULL, " +
				"notebook_external_user TEXT DEFAULT NULL, " +
				"notebook_created_date TEXT NOT NULL, " +
				"notebook_lastmod_date TEXT NOT NULL, " +
				"notebook_name TEXT NOT NULL, " +
				"notebook_sync_status INTEGER NOT NULL, " +
				/* Local notebook, network notebook */
				"notebook_type INTEGER NOT NULL);";

		db.execSQL(sql);
	}

	/**
	 * Base folder schema only; folder_is_user_call_update, the sharing columns, folder_class and
	 * the cloud-sync columns are added by migrations.
	 */
	public final void createFolderTable(SqlDatabase db) {

		String sql = "CREATE TABLE folder ("
				+ "folder_folder_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ "folder_parent_folder_id INTEGER, "
				+ "folder_external_hierarchy_sync_status TEXT DEFAULT NULL, "
				+ "folder_external_items_sync_status TEXT DEFAULT NULL, "
				+ "folder_notebook_id INTEGER NOT NULL, "
				+ "folder_name TEXT NOT NULL, "
				+ "folder_created_date TEXT NOT NULL, "
				+ "folder_lastmod_date TEXT NOT NULL, "
				+ "folder_external_id TEXT DEFAULT NULL, "
				+ "folder_external_change_key TEXT DEFAULT NULL, "
				// True to indicate that this folder just has been created
				+ "folder_just_created INTEGER NOT NULL, "
				// Folder sync status
				+ "folder_sync_status INTEGER, "
				// Sync state before trying to lock the folder
				+ "folder_sync_status_before_lock INTEGER);";

		db.execSQL(sql);
	}

	public final void createNotebodyTable(SqlDatabase db) {

		String sql = "CREATE TABLE notebody ("
				+ "notebody_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ "notebody_data BLOB, "
				+ "notebody_plain_text TEXT, "
				+ "notebody_note_id INTEGER);";

		db.execSQL(sql);
	}

	public final void createNoteTable(SqlDatabase db) {

		String sql = "CREATE TABLE note ("
				+ "note_note_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ "note_is_favorite INTEGER DEFAULT 0, "
				+ "note_location_lat REAL, "
				+ "note_location_lon REAL, "
				+ "note_location_name TEXT, "
				+ "note_note_body_id INTEGER, "
				+ "note_folder_id INTEGER, "

				+ "note_name TEXT, "
				+ "note_created_date TEXT NOT NULL, "
				+ "note_lastmod_date TEXT NOT NULL, "
				+ "note_external_id TEXT DEFAULT NULL, "
				+ "note_external_change_key TEXT DEFAULT NULL, "
				// True to indicate that this note just has been created
				+ "note_just_created INTEGER NOT NULL, "
				// Note sync status
				+ "note_sync_status INTEGER, "
				// Sync state before trying to lock the note
				+ "note_sync_status_before_lock INTEGER);";

		db.execSQL(sql);
	}

	/**
	 * Runs only from migrateToVersion10. It is created with trash, ownership, internal-id and
	 * custom-json columns already present, which the note table only gains through separate
	 * migrations.
	 */
	public final void createTaskTable(SqlDatabase db) {

		String sql = "CREATE TABLE task ("
				+ "task_task_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ "task_body TEXT, "
				+ "task_plain_text TEXT, "
				+ "task_folder_id INTEGER, "
				+ "task_importance INTEGER NOT NULL, "
				+ "task_task_status INTEGER NOT NULL, "
				+ "task_due_date TEXT, "
				+ "task_due_date_sorted TEXT NOT NULL, "
				+ "task_start_date TEXT, "
				+ "task_complete_date TEXT, "
				+ "task_is_reminder_set INTEGER NOT NULL, "
				+ "task_reminder_due_date TEXT, "

				+ "task_name TEXT, "
				+ "task_created_date TEXT NOT NULL, "
				+ "task_lastmod_date TEXT NOT NULL, "
				+ "task_external_id TEXT DEFAULT NULL, "
				+ "task_external_change_key TEXT DEFAULT NULL, "
				// True to indicate that this task just has been created
				+ "task_just_created INTEGER NOT NULL, "
				// Task sync status
				+ "task_sync_status INTEGER, "
				// Sync state before trying to lock the task
				+ "task_sync_status_before_lock INTEGER, "

				+ "task_in_trash INTEGER NOT NULL DEFAULT 0, "
				+ "task_prev_ext_folder_id TEXT DEFAULT NULL, "
				+ "task_order_id INTEGER, "
				+ "task_internal_id TEXT DEFAULT NULL, "
				+ "task_custom_json TEXT DEFAULT NULL, "
				+ "task_is_own INTEGER NOT NULL DEFAULT 1, "

				+ "task_reccurence INTEGER NOT NULL, "
				+ "task_reccurence_interval INTEGER, "
				+ "task_reccurence_days_of_week TEXT, "
				+ "task_reccurence_day_of_month INTEGER, "
				+ "task_reccurence_day_of_week_index INTEGER, "
				+ "task_reccurence_month INTEGER, "
				+ "task_reccurence_start_date TEXT, "
				+ "task_reccurence_end_date TEXT);";

		db.execSQL(sql);
	}

	public final void createAttachmentTable(SqlDatabase db) {

		String sql = "CREATE TABLE attachment ("
				+ "attachment_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ "attachment_internal_id TEXT, "
				+ "attachment_external_id TEXT, "

				+ "attachment_name TEXT, "
				+ "attachment_description TEXT, "
				// Path or uri where the file is located
				+ "attachment_location TEXT, "
				+ "attachment_type TEXT, "
				// Id of the note owning the attachment
				+ "attachment_note_id INTEGER);";

		db.execSQL(sql);
	}

	/**
	 * Left to subclasses; the shown code never calls it.
	 */
	public abstract long createNotebook(SqlDatabase db, AuthMethod authMethod, String notebookName, String serverUrl, Password password, String user, NBNotebook.Type notebookType);

	/**
	 * Only the base filter columns; sort direction, date, completion, priority, reminder, folder
	 * and class columns come from migrateToVersion10.
	 */
	public final void createSmartFolderTable(final SqlDatabase db) {

		String sql = "CREATE TABLE smart_folder ("
				+ "smart_folder_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ "smart_folder_name TEXT NOT NULL, "
				+ "smart_folder_sort_type INTEGER NOT NULL, "
				+ "smart_folder_filter_text TEXT DEFAULT NULL, "
				+ "smart_folder_filter_audio INTEGER NOT NULL, "
				+ "smart_folder_filter_image INTEGER NOT NULL, "
				+ "smart_folder_filter_video INTEGER NOT NULL, "
				+ "smart_folder_filter_document INTEGER NOT NULL, "
				+ "smart_folder_filter_fav INTEGER NOT NULL, "
				+ "smart_folder_filter_shared_by_me INTEGER NOT NULL, "
				+ "smart_folder_filter_share_with_me INTEGER NOT NULL);";

		db.execSQL(sql);
	}

	/**
	 * Both accessors delegate to dbHelper, the wrapper built in the constructor with this helper
	 * and dbVersion.
	 */
	@Override
	public SqlDatabase getReadableDatabase() {
		return dbHelper.getReadableDatabase();
	}

	@Override
	public SqlDatabase getWritableDatabase() {
		return dbHelper.getWritableDatabase();
	}
}
