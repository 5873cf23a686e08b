/*
 * Runs the sdk_component_profiles queries directly against a RoomDatabase. The constructor
 * prepares two entity adapters that share bindColumns for inserts and updates, plus two shared
 * delete statements that are compiled once and reused. Every method first asserts it is not inside
 * a suspending transaction. Each write runs in its own transaction that is marked successful only
 * after the statement returns, so an exception ends the transaction without that mark.
 * ProfileConverter turns Type and Component values into stored strings and back.
 */
package com.lanrilor.sdkprofile.internals;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrilor.sdkprofile.Profile;
import com.lanrilor.sdkprofile.ProfileConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ProfileDaoImpl implements ProfileDao {
    /**
     * Reports an empty list, since the converter this class needs is created directly as a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    public final RoomDatabase __db;

    /**
     * Inserts with INSERT OR ABORT, so a clashing _id aborts the statement with an error instead
     * of replacing the stored row.
     */
    public final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

    /**
     * Shared by every read and write, so stored type and component strings round-trip through one
     * mapping.
     */
    public final ProfileConverter converter = new ProfileConverter();

    /**
     * Updates a record matched by its _id, and its bind fills all nine placeholders of the UPDATE.
     */
    public final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

    /**
     * Compiled once and handed out by acquire; callers must release it so the next call can reuse
     * it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndComponent;

    public final SharedSQLiteStatement __preparedStmtOfDelete;

    /** Binds a record's columns to positions 1 to 8, in the insert's column order. */
    private void bindColumns(SupportSQLiteStatement stmt, Profile value) {
        // Null values go through bindNull instead of bindString. ProfileTable declares name, uuid
        // and unique_key NOT NULL, so a null there still fails the write at the table.
        if (value.getName() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getName());
        }
        if (value.getUuid() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getUuid());
        }
        if (value.getUniqueKey() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getUniqueKey());
        }
        // Version is a primitive and is always bound as a number, never as NULL.
        stmt.bindLong(4, value.getVersion());
        // Type is stored in the converter's string form, and a null result is bound as SQL NULL.
        final String _tmp = converter.typeToString(value.getType());
        if (_tmp == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = converter.componentToString(value.getComponent());
        if (_tmp_1 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, _tmp_1);
        }
        if (value.getPayloads() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getPayloads());
        }
        // Bound last: the insert's nullif(?, 0) placeholder, the update's new _id.
        stmt.bindLong(8, value.getId());
    }

    public ProfileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, letting SQLite choose the next
                // AUTOINCREMENT id. For example, a record with id 0 gets a new id, while one with
                // id 5 is stored under _id 5.
                return "INSERT OR ABORT INTO `sdk_component_profiles` (`name`,`uuid`,`unique_key`,`version`,`type`,`component`,`payloads`,`_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                bindColumns(stmt, value);
            }
        };
        this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
            @Override
            public String createQuery() {
                // Matches by primary key and rewrites every other column of the record.
                return "UPDATE OR ABORT `sdk_component_profiles` SET `name` = ?,`uuid` = ?,`unique_key` = ?,`version` = ?,`type` = ?,`component` = ?,`payloads` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                // Positions 1 to 8 are the SET values, so the record's id rewrites _id to itself.
                // Position 9 binds the same id for the WHERE clause, so a record with id 7 changes
                // only row 7.
                bindColumns(stmt, value);
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByTypeAndComponent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sdk_component_profiles WHERE lower(type) = lower(?) AND component = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sdk_component_profiles";
                return _query;
            }
        };
    }

    @Override
    public List<Profile> getProfiles(final Profile.Type type, final Profile.Component component) {
        final String _sql = "SELECT * FROM sdk_component_profiles WHERE lower(type) = lower(?) AND component = ?";
        // Takes a pooled query with room for two arguments; it goes back to the pool in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmpTypeArg = converter.typeToString(type);
        if (_tmpTypeArg == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmpTypeArg);
        }
        _argIndex = 2;
        final String _tmpComponentArg = converter.componentToString(component);
        if (_tmpComponentArg == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmpComponentArg);
        }
        // Throws when a suspending transaction is open, keeping this blocking read out of it.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, and a missing column
            // throws instead of reading the wrong field.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_key");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "component");
            final int _cursorIndexOfPayloads = CursorUtil.getColumnIndexOrThrow(_cursor, "payloads");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Sized to the row count so adding the rows needs no regrowth; no matches give an
            // empty list, never null.
            final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Profile _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final String _tmpUniqueKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
                    _tmpUniqueKey = null;
                } else {
                    _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                }
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final Profile.Type _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                // The stored string, possibly null, is turned back into a Type by the converter,
                // the inverse of the mapping used when binding.
                _tmpType = converter.stringToType(_tmp);
                final Profile.Component _tmpComponent;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfComponent)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfComponent);
                }
                _tmpComponent = converter.stringToComponent(_tmp_1);
                final String _tmpPayloads;
                if (_cursor.isNull(_cursorIndexOfPayloads)) {
                    _tmpPayloads = null;
                } else {
                    _tmpPayloads = _cursor.getString(_cursorIndexOfPayloads);
                }
                final long _tmpId;
                // The row's _id is kept, so records read here can be passed to update and will
                // match the same row.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item = new Profile(_tmpName,_tmpUuid,_tmpUniqueKey,_tmpVersion,_tmpType,_tmpComponent,_tmpPayloads,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteByTypeAndComponent(final Profile.Type type, final Profile.Component component) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndComponent.acquire();
        int _argIndex = 1;
        final String _tmp = converter.typeToString(type);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = converter.componentToString(component);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even after a failure, so the compiled statement
            // can serve the next call.
            __preparedStmtOfDeleteByTypeAndComponent.release(_stmt);
        }
    }

    @Override
    public int update(final Profile record) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows updated for this record, 0 when its _id is not
            // present.
            _total += __updateAdapterOfProfile.handle(record);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final Profile record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfProfile.insertAndReturnId(record);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<Long> insertAll(final List<Profile> records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfProfile.insertAndReturnIdsList(records);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
