/*
 * Defines the Room database behind UnSecureDB, with five tables: certificate pinning keys that
 * reference pinning hosts, SSL pinning failure times that reference failure hosts, and component
 * profiles. createOpenHelper gives a RoomOpenHelper a delegate that creates, drops and checks
 * schema version 11, and that turns on foreign keys each time the database opens.
 * createInvalidationTracker lists the same five tables so observers learn of changes. Each DAO
 * getter builds its DAO once per database instance, using double-checked locking on this.
 * clearAllTables empties every data table in one transaction, then checkpoints the WAL and
 * vacuums.
 */
package com.lanrilor.storage.databases;

import androidx.annotation.NonNull;
import app.solleno.CertificatePinningHostDao;
import solleno.CertificatePinningHostDaoImpl;
import app.solleno.CertificatePinningKeysDao;
import app.solleno.CertificatePinningKeysDaoImpl;
import com.lanrilor.sdkprofile.internals.ProfileDao;
import com.lanrilor.sdkprofile.internals.ProfileDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.velnefen.SslPinningFailureHostDao;
import app.velnefen.SslPinningFailureHostDao_Impl;
import app.velnefen.SslPinningFailureTimeDao;
import app.velnefen.SslPinningFailureTimeDao_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract members of UnSecureDB for this schema, and every DAO created here
 * receives this instance as its database.
 */
@SuppressWarnings({"unchecked", "deprecation", "Convert2Diamond"})
public final class UnSecureDB_Impl extends UnSecureDB {
    // Holds the CertificatePinningKeysDao that getRevocationStatusDao returns; it stays null until
    // that first call, and volatile lets threads on the lock-free path see the DAO only after it
    // is fully built.
    public volatile CertificatePinningKeysDao certificatePinningDao;

    // Holds the CertificatePinningHostDao that getCertificatePinningDao returns; it is null until
    // that getter first runs.
    public volatile CertificatePinningHostDao sslPinningFailureDao;

    // Holds the SslPinningFailureHostDao that getClientTlsAuthDao returns; it is null until that
    // getter first runs.
    public volatile SslPinningFailureHostDao pinningFailureTimeDao;

    // Holds the SslPinningFailureTimeDao that getSslPinningFailureDao returns; it is null until
    // that getter first runs.
    public volatile SslPinningFailureTimeDao sdkComponentProfileDao;

    // Holds the ProfileDao that getComponentProfileDao returns; it is null until that getter first
    // runs.
    public volatile ProfileDao sdkProfileDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate reports schema version 11. The first string passed after the delegate is
        // the same value that createAllTables writes into room_master_table, and RoomOpenHelper
        // checks the stored value against these on open to detect a schema that does not match.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CertificatePinningKeys` (`host_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `cert` BLOB, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`host_id`) REFERENCES `CertificatePinningHost`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CertificatePinningHost` (`host` TEXT NOT NULL, `pin_source` INTEGER, `pin_version` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sslPinningFailureHostTable` (`hostName` TEXT NOT NULL, `port` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Makes each (hostName, port) pair unique, so a second row with the same host and
                // port breaks the constraint.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sslPinningFailureHostTable_hostName_port` ON `sslPinningFailureHostTable` (`hostName`, `port`)");
                // Each failure time points at a failure host through hostId. With NO ACTION, and
                // with foreign keys on from onOpen, deleting a host that still has time rows
                // fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sslPinningFailureTimeTable` (`hostId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hostId`) REFERENCES `sslPinningFailureHostTable`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sdk_component_profiles` (`name` TEXT NOT NULL, `uuid` TEXT NOT NULL, `unique_key` TEXT NOT NULL, `version` INTEGER NOT NULL, `type` TEXT NOT NULL, `component` TEXT, `payloads` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table holds a single row with id 42, and INSERT OR REPLACE
                // overwrites it instead of adding a duplicate.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10825cbd91e93045d1398d18075e5d15')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `CertificatePinningKeys`");
                _db.execSQL("DROP TABLE IF EXISTS `CertificatePinningHost`");
                _db.execSQL("DROP TABLE IF EXISTS `sslPinningFailureHostTable`");
                _db.execSQL("DROP TABLE IF EXISTS `sslPinningFailureTimeTable`");
                _db.execSQL("DROP TABLE IF EXISTS `sdk_component_profiles`");
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // SQLite leaves foreign-key enforcement off for each new connection, so it is
                // turned on at every open. Without it the NO ACTION references would not be
                // enforced.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the invalidation tracker on this connection before user callbacks run,
                // so any writes they make can be observed.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsCertificatePinningKeys = new HashMap<String, TableInfo.Column>(4);
                // The Column arguments are the name, the SQL type, the not-null flag, the
                // primary-key position (0 means the column is not in the key) and the default
                // value, where null means no default.
                _columnsCertificatePinningKeys.put("host_id", new TableInfo.Column("host_id", "INTEGER", true, 0, null, 1));
                _columnsCertificatePinningKeys.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                // cert is the only nullable column in this table, matching the CREATE statement,
                // which omits NOT NULL for it.
                _columnsCertificatePinningKeys.put("cert", new TableInfo.Column("cert", "BLOB", false, 0, null, 1));
                // Primary-key position 1 marks _id as the whole primary key. Every table here
                // follows this pattern.
                _columnsCertificatePinningKeys.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCertificatePinningKeys = new HashSet<TableInfo.ForeignKey>(1);
                // Must match the CREATE clause exactly, including both NO ACTION rules. Changing
                // ON DELETE in only one place makes validation fail.
                _foreignKeysCertificatePinningKeys.add(new TableInfo.ForeignKey("CertificatePinningHost", "NO ACTION", "NO ACTION", Arrays.asList("host_id"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesCertificatePinningKeys = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCertificatePinningKeys = new TableInfo("CertificatePinningKeys", _columnsCertificatePinningKeys, _foreignKeysCertificatePinningKeys, _indicesCertificatePinningKeys);
                final TableInfo _existingCertificatePinningKeys = TableInfo.read(_db, "CertificatePinningKeys");
                // Any difference in columns, foreign keys or indices makes this comparison false.
                if (!_infoCertificatePinningKeys.equals(_existingCertificatePinningKeys)) {
                    // The message starts with the table name and, in parentheses, the entity
                    // class, followed by the Expected and Found descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "CertificatePinningKeys(com.lanrilor.storage.entity.CertificateRecord).\n"
                            + " Expected:\n" + _infoCertificatePinningKeys + "\n"
                            + " Found:\n" + _existingCertificatePinningKeys);
                }
                final HashMap<String, TableInfo.Column> _columnsCertificatePinningHost = new HashMap<String, TableInfo.Column>(4);
                _columnsCertificatePinningHost.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
                // pin_source is nullable and pin_version is not, which mirrors the CREATE
                // statement for CertificatePinningHost.
                _columnsCertificatePinningHost.put("pin_source", new TableInfo.Column("pin_source", "INTEGER", false, 0, null, 1));
                _columnsCertificatePinningHost.put("pin_version", new TableInfo.Column("pin_version", "INTEGER", true, 0, null, 1));
                _columnsCertificatePinningHost.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCertificatePinningHost = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCertificatePinningHost = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCertificatePinningHost = new TableInfo("CertificatePinningHost", _columnsCertificatePinningHost, _foreignKeysCertificatePinningHost, _indicesCertificatePinningHost);
                final TableInfo _existingCertificatePinningHost = TableInfo.read(_db, "CertificatePinningHost");
                if (!_infoCertificatePinningHost.equals(_existingCertificatePinningHost)) {
                    return new RoomOpenHelper.ValidationResult(false, "CertificatePinningHost(com.lanrilor.storage.entity.HostRecord).\n"
                            + " Expected:\n" + _infoCertificatePinningHost + "\n"
                            + " Found:\n" + _existingCertificatePinningHost);
                }
                final HashMap<String, TableInfo.Column> _columnsSslPinningFailureHostTable = new HashMap<String, TableInfo.Column>(3);
                _columnsSslPinningFailureHostTable.put("hostName", new TableInfo.Column("hostName", "TEXT", true, 0, null, 1));
                _columnsSslPinningFailureHostTable.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
                _columnsSslPinningFailureHostTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSslPinningFailureHostTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSslPinningFailureHostTable = new HashSet<TableInfo.Index>(1);
                // The expected index must be unique and cover hostName and then port, both
                // ascending, like the CREATE UNIQUE INDEX statement. A different column order
                // would fail validation.
                _indicesSslPinningFailureHostTable.add(new TableInfo.Index("index_sslPinningFailureHostTable_hostName_port", true, Arrays.asList("hostName", "port"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoSslPinningFailureHostTable = new TableInfo("sslPinningFailureHostTable", _columnsSslPinningFailureHostTable, _foreignKeysSslPinningFailureHostTable, _indicesSslPinningFailureHostTable);
                final TableInfo _existingSslPinningFailureHostTable = TableInfo.read(_db, "sslPinningFailureHostTable");
                if (!_infoSslPinningFailureHostTable.equals(_existingSslPinningFailureHostTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "sslPinningFailureHostTable(com.lanrilor.solleno.SSLPinningFailureHostRecord).\n"
                            + " Expected:\n" + _infoSslPinningFailureHostTable + "\n"
                            + " Found:\n" + _existingSslPinningFailureHostTable);
                }
                final HashMap<String, TableInfo.Column> _columnsSslPinningFailureTimeTable = new HashMap<String, TableInfo.Column>(3);
                _columnsSslPinningFailureTimeTable.put("hostId", new TableInfo.Column("hostId", "INTEGER", true, 0, null, 1));
                _columnsSslPinningFailureTimeTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsSslPinningFailureTimeTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSslPinningFailureTimeTable = new HashSet<TableInfo.ForeignKey>(1);
                // Mirrors the hostId foreign key to sslPinningFailureHostTable in the CREATE
                // statement.
                _foreignKeysSslPinningFailureTimeTable.add(new TableInfo.ForeignKey("sslPinningFailureHostTable", "NO ACTION", "NO ACTION", Arrays.asList("hostId"), Arrays.asList("_id")));
                final HashSet<TableInfo.Index> _indicesSslPinningFailureTimeTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSslPinningFailureTimeTable = new TableInfo("sslPinningFailureTimeTable", _columnsSslPinningFailureTimeTable, _foreignKeysSslPinningFailureTimeTable, _indicesSslPinningFailureTimeTable);
                final TableInfo _existingSslPinningFailureTimeTable = TableInfo.read(_db, "sslPinningFailureTimeTable");
                if (!_infoSslPinningFailureTimeTable.equals(_existingSslPinningFailureTimeTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "sslPinningFailureTimeTable(com.lanrilor.solleno.SSLPinningFailureTimeRecord).\n"
                            + " Expected:\n" + _infoSslPinningFailureTimeTable + "\n"
                            + " Found:\n" + _existingSslPinningFailureTimeTable);
                }
                final HashMap<String, TableInfo.Column> _columnsSdkComponentProfiles = new HashMap<String, TableInfo.Column>(8);
                _columnsSdkComponentProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSdkComponentProfiles.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                _columnsSdkComponentProfiles.put("unique_key", new TableInfo.Column("unique_key", "TEXT", true, 0, null, 1));
                _columnsSdkComponentProfiles.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsSdkComponentProfiles.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                // component is the only nullable column in sdk_component_profiles.
                _columnsSdkComponentProfiles.put("component", new TableInfo.Column("component", "TEXT", false, 0, null, 1));
                _columnsSdkComponentProfiles.put("payloads", new TableInfo.Column("payloads", "TEXT", true, 0, null, 1));
                _columnsSdkComponentProfiles.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSdkComponentProfiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSdkComponentProfiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSdkComponentProfiles = new TableInfo("sdk_component_profiles", _columnsSdkComponentProfiles, _foreignKeysSdkComponentProfiles, _indicesSdkComponentProfiles);
                final TableInfo _existingSdkComponentProfiles = TableInfo.read(_db, "sdk_component_profiles");
                if (!_infoSdkComponentProfiles.equals(_existingSdkComponentProfiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "sdk_component_profiles(com.lanrilor.sdkprofile.Profile).\n"
                            + " Expected:\n" + _infoSdkComponentProfiles + "\n"
                            + " Found:\n" + _existingSdkComponentProfiles);
                }
                // Reached only when all five tables matched their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "10825cbd91e93045d1398d18075e5d15", "56ab2c0dca22472cb85cb8944c2ecb15");
        // The builder receives the context and database name from the configuration, plus the
        // RoomOpenHelper, which is how the delegate methods above get invoked.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CertificatePinningKeys","CertificatePinningHost","sslPinningFailureHostTable","sslPinningFailureTimeTable","sdk_component_profiles");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Defers foreign-key checks until commit, so no delete fails midway on a NO ACTION
            // reference. The deferral ends with the transaction.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Child tables are emptied before their parents: keys before hosts, and failure times
            // before failure hosts.
            _db.execSQL("DELETE FROM `CertificatePinningKeys`");
            _db.execSQL("DELETE FROM `CertificatePinningHost`");
            _db.execSQL("DELETE FROM `sslPinningFailureTimeTable`");
            _db.execSQL("DELETE FROM `sslPinningFailureHostTable`");
            _db.execSQL("DELETE FROM `sdk_component_profiles`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits if setTransactionSuccessful was reached and rolls back
            // otherwise. The checkpoint and vacuum still run after a rollback.
            super.endTransaction();
            // A FULL checkpoint writes the WAL back into the main database file before VACUUM
            // rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the vacuum is skipped when a caller's
            // outer transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CertificatePinningKeysDao getRevocationStatusDao() {
        if (certificatePinningDao != null) {
            return certificatePinningDao;
        } else {
            synchronized(this) {
                if(certificatePinningDao == null) {
                    certificatePinningDao = new CertificatePinningKeysDaoImpl(this);
                }
                return certificatePinningDao;
            }
        }
    }

    @Override
    public CertificatePinningHostDao getCertificatePinningDao() {
        if (sslPinningFailureDao != null) {
            return sslPinningFailureDao;
        } else {
            synchronized(this) {
                if(sslPinningFailureDao == null) {
                    sslPinningFailureDao = new CertificatePinningHostDaoImpl(this);
                }
                return sslPinningFailureDao;
            }
        }
    }

    @Override
    public SslPinningFailureHostDao getClientTlsAuthDao() {
        if (pinningFailureTimeDao != null) {
            return pinningFailureTimeDao;
        } else {
            synchronized(this) {
                if(pinningFailureTimeDao == null) {
                    pinningFailureTimeDao = new SslPinningFailureHostDao_Impl(this);
                }
                return pinningFailureTimeDao;
            }
        }
    }

    @Override
    public SslPinningFailureTimeDao getSslPinningFailureDao() {
        if (sdkComponentProfileDao != null) {
            return sdkComponentProfileDao;
        } else {
            synchronized(this) {
                if(sdkComponentProfileDao == null) {
                    sdkComponentProfileDao = new SslPinningFailureTimeDao_Impl(this);
                }
                return sdkComponentProfileDao;
            }
        }
    }

    @Override
    public ProfileDao getComponentProfileDao() {
        if (sdkProfileDao != null) {
            return sdkProfileDao;
        } else {
            synchronized(this) {
                if(sdkProfileDao == null) {
                    sdkProfileDao = new ProfileDaoImpl(this);
                }
                return sdkProfileDao;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CertificatePinningKeysDao.class, CertificatePinningKeysDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CertificatePinningHostDao.class, CertificatePinningHostDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SslPinningFailureHostDao.class, SslPinningFailureHostDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SslPinningFailureTimeDao.class, SslPinningFailureTimeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ProfileDao.class, ProfileDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
