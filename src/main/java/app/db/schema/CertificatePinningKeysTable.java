/*
 * Defines a table of key text rows, each tied to a host through an integer host id, with an
 * optional certificate blob.
 */
package app.db.schema;

public class CertificatePinningKeysTable {
  public static final String TABLE_NAME = "CertificatePinningKeys";
  public static final String ID = "_id";
  public static final String HOST_ID = "host_id";
  public static final String KEY = "key";
  public static final String CERT = "cert";

  public static final String CREATE_TABLE_SQL = "create table "
          + TABLE_NAME +
          "("
          + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + HOST_ID + " INTEGER NOT NULL,"
          + KEY + " TEXT NOT NULL,"
          + CERT + " BLOB"
          + ");";

  private static final String ADD_CERT_COLUMN_SQL =
      "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + CERT + " BLOB;";

  /**
   * Run on a table that lacks the cert column. On a table built by CREATE_TABLE_SQL the ALTER
   * fails in SQLite, since the column already exists.
   */
  public static final String[] UPGRADE_STATEMENTS = new String[]{ADD_CERT_COLUMN_SQL};
}
