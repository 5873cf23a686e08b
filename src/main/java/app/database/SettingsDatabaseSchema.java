/*
 * Collects table names, column names, SQL statements and selection strings for a SQLite settings
 * store with four tables, plus two database file names and two version numbers. The app settings
 * table keys rows by category and key, the SDK and credential tables by key alone, and the
 * clipboard table by row id only. UPGRADE_APP_SETTINGS_SQL rebuilds the app settings table to add
 * the category column while keeping its rows.
 */
package app.database;

public class SettingsDatabaseSchema {
    public static final String APP_SETTINGS_TABLE = "appSettingsTable";
    public static final String CLEAR_PREFERENCES_ACTION = "clearSharedPreference";
    public static final String COLUMN_CLIP_DATA = "clipData";
    public static final String COLUMN_CLIP_MIME_TYPE = "clipMimeType";
    public static final String COLUMN_CLIP_PACKAGE = "clipPackage";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_SETTINGS_CATEGORY = "settingsCategory";
    public static final String COLUMN_SETTINGS_KEY = "settingsKey";
    public static final String COLUMN_SETTINGS_VALUE = "settingsValue";
    /**
     * With ON CONFLICT REPLACE, inserting an existing category and key pair deletes the old row
     * and adds the new one, so its _id changes. The category defaults to 'app', the same text as
     * DEFAULT_CATEGORY.
     */
    public static final String CREATE_APP_SETTINGS_SQL = "CREATE TABLE appSettingsTable(_id INTEGER PRIMARY KEY AUTOINCREMENT , settingsCategory TEXT DEFAULT 'app', settingsKey TEXT NOT NULL, settingsValue TEXT, UNIQUE(settingsCategory, settingsKey) ON CONFLICT REPLACE);";
    public static final String CREATE_CATEGORY_INDEX_SQL = "CREATE INDEX idx_name_category on appSettingsTable(settingsCategory);";
    /**
     * An array holding one statement, unlike the category index string above.
     */
    public static final String[] CREATE_KEY_INDEX_SQL = {"CREATE INDEX idx_name_key on appSettingsTable(settingsKey);"};
    /**
     * The key is UNIQUE with no conflict clause, so a duplicate insert fails under SQLite's
     * default ABORT instead of replacing the row.
     */
    public static final String CREATE_SDK_SETTINGS_SQL = "create table sdkSettingsTable(_id INTEGER PRIMARY KEY AUTOINCREMENT , settingsKey TEXT NOT NULL  UNIQUE,settingsValue TEXT NOT NULL );";
    public static final String CREDENTIAL_TABLE = "credentialTable";
    public static final String DATABASE_NAME = "awsdk.db";
    public static final String DATABASE_NAME_V2 = "awsdk2.db";
    public static final int DATABASE_VERSION = 12;
    public static final int DATABASE_VERSION_OLD = 11;
    public static final String DEFAULT_CATEGORY = "app";
    /**
     * A String.format pattern whose %s takes the table name.
     */
    public static final String DROP_TABLE_SQL_FORMAT = "DROP TABLE IF EXISTS %s";
    public static final String SDK_SETTINGS_TABLE = "sdkSettingsTable";
    /**
     * Each ? is bound from the selection arguments in order, with category before key in the
     * combined form.
     */
    public static final String WHERE_CATEGORY = "settingsCategory = ?";
    public static final String WHERE_CATEGORY_AND_KEY = "settingsCategory = ? AND settingsKey = ?";
    public static final String WHERE_KEY = "settingsKey=?";
    /**
     * The caller supplies any % or _ wildcards inside the bound argument.
     */
    public static final String WHERE_KEY_LIKE = "settingsKey LIKE ?";
    /**
     * Order matters: the rename frees the name for the new table, and the copy keeps _id, key and
     * value while category takes its default 'app'. The old table is dropped last, once its rows
     * are copied.
     */
    public static final String[] UPGRADE_APP_SETTINGS_SQL = {"ALTER TABLE appSettingsTable RENAME TO tmp_appSettingsTable;", CREATE_APP_SETTINGS_SQL, "INSERT INTO appSettingsTable (_id, settingsKey, settingsValue) SELECT _id, settingsKey, settingsValue FROM tmp_appSettingsTable;", "DROP TABLE tmp_appSettingsTable;"};
    public static final String CLIPBOARD_TABLE = "clipboardTable";
    /**
     * Built only from constants, so the whole string is itself a compile-time constant, and every
     * clipboard column is NOT NULL.
     */
    public static final String CREATE_CLIPBOARD_TABLE_SQL = ("create table " + CLIPBOARD_TABLE + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " + "clipMimeType" + " TEXT NOT NULL, " + "clipData" + " TEXT NOT NULL, " + "clipPackage" + " TEXT NOT NULL " + ");");
    /**
     * Same shape as the SDK settings table, with a unique non-null key and a non-null value.
     */
    public static final String CREATE_CREDENTIAL_TABLE_SQL = ("create table " + CREDENTIAL_TABLE + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT , " + "settingsKey" + " TEXT NOT NULL  UNIQUE," + "settingsValue" + " TEXT NOT NULL " + ");");
}
