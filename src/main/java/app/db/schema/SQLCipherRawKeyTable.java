/*
 * Holds names and the create statement for a table of key text rows, each stamped with a timestamp
 * stored as text, plus one shared instance.
 */
package app.db.schema;

import androidx.annotation.NonNull;

public final class SQLCipherRawKeyTable {
    @NonNull
    public static final String TABLE_NAME = "SQLCipherRawKey";
    @NonNull
    public static final String ID = "_id";
    @NonNull
    public static final String KEY = "key";
    @NonNull
    public static final String TIMESTAMP = "timestamp";
    @NonNull
    public static final String CREATE_TABLE_SQL = "create table "
            + TABLE_NAME +
            "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY + " TEXT NOT NULL, "
            + TIMESTAMP + " TEXT NOT NULL"
            + ");";

    /**
     * Carries no state of its own, since the class has only static constants.
     */
    @NonNull
    public static final SQLCipherRawKeyTable INSTANCE = new SQLCipherRawKeyTable();
}
