/*
 * Defines a table of per-certificate revocation records keyed by an alias and a subject, with
 * every other field stored as an integer. CREATE_TABLE_SQL already includes the role and
 * usage-policy-error columns. The two ALTER statements add those columns to a table that lacks
 * them, and running either on a table that already has the column fails.
 */
package app.db.schema;

public class RevocationStatusTable {
    public static final String TABLE_NAME = "RevocationStatus";
    public static final String ID = "_id";
    public static final String SHA1_ALIAS = "sha1Alias";
    public static final String SUBJECT = "subject";
    public static final String NEXT_UPDATE = "nextUpdate";
    public static final String REVOCATION_STATUS = "revocationStatus";
    public static final String NONCE_VERIFIED = "nonceVerified";
    public static final String RESPONSE_VERIFICATION = "responseVerification";
    public static final String RETRY_COUNT = "retryCount";
    public static final String ROLE = "role";
    public static final String USAGE_POLICY_ERRORS = "usagePolicyErrors";

    /**
     * Every column is NOT NULL with no default, so each insert must supply all nine values besides
     * the id, for example retryCount 0 and role 0.
     */
    public static final String CREATE_TABLE_SQL = "create table "
            + TABLE_NAME +
            "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SHA1_ALIAS + " TEXT NOT NULL, "
            + SUBJECT + " TEXT NOT NULL, "
            + NEXT_UPDATE + " INTEGER NOT NULL, "
            + REVOCATION_STATUS + " INTEGER NOT NULL,"
            + NONCE_VERIFIED + " INTEGER NOT NULL,"
            + RESPONSE_VERIFICATION + " INTEGER NOT NULL,"
            + RETRY_COUNT + " INTEGER NOT NULL,"
            + ROLE + " INTEGER NOT NULL, "
            + USAGE_POLICY_ERRORS + " INTEGER NOT NULL"
            + ");";

    /**
     * SQLite requires a non-null default when adding a NOT NULL column, so existing rows get 0
     * here.
     */
    public static final String ADD_ROLE_COLUMN_SQL = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + ROLE + " INTEGER NOT NULL DEFAULT 0;";

    public static final String ADD_USAGE_POLICY_ERRORS_COLUMN_SQL = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + USAGE_POLICY_ERRORS + " INTEGER NOT NULL DEFAULT 0;";
}
