/*
 * Holds the table name, column names and create statement for a table of host strings, where each
 * host is unique and non-null and gets an autoincrement id.
 */
package app.db.schema;

public class CertificatePinningHostTable {
  public static final String TABLE_NAME = "CertificatePinningHost";
  public static final String ID = "_id";
  public static final String HOST = "host";

  public static final String CREATE_TABLE_SQL = "create table "
          + TABLE_NAME +
          "("
          + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + HOST + " TEXT UNIQUE NOT NULL"
          + ");";
}
