/*
 * Implements the failed-host DAO over a Room database with hand-bound SQLite statements. Writes
 * run inside a transaction that commits only when setTransactionSuccessful is reached before
 * endTransaction, so a thrown error rolls them back. Reads bind arguments into a pooled
 * RoomSQLiteQuery and map each cursor row to a SslPinningFailureHostRecord by column name. They
 * close the cursor and release the query in finally blocks.
 */
package app.velnefen;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SslPinningFailureHostDao_Impl implements SslPinningFailureHostDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<SslPinningFailureHostRecord> insertionAdapter;

    // Reusable DELETE statement shared across calls; each use must pair acquire with release.
    public final SharedSQLiteStatement deleteAllStatement;

    public SslPinningFailureHostDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SslPinningFailureHostRecord>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so the database picks the key for a new
                // record, while a non-zero id is stored as given; OR ABORT makes a constraint
                // clash throw and undo this statement.
                return "INSERT OR ABORT INTO `sslPinningFailureHostTable` (`hostName`,`port`,`_id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final SslPinningFailureHostRecord entity) {
                // A null host name is bound as SQL NULL rather than passed to bindString.
                if (entity.getHostName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getHostName());
                }
                statement.bindLong(2, entity.getPort());
                // Indexes 1 to 3 follow the column order hostName, port, _id in the insert text.
                statement.bindLong(3, entity.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sslPinningFailureHostTable";
                return _query;
            }
        };
    }

    @Override
    public long insert(final SslPinningFailureHostRecord sslPinningFailureHost) {
        // Room guard that fails when this blocking call is made from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id; if the insert throws, the transaction ends without being
            // marked successful and is rolled back.
            final long _result = insertionAdapter.insertAndReturnId(sslPinningFailureHost);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public SslPinningFailureHostRecord findHost(final String hostname, final int port) {
        final String _sql = "SELECT * FROM sslPinningFailureHostTable WHERE lower(hostName) = lower(?) AND port = ?";
        // Borrows a pooled query sized for two arguments; it must be released, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (hostname == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hostname);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, port);
        database.assertNotSuspendingTransaction();
        // The false and null arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final SslPinningFailureHostRecord _result;
            // Only the first row is read; with no ORDER BY, which of several case-variant matches
            // comes first is up to SQLite.
            if(_cursor.moveToFirst()) {
                final String _tmpHostName;
                if (_cursor.isNull(_cursorIndexOfHostName)) {
                    _tmpHostName = null;
                } else {
                    _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                }
                final int _tmpPort;
                _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                final long _tmpRecordId;
                _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                _result = new SslPinningFailureHostRecord(_tmpHostName,_tmpPort,_tmpRecordId);
            } else {
                // No row for this host and port yields null, as the interface's @Nullable allows.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query frees both resources even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SslPinningFailureHostRecord> getAllHosts() {
        final String _sql = "SELECT * FROM sslPinningFailureHostTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Capacity is the row count, and an empty table gives an empty list, never null.
            final List<SslPinningFailureHostRecord> _result = new ArrayList<SslPinningFailureHostRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SslPinningFailureHostRecord _item;
                final String _tmpHostName;
                if (_cursor.isNull(_cursorIndexOfHostName)) {
                    _tmpHostName = null;
                } else {
                    _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                }
                final int _tmpPort;
                _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                final long _tmpRecordId;
                _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                _item = new SslPinningFailureHostRecord(_tmpHostName,_tmpPort,_tmpRecordId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByIds(final List<Long> pendingEvents) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The placeholder count follows the list size; for example, ids [4, 7] produce "IN (?,?)".
        // For that reason the statement is compiled on each call rather than shared.
        _stringBuilder.append("DELETE FROM sslPinningFailureHostTable WHERE _id IN (");
        final int _inputSize = pendingEvents.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : pendingEvents) {
            // A null id binds NULL, which no row's _id equals in SQL, so it deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and handed back in finally after it
        // ends, so it is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    // No type converters are declared for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
