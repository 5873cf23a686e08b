/*
 * Implements CertificatePinningKeysDao over a RoomDatabase. The constructor builds the insert,
 * update and delete adapters and two reusable delete statements once. Each write runs in its own
 * transaction, marked successful only after the statement returns. Each query builds an IN list
 * with one placeholder per input, binds the inputs in order, maps cursor rows to new objects, and
 * closes the cursor and releases the query in finally.
 */
package app.solleno;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cert.pinning.CertificateRecord;

public final class CertificatePinningKeysDaoImpl implements CertificatePinningKeysDao {
    /**
     * Every adapter and shared statement below is bound to this database.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CertificateRecord> __insertionAdapterOfCertificateRecord;

    public final EntityDeletionOrUpdateAdapter<CertificateRecord> __deletionAdapterOfCertificateRecord;

    public final EntityDeletionOrUpdateAdapter<CertificateRecord> __updateAdapterOfCertificateRecord;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByHostId;

    public CertificatePinningKeysDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Builds the INSERT statement and binds one record's fields into it for each insert call.
        this.__insertionAdapterOfCertificateRecord = new EntityInsertionAdapter<CertificateRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL instead of 0 into _id, so a record whose id is still 0
                // does not insert 0 as its key. OR ABORT makes a constraint conflict fail the
                // statement with an error.
                return "INSERT OR ABORT INTO `CertificatePinningKeys` (`host_id`,`key`,`cert`,`_id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    CertificateRecord value) {
                // Bind indexes follow the column list: 1 host_id, 2 key, 3 cert, 4 _id.
                statement.bindLong(1, value.getHostKey());
                // A null pin or certificate is bound as SQL NULL explicitly, so the column is
                // stored as NULL.
                if (value.getPinText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPinText());
                }
                if (value.getCertificateData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, value.getCertificateData());
                }
                statement.bindLong(4, value.getRecordId());
            }
        };
        this.__deletionAdapterOfCertificateRecord = new EntityDeletionOrUpdateAdapter<CertificateRecord>(__db) {
            @Override
            public String createQuery() {
                // Deletes by primary key only; the record's other fields play no part.
                return "DELETE FROM `CertificatePinningKeys` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    CertificateRecord value) {
                statement.bindLong(1, value.getRecordId());
            }
        };
        this.__updateAdapterOfCertificateRecord = new EntityDeletionOrUpdateAdapter<CertificateRecord>(__db) {
            @Override
            public String createQuery() {
                // _id is set to its own value, so the row keeps its key; a record whose id matches
                // no row updates nothing.
                return "UPDATE OR ABORT `CertificatePinningKeys` SET `host_id` = ?,`key` = ?,`cert` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    CertificateRecord value) {
                statement.bindLong(1, value.getHostKey());
                if (value.getPinText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPinText());
                }
                if (value.getCertificateData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, value.getCertificateData());
                }
                statement.bindLong(4, value.getRecordId());
                // Index 5 is the WHERE _id and holds the same id as index 4.
                statement.bindLong(5, value.getRecordId());
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and hands it out through acquire; each
        // acquire must be paired with a release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CertificatePinningKeys";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByHostId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CertificatePinningKeys WHERE host_id = ?";
                return _query;
            }
        };
    }

    /**
     * Returns no converters because every column maps to long, String or byte[].
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final CertificateRecord cert) {
        // setTransactionSuccessful is reached only after the insert returns; endTransaction runs in
        // finally on every path, so a throwing insert reaches endTransaction without it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted row. A conflict under OR ABORT throws here, so
            // the transaction ends without being marked successful.
            final long _result = __insertionAdapterOfCertificateRecord.insertAndReturnId(cert);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final CertificateRecord cert) {
        // Same order as insert: setTransactionSuccessful only after the update succeeds, endTransaction
        // always in finally.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the rows affected: 1 when the _id matched, 0 otherwise.
            _total += __updateAdapterOfCertificateRecord.handle(cert);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final CertificateRecord cert) {
        // A Room guard checked before any database access, as in every method of this class, so
        // the DAO is not called from inside a suspending transaction on this thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the rows deleted: 1 when the record's _id exists, 0 otherwise.
            _total += __deletionAdapterOfCertificateRecord.handle(cert);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction and released after endTransaction in finally, so it is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows is not used because the interface method returns void.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int deleteByHostId(final long hostID) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHostId.acquire();
        int _argIndex = 1;
        // The id is bound to the single placeholder before the transaction starts. The same
        // statement is reused across calls, and each call overwrites its binding.
        _stmt.bindLong(_argIndex, hostID);
        __db.beginTransaction();
        try {
            // Returns the rows removed; for example, a host with three keys gives 3.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByHostId.release(_stmt);
        }
    }

    @Override
    public List<CertificateRecord> findByHostIds(final List<Long> hostIds) {
        // The SQL is built per call with one "?" per list entry. For example, ids [4, 7] give "...
        // IN (?,?)" with 4 bound at index 1 and 7 at index 2. An empty list gives "IN ()", which
        // SQLite accepts and which matches no row.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM CertificatePinningKeys WHERE host_id IN (");
        final int _inputSize = hostIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // Takes a pooled query object sized to the argument count; the release in finally returns
        // it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : hostIds) {
            // A null id is bound as SQL NULL, and NULL never equals a value in an IN test, so that
            // entry matches nothing.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        // With false, the cursor is used as returned rather than copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // before any row is read.
            final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_id");
            final int _cursorIndexOfPinText = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfCertificateData = CursorUtil.getColumnIndexOrThrow(_cursor, "cert");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // The list is presized to the cursor's row count.
            final List<CertificateRecord> _result = new ArrayList<CertificateRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CertificateRecord _item_1;
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                final String _tmpPinText;
                if (_cursor.isNull(_cursorIndexOfPinText)) {
                    _tmpPinText = null;
                } else {
                    _tmpPinText = _cursor.getString(_cursorIndexOfPinText);
                }
                final byte[] _tmpCertificateData;
                if (_cursor.isNull(_cursorIndexOfCertificateData)) {
                    _tmpCertificateData = null;
                } else {
                    _tmpCertificateData = _cursor.getBlob(_cursorIndexOfCertificateData);
                }
                // The constructor takes host id, pin and certificate but not the row id, which is
                // set right after from the _id column.
                _item_1 = new CertificateRecord(_tmpHostId,_tmpPinText,_tmpCertificateData);
                final long _tmpRecordId;
                _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                _item_1.setRecordId(_tmpRecordId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CertificateRecord> findByPins(final List<String> pins) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // key is back-quoted because KEY is an SQLite keyword. Pins are compared exactly, and the
        // row mapping below matches findByHostIds.
        _stringBuilder.append("SELECT * FROM CertificatePinningKeys WHERE `key` IN (");
        final int _inputSize = pins.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : pins) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_id");
            final int _cursorIndexOfPinText = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfCertificateData = CursorUtil.getColumnIndexOrThrow(_cursor, "cert");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final List<CertificateRecord> _result = new ArrayList<CertificateRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CertificateRecord _item_1;
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                final String _tmpPinText;
                if (_cursor.isNull(_cursorIndexOfPinText)) {
                    _tmpPinText = null;
                } else {
                    _tmpPinText = _cursor.getString(_cursorIndexOfPinText);
                }
                final byte[] _tmpCertificateData;
                if (_cursor.isNull(_cursorIndexOfCertificateData)) {
                    _tmpCertificateData = null;
                } else {
                    _tmpCertificateData = _cursor.getBlob(_cursorIndexOfCertificateData);
                }
                _item_1 = new CertificateRecord(_tmpHostId,_tmpPinText,_tmpCertificateData);
                final long _tmpRecordId;
                _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                _item_1.setRecordId(_tmpRecordId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> findKeysByHostnames(final List<String> hostIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The join maps each host name to its host row and then to that host's key rows. A host
        // with several keys gives several strings, and a name with no host row gives none.
        _stringBuilder.append("SELECT `key` FROM CertificatePinningKeys JOIN CertificatePinningHost ON CertificatePinningHost._id=CertificatePinningKeys.host_id  WHERE host IN (");
        final int _inputSize = hostIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : hostIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the key column is selected, so each row is read from index 0; a NULL key
            // becomes a null entry in the list.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
                if (_cursor.isNull(0)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(0);
                }
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
