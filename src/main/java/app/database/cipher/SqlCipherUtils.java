package app.database.cipher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import app.util.Logger;


/**
 * Utility class to facilitate the migration of data from the unencrypted DB to encrypted DB.
 * Idea is to create a new DB file which is encrypted and copy the tables and their contents from
 * the old DB into the newly created DB.
 *
 */
public final class SqlCipherUtils {
    public static final byte LINE_FEED = 10;
    public static final String PREFERENCES_NAME = "sqlcipher_preferences";
    public static final String TAG = "a";
    /**
     * Location of the ICU data file relative to the files directory.
     */
    public static final String ICU_DATA_PATH = File.separator + "icu" + File.separator + "icudt46l.dat";

    /**
     * Helper method for loading the libs needed for the sqlcipher library.
     *
     * @param context used to load the libraries.
     */
    public static synchronized void loadLibs(final Context context) {
        // The ICU file's existence is logged before and after loading, so the log shows whether
        // SQLiteDatabase.loadLibs created it.
        File icuFile = new File(context.getFilesDir().getAbsolutePath() + ICU_DATA_PATH);
        Logger.debugNoTag(TAG + "->loadLibs entered , icu file exist : " + icuFile.exists());
        SQLiteDatabase.loadLibs(context);
        Logger.debugNoTag(TAG + "->loadLibs exiting, icu file exist : " + icuFile.exists());
    }

    /**
     * Check to see if an older unencrypted database exists.
     *
     * @param context
     * @return true if the SDK was previously initialized with a non-encrypted DB
     */
    public static boolean hasLegacyDatabase(Context context) {
        // Only checks that the file is present. It does not open the file or tell whether it is
        // encrypted.
        return databaseExists(context, "awsdk.db");
    }

    /**
     * Helper method to hide the access to the DB which is within the Android system files.
     *
     * @param context application context
     * @param DBName  name of the database to check.
     */
    public static boolean databaseExists(Context context, String DBName) {
        return context.getDatabasePath(DBName).exists();
    }

    /**
     * Copies the tables and their contents from the plain SQLite DB into the given SQLCipher DB within a single
     * transaction. Every table except sqlite_sequence is dropped and recreated in the target before its rows are copied.
     *
     * @param context used to open the SQLite DB
     * @param sqliteDBName the plain text database to copy from.
     * @param cipherDB the encrypted DB that receives the data.
     */
    public static void copyDatabase(Context context, String sqliteDBName, SQLiteDatabase cipherDB) {
        final android.database.sqlite.SQLiteDatabase sqliteDb = openDatabase(context, sqliteDBName);
        try {
            // sqlite_master lists tables, indexes, views and triggers. Only rows of type table are
            // recreated below.
            final Cursor c = sqliteDb.query("sqlite_master", null, null, null, null, null, null);
            try {
                // All tables are copied inside one transaction on the target, so they are committed
                // together.
                cipherDB.beginTransaction();
                try {
                    while (c.moveToNext()) {
                        final String tableType = c.getString(c.getColumnIndex("type"));
                        final String tableName = c.getString(c.getColumnIndex("tbl_name"));

                        // sqlite_sequence is skipped because SQLite creates and maintains it itself and
                        // rejects CREATE TABLE for names starting with sqlite_.
                        if ("table".equals(tableType) && !"sqlite_sequence".equals(tableName)) {
                            // Dropping first lets the stored CREATE statement run even when the target already
                            // has that table, so a second run replaces it.
                            cipherDB.execSQL(String.format("DROP TABLE IF EXISTS %s;", tableName));
                            cipherDB.execSQL(c.getString(c.getColumnIndex("sql")));

                            final Cursor queryCursor = sqliteDb.query(tableName, null, null, null, null, null, null);
                            try {
                                copyTable(tableName, cipherDB, queryCursor);
                            } finally {
                                queryCursor.close();
                            }
                        }
                    }
                    cipherDB.setTransactionSuccessful();
                } finally {
                    cipherDB.endTransaction();
                }
            } finally {
                c.close();
            }
        } finally {
            sqliteDb.close();
        }
    }

    public static void copyTable(String tableName, SQLiteDatabase cipherDB, Cursor queryCursor) {

        // A cursor with no columns copies no rows.
        while (queryCursor.getColumnCount() > 0 && queryCursor.moveToNext()) {
            final ContentValues values = new ContentValues();
            String value;

            for (int i = 0; i < queryCursor.getColumnCount(); ++i) {
                // Blob values are copied as blobs. Every other value is read with getString and
                // inserted as text. A NULL column stays null.
                if (queryCursor.getType(i) == Cursor.FIELD_TYPE_BLOB) {
                    values.put(queryCursor.getColumnName(i), queryCursor.getBlob(i));
                    continue;
                }
                value = queryCursor.getString(queryCursor.getColumnIndex(queryCursor.getColumnName(i)));
                values.put(queryCursor.getColumnName(i), value);
            }

            cipherDB.insert(tableName, null, values);
        }
    }

    public static android.database.sqlite.SQLiteDatabase openDatabase(Context context, String cDBPath) {
        // The plain database is opened read-only, and the name is resolved under the app's
        // database directory.
        return android.database.sqlite.SQLiteDatabase.openDatabase(context.getDatabasePath(cDBPath).getAbsolutePath(),
                null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Helper method to handle loading of the DB using SQLCipher which encrypts the information when the SQLiteOpenHelper
     * provides over to it.
     * If opening fails, an existing ICU data file is deleted, the libraries are reloaded and the open is retried.
     */
    public static synchronized SQLiteDatabase openWritableDatabase(final Context context, final SQLiteOpenHelper sqLiteOpenHelper, final char[] password) {
        Logger.traceEnter(TAG + "->getWritableDatabase");
        // On SQLiteException the open is retried exactly once. If the retry also throws, that
        // exception reaches the caller.
        try {
            return sqLiteOpenHelper.getWritableDatabase(password);
        } catch (SQLiteException e)	{
            final File icuFile = new File(context.getFilesDir().getAbsolutePath() + ICU_DATA_PATH);
            Logger.debugNoTag(TAG + " : getWritableDatabase icuFile exists : " + icuFile.exists());
            // The ICU file is deleted and the libraries reloaded only when the file exists.
            // Otherwise the retry runs without reloading.
            if (icuFile.exists()) {
                Logger.debugNoTag(TAG +" : getWritableDatabase  deleting icuFile.");
                icuFile.delete();
                Logger.debugNoTag(TAG +" : getWritableDatabase trying to recover SQLiteDatabase.");
                SQLiteDatabase.loadLibs(context);
            }
            final SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase(password);
            return database;
        } finally {
            Logger.traceExit(TAG + "->getWritableDatabase");
        }
    }
}
