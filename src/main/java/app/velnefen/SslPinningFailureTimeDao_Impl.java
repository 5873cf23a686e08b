/*
 * Implements the failure-time DAO over Room with hand-bound statements. The constructor builds the
 * fixed DELETE queries once as shared statements that each call borrows, while deleteByIds
 * compiles new SQL each time because its placeholder count varies. Every write runs in a
 * transaction that commits only when setTransactionSuccessful precedes endTransaction.
 * findByHostId maps cursor rows to SSLPinningFailureTimeRecord by column name and frees the cursor
 * and pooled query in finally.
 */
package app.velnefen;

import solleno.SSLPinningFailureTimeRecord;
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
public final class SslPinningFailureTimeDao_Impl implements SslPinningFailureTimeDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<SSLPinningFailureTimeRecord> insertionAdapter;

    // One shared statement per fixed DELETE query; each use binds its arguments after acquire and
    // must release afterwards.
    public final SharedSQLiteStatement deleteByHostStatement;

    public final SharedSQLiteStatement deleteOlderStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public SslPinningFailureTimeDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SSLPinningFailureTimeRecord>(database) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif, letting the database assign the key; OR
                // ABORT turns a constraint clash into an exception.
                return "INSERT OR ABORT INTO `sslPinningFailureTimeTable` (`hostId`,`time`,`_id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final SSLPinningFailureTimeRecord entity) {
                // Argument order hostId, time, _id mirrors the column list in the insert text.
                statement.bindLong(1, entity.getHostId());
                statement.bindLong(2, entity.getTime());
                statement.bindLong(3, entity.getId());
            }
        };
        this.deleteByHostStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sslPinningFailureTimeTable WHERE hostId = ?";
                return _query;
            }
        };
        this.deleteOlderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sslPinningFailureTimeTable WHERE time <= ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sslPinningFailureTimeTable";
                return _query;
            }
        };
    }

    @Override
    public long insert(final SSLPinningFailureTimeRecord sslPinningFailureTimeRecord) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id; an exception here skips setTransactionSuccessful, so
            // endTransaction rolls the insert back.
            final long _result = insertionAdapter.insertAndReturnId(sslPinningFailureTimeRecord);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<SSLPinningFailureTimeRecord> findByHostId(final long hostID) {
        final String _sql = "SELECT * FROM sslPinningFailureTimeTable WHERE hostId = ?";
        // Pooled query with one argument slot, bound to the host id and released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, hostID);
        database.assertNotSuspendingTransaction();
        // Blocking query without cursor copy or cancellation signal; it runs on the calling
        // thread.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Every row for the host is returned in whatever order SQLite yields, since there is
            // no ORDER BY; no rows gives an empty list.
            final List<SSLPinningFailureTimeRecord> _result = new ArrayList<SSLPinningFailureTimeRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SSLPinningFailureTimeRecord _item;
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final long _tmpRecordId;
                _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                // Constructor arguments follow hostId, time, id, read by indexes looked up from
                // the column names, so the column order of SELECT * does not matter.
                _item = new SSLPinningFailureTimeRecord(_tmpHostId,_tmpTime,_tmpRecordId);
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
        _stringBuilder.append("DELETE FROM sslPinningFailureTimeTable WHERE _id IN (");
        final int _inputSize = pendingEvents.size();
        // One ? per id; for example, three ids produce "IN (?,?,?)". The statement is compiled
        // fresh because this count changes between calls.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : pendingEvents) {
            // A null entry binds NULL, which no _id equals, so it removes nothing while keeping
            // later indexes aligned.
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
    public int deleteByHostId(final long hostID) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByHostStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, hostID);
        database.beginTransaction();
        try {
            // executeUpdateDelete reports the number of rows deleted, which becomes the return
            // value, 0 when the host has no times.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // The shared statement goes back after the transaction closes, even when the delete
            // throws.
            deleteByHostStatement.release(_stmt);
        }
    }

    @Override
    public void deleteOlderThan(final long time) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteOlderStatement.acquire();
        int _argIndex = 1;
        // The cutoff is bound as a long and compared with <=, so a row whose time equals it is
        // deleted too.
        _stmt.bindLong(_argIndex, time);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOlderStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in finally, like the other shared
        // deletes.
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

    // This DAO declares no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
