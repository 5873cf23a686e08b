/*
 * Room data access for the CertificatePinningHost table, whose rows map to HostRecord: host, pin
 * source, pin version and row id. Insert and update use adapters built in the constructor that
 * share bindHostRecord for their first four parameters. The three lookups build a RoomSQLiteQuery
 * and pass it to queryHostRecords, which maps rows back through PinConverters. Writes run inside a
 * database transaction, and each write or query first asserts it is not inside a suspending
 * transaction.
 */
package solleno;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.solleno.CertificatePinningHostDao;

import cert.pinning.HostRecord;
import cert.pinning.PinConverters;

import com.lanrilor.storage.entity.PinSource;
import com.lanrilor.storage.entity.PinVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CertificatePinningHostDaoImpl implements CertificatePinningHostDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<HostRecord> __insertionAdapterOfHostRecord;

    // Converts PinSource and PinVersion to and from the integers stored in pin_source and
    // pin_version, in both directions.
    public final PinConverters __pinConverters = new PinConverters();

    public final EntityDeletionOrUpdateAdapter<HostRecord> __updateAdapterOfHostRecord;

    // One compiled DELETE reused across calls through acquire and release.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CertificatePinningHostDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHostRecord = new EntityInsertionAdapter<HostRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a row id of 0 into NULL, so SQLite assigns the next id: a new
                // record with id 0 gets a fresh id, while one carrying 7 is stored as 7. OR ABORT
                // makes a constraint clash throw.
                return "INSERT OR ABORT INTO `CertificatePinningHost` (`host`,`pin_source`,`pin_version`,`_id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final HostRecord entity) {
                bindHostRecord(statement, entity);
            }
        };
        this.__updateAdapterOfHostRecord = new EntityDeletionOrUpdateAdapter<HostRecord>(__db) {
            @Override
            public String createQuery() {
                // The record's own id is written back into _id, so the row keeps its id.
                return "UPDATE OR ABORT `CertificatePinningHost` SET `host` = ?,`pin_source` = ?,`pin_version` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final HostRecord entity) {
                bindHostRecord(statement, entity);
                // Index 5 is the WHERE clause's _id, after the four SET values; an id that matches
                // no row updates nothing and raises no error.
                statement.bindLong(5, entity.getRowId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CertificatePinningHost";
                return _query;
            }
        };
    }

    // Indexes 1 to 4 follow the column list: host, pin_source, pin_version, _id.
    private void bindHostRecord(final SupportSQLiteStatement statement, final HostRecord entity) {
        // Null fields are bound as SQL NULL, because bindString does not accept null.
        if (entity.getHost() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getHost());
        }
        // The converter returns an Integer that may be null; it is stored as NULL rather than
        // unboxed.
        final Integer _tmpPinSource = __pinConverters.pinSourceToInt(entity.getPinSource());
        if (_tmpPinSource == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, _tmpPinSource);
        }
        final Integer _tmpPinVersion = __pinConverters.pinVersionToInt(entity.getPinVersion());
        if (_tmpPinVersion == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, _tmpPinVersion);
        }
        // Bound as is; for insert the query's nullif then maps 0 to NULL.
        statement.bindLong(4, entity.getRowId());
    }

    public static List<Class<?>> getRequiredConverters() {
        // PinConverters is created directly in this class, so no converter instance has to be
        // supplied to the database.
        return Collections.emptyList();
    }

    @Override
    public long insert(final HostRecord hostRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; if the insert throws, setTransactionSuccessful is skipped
            // and endTransaction rolls back.
            final long _result = __insertionAdapterOfHostRecord.insertAndReturnId(hostRecord);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final HostRecord hostRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of changed rows that handle returns is ignored.
            __updateAdapterOfHostRecord.handle(hostRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public HostRecord findByHostname(final String hostname) {
        // lower() on both sides makes the match case-insensitive, so Example.COM finds
        // example.com; SQLite's lower folds only ASCII letters. A null hostname binds NULL, which
        // equals nothing, so the result is null.
        final String _sql = "SELECT * FROM CertificatePinningHost WHERE lower(host) = lower(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (hostname == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, hostname);
        }
        final List<HostRecord> _rows = queryHostRecords(_statement);
        // With several matches the first row the cursor returns is taken, and the query sets no
        // order.
        return _rows.isEmpty() ? null : _rows.get(0);
    }

    @Override
    public List<HostRecord> findByHostnames(final List<String> hostList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Unlike findByHostname, this match is case-sensitive. One placeholder is added per entry,
        // so three hosts give IN (?,?,?) bound at indexes 1 to 3.
        _stringBuilder.append("SELECT * FROM CertificatePinningHost WHERE host IN (");
        final int _inputSize = hostList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : hostList) {
            if (_item == null) {
                // A null entry binds NULL, which matches nothing in IN, so it adds no row.
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return queryHostRecords(_statement);
    }

    @Override
    public List<HostRecord> getAll() {
        final String _sql = "SELECT * FROM CertificatePinningHost";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return queryHostRecords(_statement);
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally only after it ends, so the
        // statement returns for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Runs the query and maps every row; the statement is released afterwards.
    private List<HostRecord> queryHostRecords(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed and the cursor is not copied; it stays open until
        // finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws.
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfPinSource = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_source");
            final int _cursorIndexOfPinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_version");
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final List<HostRecord> _result = new ArrayList<HostRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpHost = _cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost);
                // NULL integers become null before conversion, so PinConverters decides what a
                // missing pin source or version maps to.
                final Integer _tmpPinSourceValue = _cursor.isNull(_cursorIndexOfPinSource) ? null : _cursor.getInt(_cursorIndexOfPinSource);
                final PinSource _tmpPinSource = __pinConverters.pinSourceFromInt(_tmpPinSourceValue);
                final Integer _tmpPinVersionValue = _cursor.isNull(_cursorIndexOfPinVersion) ? null : _cursor.getInt(_cursorIndexOfPinVersion);
                final PinVersion _tmpPinVersion = __pinConverters.pinVersionFromInt(_tmpPinVersionValue);
                final HostRecord _item = new HostRecord(_tmpHost, _tmpPinSource, _tmpPinVersion);
                // The row id is not a constructor argument, so it is set afterwards; later updates
                // rely on it to target this row.
                _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both cursor and statement are freed in finally, even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
