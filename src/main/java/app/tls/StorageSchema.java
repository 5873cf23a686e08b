/*
 * Names the SQLite table whose rows hold a certificate alias with the three
 * CertificateRenewalPolicy settings, and gives the statement that creates it.
 */
package app.tls;

import android.provider.BaseColumns;

/**
 * Table and column names of the client TLS authentication storage.
 */
public class StorageSchema {
    public static final String TABLE_NAME = "ClientTLSAuthStorageSchema";
    public static final String COLUMN_ALIAS = "alias";
    public static final String EMPTY_LABEL = "";
    public static final String EMPTY_NAME = EMPTY_LABEL;
    public static final String COLUMN_ROTATE_PERCENTAGE = "rotatePercentage";
    public static final String COLUMN_MIN_CERT_VALIDITY_PERIOD_MILLIS = "minCertValidityPeriodMillis";

    /**
     * UNIQUE(alias) ON CONFLICT REPLACE makes inserting an existing alias delete the old row and
     * write the new one, so each alias has at most one row.
     */
    public static final String CREATE_TABLE_SQL = "create table "
            + TABLE_NAME + "("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_ALIAS + " TEXT NOT NULL, "
            + "rotateCertB4ExpMillis INTEGER NOT NULL, "
            + COLUMN_MIN_CERT_VALIDITY_PERIOD_MILLIS + " INTEGER NOT NULL, "
            + COLUMN_ROTATE_PERCENTAGE + " INTEGER NOT NULL, "
            + "UNIQUE(" + COLUMN_ALIAS + ") ON CONFLICT REPLACE);";
}
