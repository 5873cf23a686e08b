/*
 * Names the columns and the table-creation SQL for the one table behind the key store;
 * SecureKeyStoreSpi reaches that table by appending TABLE_NAME to its content URI.
 */
package keystore2;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class KeyStoreSchema {
    public static final String COLUMN_ALIAS = "alias";
    public static final String COLUMN_CA_CERTIFICATES = "ca_certificates";
    public static final String COLUMN_ENTRY_TYPE = "entry_type";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_KEY_ALGORITHM = "key_algorithm";
    public static final String COLUMN_LEAF_CERTIFICATE = "leaf_certificate";
    public static final String COLUMN_PRIVATE_OR_SECRET_KEY = "private_or_secret_key";
    // Key, algorithm and certificate columns are nullable, so one row layout serves private key,
    // secret key and trusted certificate entries.
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS AWKeyStoreTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, alias TEXT NOT NULL,entry_type INTEGER NOT NULL,private_or_secret_key BLOB NULL,key_algorithm TEXT NULL,leaf_certificate BLOB NULL,ca_certificates BLOB NULL);";
    public static final String TABLE_NAME = "AWKeyStoreTable";
}
