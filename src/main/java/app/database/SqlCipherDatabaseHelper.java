/*
 * Opens the encrypted SQLCipher database "awsdk.db" at schema version 12. On first use it creates
 * the whole schema; on older databases it applies each missing version step in order. The
 * constructor gives the hook its context and loads the native libraries before any open. Around
 * keying, the nested hook turns off cipher memory security and then picks the cipher compatibility
 * mode from a version stored in SharedPreferences. The helper methods run schema statements one by
 * one, log each result and rethrow the first failure, so the create or upgrade stops there.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;

import com.lanrilor.storage.SDKCertificateStore;

import sdk.prefs.SdkContextHolder;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;
import app.util.Logger;

import app.database.cipher.SqlCipherUtils;

public class SqlCipherDatabaseHelper extends SQLiteOpenHelper {

    public final static String TAG = "SqlCipherDatabaseHelper";

    // constants for pre-migration settings
    public final static String COPY_KEY_NAME = "awsdk_copy_key";
    public final static String DB_HASHCODE_KEY = "dbHashcode";
    public final static String BACKUP_FILE_NAME = "awsdk_backup.txt";

    // cipher versions: unless the stored version is the current one, the database is opened
    // in compatibility mode for the legacy version (SQLCipher 3.x)
    public final static int CIPHER_VERSION_CURRENT = 4;
    public final static int CIPHER_VERSION_LEGACY = 3;
    /**
     * postKey reads this key from "awsdk_preferences". A missing entry reads as -1, which is
     * handled like any other non-current version.
     */
    public final static String VERSION_PREF_KEY = "awsdk.db_sqlcipher_version";

    public SqlCipherDatabaseHelper(Context context, SqlCipherHook sqlCipherDatabaseHook) {
        // Schema version 12 is the target for onUpgrade. Raising it needs a new step in onUpgrade
        // and the same statements in onCreate, because new installs never run the upgrade steps.
        super(context, "awsdk.db", null, 12, sqlCipherDatabaseHook);

        // The context must be set here, before any open, because postKey dereferences it without a
        // null check.
        sqlCipherDatabaseHook.setContext(context);
        // The native SQLCipher libraries have to be loaded before the first database open.
        SqlCipherUtils.loadLibs(context);
    }


    /**
     * Runs the settings upgrade statements in array order. A failure is logged with its statement
     * and rethrown, so the statements after it are not run.
     */
    public void alterAppSettings(SQLiteDatabase db) {

        for (String sql : SettingsDatabaseSchema.UPGRADE_APP_SETTINGS_SQL) {

            try {

                db.execSQL(sql);
                Logger.debug(TAG, "alterAppSettings: sql success \"" + sql + "\"");

            } catch (SQLiteException e) {

                Logger.errorWithThrowable(TAG, "alterAppSettings: sql failure \"" + sql + "\"", e);
                throw e;
            }
        }
    }

    /**
     * Runs the same log-and-rethrow loop over the SCEP upgrade statements. Only the version 11
     * upgrade step calls it.
     */
    public final void alterScepInfoStore(SQLiteDatabase db) {

        for (String sql : ScepEnrollmentStore.UPGRADE_STATEMENTS) {

            try {

                db.execSQL(sql);
                Logger.debug(TAG, "alterSCEPInfoStore: sql success \"" + sql + "\"");

            } catch (SQLiteException e) {

                Logger.errorWithThrowable(TAG, "alterSCEPInfoStore: sql failure \"" + sql + "\"", e);
                throw e;
            }
        }
    }


    /**
     * The statement is declared outside the try so the catch can log it. The index has no IF NOT
     * EXISTS, so a second run on the same database throws; onCreate and the version 10 step each
     * call it once on their own path.
     */
    public final void createCategoryIndex(SQLiteDatabase db) {

        String sql = null;
        try {

            sql = "CREATE INDEX idx_name_category on appSettingsTable(settingsCategory);";
            db.execSQL(sql);
            Logger.debug(TAG, "createAppSettingsIndexes: sql success \"" + sql + "\"");

        } catch (SQLiteException e) {

            Logger.errorWithThrowable(TAG, "createAppSettingsIndexes: sql failure \"" + sql + "\"", e);
            throw e;
        }
    }

    /**
     * Shared by onCreate and the version 5 upgrade step, so both paths end up with the same key
     * indexes.
     */
    public void createAppSettingsIndexes(SQLiteDatabase db) {

        for (String sql : SettingsDatabaseSchema.CREATE_KEY_INDEX_SQL) {

            try {

                db.execSQL(sql);
                Logger.debug(TAG, "createAppSettingsIndexes: sql success \"" + sql + "\"");

            } catch (SQLiteException e) {

                Logger.errorWithThrowable(TAG, "createAppSettingsIndexes: sql failure \"" + sql + "\"", e);
                throw e;
            }
        }
    }


    /**
     * One hook instance is passed to the superclass. Its context stays null until the helper
     * constructor sets it.
     */
    public static class SqlCipherHook implements SQLiteDatabaseHook {

        public Context context;

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void postKey(SQLiteDatabase sqLiteDatabase) {

            SharedPreferences preferences = context.getSharedPreferences("awsdk_preferences", Context.MODE_PRIVATE);
            // Example: a stored value of -1 enables version 3 compatibility and stores 3. A stored
            // 3 only enables compatibility. A stored 4 changes nothing.
            int currentMode = preferences.getInt(VERSION_PREF_KEY, -1);

            // if we aren't already using the current cipher, we need compatibility mode
            if (currentMode != CIPHER_VERSION_CURRENT) {

                sqLiteDatabase.rawExecSQL("PRAGMA cipher_compatibility = " + CIPHER_VERSION_LEGACY + ";");

                // record the legacy cipher version
                if (currentMode != CIPHER_VERSION_LEGACY) {
                    // apply() writes the preference asynchronously, so the write is not done when
                    // this method returns.
                    preferences.edit().putInt(VERSION_PREF_KEY, CIPHER_VERSION_LEGACY).apply();
                }
            }
        }

        @Override
        public void preKey(SQLiteDatabase sqLiteDatabase) {

            // Runs before the key is applied, so the setting is in place before any encrypted page
            // is read.
            sqLiteDatabase.execSQL("PRAGMA cipher_memory_security = OFF;");
        }
    }

    /**
     * Builds the version 12 schema directly. The SCEP table comes from CREATE_TABLE_SQL rather
     * than the legacy statement plus the version 11 alteration, and no clipboard table is created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create settings table for sdk
        db.execSQL("create table sdkSettingsTable(_id INTEGER PRIMARY KEY AUTOINCREMENT , settingsKey TEXT NOT NULL  UNIQUE,settingsValue TEXT NOT NULL );");
        // create settings table for app settings
        db.execSQL("CREATE TABLE appSettingsTable(_id INTEGER PRIMARY KEY AUTOINCREMENT , settingsCategory TEXT DEFAULT 'app', settingsKey TEXT NOT NULL, settingsValue TEXT, UNIQUE(settingsCategory, settingsKey) ON CONFLICT REPLACE);");
        //add indexes to appSettingsTable
        createAppSettingsIndexes(db);
        //add index settingsCategory to appSettingsTable
        createCategoryIndex(db);
        // create credentials table
        db.execSQL("create table credentialTable(_id INTEGER PRIMARY KEY AUTOINCREMENT , settingsKey TEXT NOT NULL  UNIQUE,settingsValue TEXT NOT NULL );");
        //create data usage table
        db.execSQL("create table perAppDataUsageTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, dateTime TEXT NOT NULL, bundleID TEXT NOT NULL, totalDataUsage NUMERIC NOT NULL, wifiUsage NUMERIC DEFAULT 0, cellularUsage NUMERIC DEFAULT 0,roamingUsage NUMERIC DEFAULT 0,dataSentStatus TEXT NOT NULL);");
        //create data usage temporary table
        db.execSQL("create table perAppDataUsageTempTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, dateTime TEXT NOT NULL, bundleID TEXT NOT NULL, totalDataUsage NUMERIC NOT NULL, wifiUsage NUMERIC DEFAULT 0, cellularUsage NUMERIC DEFAULT 0,roamingUsage NUMERIC DEFAULT 0);");
        //create AW keystore table
        db.execSQL("CREATE TABLE IF NOT EXISTS AWKeyStoreTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, alias TEXT NOT NULL,entry_type INTEGER NOT NULL,private_or_secret_key BLOB NULL,key_algorithm TEXT NULL,leaf_certificate BLOB NULL,ca_certificates BLOB NULL);");
        //create sdk certificate store table
        db.execSQL(SDKCertificateStore.CREATE_TABLE_SQL);
        //create sdk certificate usage store table
        db.execSQL(SDKCertificateStore.CREATE_USAGE_TABLE_SQL);
        // create scep enrollment info table
        db.execSQL(ScepEnrollmentStore.CREATE_TABLE_SQL);
        // create profiles table
        db.execSQL("CREATE TABLE sdk_profiles(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, uuid TEXT NOT NULL, unique_key TEXT NOT NULL, version INTEGER NOT NULL, type TEXT NOT NULL, component TEXT, payloads TEXT NOT NULL)");
        // create profile payload index
        db.execSQL("CREATE INDEX profile_configuration_category ON sdk_profiles ( type, component )");
    }

    /**
     * Each block runs when the jump from oldVersion to newVersion crosses its version. Example:
     * old 4 to new 12 runs the blocks for 5 through 12 and skips those for 2 and 3. Old 1 to new
     * 12 skips the clipboard creation because newVersion is not below 6.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2 && newVersion >= 2) {
            db.execSQL("create table perAppDataUsageTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, dateTime TEXT NOT NULL, bundleID TEXT NOT NULL, totalDataUsage NUMERIC NOT NULL, wifiUsage NUMERIC DEFAULT 0, cellularUsage NUMERIC DEFAULT 0,roamingUsage NUMERIC DEFAULT 0,dataSentStatus TEXT NOT NULL);");
            db.execSQL("create table perAppDataUsageTempTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, dateTime TEXT NOT NULL, bundleID TEXT NOT NULL, totalDataUsage NUMERIC NOT NULL, wifiUsage NUMERIC DEFAULT 0, cellularUsage NUMERIC DEFAULT 0,roamingUsage NUMERIC DEFAULT 0);");
        }

        // the clipboard table only exists for versions 3 to 5; it is dropped again in version 6
        if (oldVersion < 3 && newVersion >= 3 && newVersion < 6) {
            db.execSQL("create table clipboardTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, clipMimeType TEXT NOT NULL, clipData TEXT NOT NULL, clipPackage TEXT NOT NULL );");
        }

        if(oldVersion < 5 && newVersion >= 5){
            alterAppSettings(db);
            createAppSettingsIndexes(db);
        }

        if(oldVersion < 6 && newVersion >= 6){

            // IF EXISTS matters because a jump from below 3 straight to 6 or later never creates
            // the clipboard table.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", "clipboardTable"));
        }
        // create AW keystore table
        if(oldVersion < 7 && newVersion >= 7){

            Logger.info(TAG, "creating keystore table ");
            // IF NOT EXISTS lets this statement run safely on a database that already has the
            // table.
            db.execSQL("CREATE TABLE IF NOT EXISTS AWKeyStoreTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, alias TEXT NOT NULL,entry_type INTEGER NOT NULL,private_or_secret_key BLOB NULL,key_algorithm TEXT NULL,leaf_certificate BLOB NULL,ca_certificates BLOB NULL);");
        }

        //added sdk certificate store
        //any existing certs in AWKeystore will be migrated to sdk cert store
        if(oldVersion < 8 && newVersion >= 8) {

            Logger.info(TAG, "creating Certificate table ");
            db.execSQL(SDKCertificateStore.CREATE_TABLE_SQL);
            db.execSQL(SDKCertificateStore.CREATE_USAGE_TABLE_SQL);
            // Only a preference flag is written here; this step copies no rows.
            SdkContextHolder.getContext().getSharedPreferences().edit().putBoolean("migrateSDKCertData", true).apply();

        }

        if(oldVersion < 9 && newVersion >= 9) {

            // create scep enrollment info table
            db.execSQL(ScepEnrollmentStore.CREATE_TABLE_SQL_LEGACY);
        }

        if(oldVersion < 10 && newVersion >= 10){
            // create index for settings category
            createCategoryIndex(db);
        }

        if(oldVersion < 11 && newVersion >= 11){
            // alter table
            alterScepInfoStore(db);
        }

        if(oldVersion < 12 && newVersion >= 12) {
            // create profiles table for sdk
            db.execSQL("CREATE TABLE sdk_profiles(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, uuid TEXT NOT NULL, unique_key TEXT NOT NULL, version INTEGER NOT NULL, type TEXT NOT NULL, component TEXT, payloads TEXT NOT NULL)");
            // Same index as in onCreate, so upgraded and freshly created databases match.
            db.execSQL("CREATE INDEX profile_configuration_category ON sdk_profiles ( type, component )");
        }
    }

}
