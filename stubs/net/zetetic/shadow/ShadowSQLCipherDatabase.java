// Stand-in for SQLCipher's native library (libsqlcipher), which the served android-database-sqlcipher
// carries only for Android devices: a Robolectric shadow of net.sqlcipher.database.SQLiteDatabase
// that runs its statements on the host's SQLite (Robolectric's android.database.sqlite). The host's
// SQLite has no cipher, so the file itself is not encrypted here; as with SQLCipher, a database
// opens only with the key it was created with (a salted PBKDF2 hash of the key lies beside it).
// Registered in src/test/resources/robolectric.properties.
package net.zetetic.shadow;

import android.content.ContentValues;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@Implements(SQLiteDatabase.class)
public class ShadowSQLCipherDatabase {
    private static final int KEY_CHECK_ITERATIONS = 4000;

    @RealObject
    private SQLiteDatabase real;
    private android.database.sqlite.SQLiteDatabase db;

    /** A cursor of the host's SQLite as SQLCipher's cursor type. */
    private static final class Rows extends CursorWrapper implements net.sqlcipher.Cursor {
        Rows(android.database.Cursor cursor) {
            super(cursor);
        }
    }

    @Implementation
    protected void openDatabaseInternal(byte[] password, SQLiteDatabaseHook hook) {
        File file = new File(real.getPath());
        boolean existed = file.exists() && file.length() > 0;
        if (hook != null) {
            hook.preKey(real);
        }
        checkKey(file, existed, password == null ? new byte[0] : password);
        // Opened through the host's plain SQLite, so the key is never applied to the file itself.
        db = android.database.sqlite.SQLiteDatabase.openDatabase(file.getPath(), null,
                android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY);
        if (hook != null) {
            hook.postKey(real);
        }
    }

    /** Throws as SQLCipher does when an existing database is opened with another key. */
    private static void checkKey(File file, boolean existed, byte[] key) {
        File check = new File(file.getPath() + "-keycheck");
        try {
            // An existing database with no -keycheck record beside it opens with any key and gets
            // a new record for that key, where SQLCipher would reject a wrong key.
            if (existed && check.isFile()) {
                byte[] stored = Files.readAllBytes(check.toPath());
                byte[] salt = Arrays.copyOf(stored, 16);
                if (!MessageDigest.isEqual(Arrays.copyOfRange(stored, 16, stored.length), keyHash(key, salt))) {
                    throw new SQLiteException("file is not a database: " + file);
                }
                return;
            }
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] hash = keyHash(key, salt);
            // The record is the 16-byte salt followed by the 32-byte hash, 48 bytes in all.
            byte[] record = Arrays.copyOf(salt, salt.length + hash.length);
            System.arraycopy(hash, 0, record, salt.length, hash.length);
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(check.toPath(), record);
        } catch (IOException | GeneralSecurityException e) {
            throw new SQLiteException("cannot check the key of " + file, e);
        }
    }

    private static byte[] keyHash(byte[] key, byte[] salt) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.length == 0 ? new byte[32] : key, "HmacSHA256"));
        mac.update(salt);
        byte[] u = mac.doFinal(new byte[]{0, 0, 0, 1});
        byte[] t = u.clone();
        for (int i = 1; i < KEY_CHECK_ITERATIONS; i++) {
            u = mac.doFinal(u);
            for (int j = 0; j < t.length; j++) {
                t[j] ^= u[j];
            }
        }
        return t;
    }

    @Implementation
    protected boolean isOpen() {
        return db != null && db.isOpen();
    }

    @Implementation
    protected boolean isReadOnly() {
        return db.isReadOnly();
    }

    /**
     * Does nothing, and unlock below likewise, where SQLCipher takes and releases the database's
     * reentrant lock when locking is enabled.
     */
    @Implementation
    protected void lock() {
    }

    @Implementation
    protected void unlock() {
    }

    /**
     * Always false, and the journal mode is left as it is, where SQLCipher can switch the database
     * to WAL and report true.
     */
    @Implementation
    protected boolean enableWriteAheadLogging() {
        return false;
    }

    @Implementation
    protected int getVersion() {
        return db.getVersion();
    }

    @Implementation
    protected void setVersion(int version) {
        db.setVersion(version);
    }

    @Implementation
    protected void beginTransaction() {
        db.beginTransaction();
    }

    @Implementation
    protected void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Implementation
    protected void endTransaction() {
        db.endTransaction();
    }

    @Implementation
    protected boolean inTransaction() {
        return db.inTransaction();
    }

    @Implementation
    protected void close() {
        if (db != null) {
            db.close();
        }
    }

    @Implementation
    protected void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Implementation
    protected void execSQL(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    /** SQLCipher's own pragmas (cipher_migrate and the like) have nothing to do on a plain file. */
    @Implementation
    protected void rawExecSQL(String sql) {
        if (!sql.trim().toLowerCase(java.util.Locale.ROOT).matches("pragma\\s+(cipher|kdf|key|rekey)\\w*.*")) {
            db.execSQL(sql);
        }
    }

    @Implementation
    protected long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    @Implementation
    protected long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return db.insertOrThrow(table, nullColumnHack, values);
    }

    @Implementation
    protected long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflict) {
        return db.insertWithOnConflict(table, nullColumnHack, values, conflict);
    }

    @Implementation
    protected int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    @Implementation
    protected int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflict) {
        return db.updateWithOnConflict(table, values, whereClause, whereArgs, conflict);
    }

    @Implementation
    protected int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    @Implementation
    protected net.sqlcipher.Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                         String groupBy, String having, String orderBy) {
        return new Rows(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    @Implementation
    protected net.sqlcipher.Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                         String groupBy, String having, String orderBy, String limit) {
        return new Rows(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
    }

    @Implementation
    protected net.sqlcipher.Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                                         String groupBy, String having, String orderBy, String limit) {
        return new Rows(db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
    }

    @Implementation
    protected net.sqlcipher.Cursor rawQuery(String sql, String[] args) {
        return new Rows(db.rawQuery(sql, args));
    }

    /** Arguments bound as text, as SQLCipher binds an Object it has no other type for. */
    @Implementation
    protected net.sqlcipher.Cursor rawQuery(String sql, Object[] args) {
        String[] text = null;
        if (args != null) {
            text = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                text[i] = args[i] == null ? null : String.valueOf(args[i]);
            }
        }
        return new Rows(db.rawQuery(sql, text));
    }
}
