/*
 * Keeps one process-wide cache of open Database objects keyed by type and closes them when the SDK
 * goes idle. getInstance creates the singleton on first use, and its constructor registers it for
 * SDK state changes, so closing happens without callers asking. getDatabase fills the cache
 * lazily, while closeAll and deleteAllDatabases empty it. All three are synchronized on the
 * instance, so the map is not changed by two threads at once.
 */
package app.database2;

import android.content.Context;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.storage.databases.UnSecureDB;
import com.lanrilor.util.FileUtils;

import sdk.prefs.SdkContextHolder;

import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import app.util.Logger;


public final class DatabaseFactory implements SDKContext.State.StateChangeListener {

  public static final String TAG = "DataBaseFactory";
  public static DatabaseFactory instance;

  /**
   * Filled by getDatabase; after closeAll or deleteAllDatabases it is empty, so the next
   * getDatabase call asks Koin for an instance again.
   */
  public Map<Integer, Database> databases = new HashMap<>(1);

  public DatabaseFactory() {
    SdkContextHolder.getContext().getStateManager().registerListener(this);
  }

  public static synchronized DatabaseFactory getInstance() {

    if (instance == null) {
      instance = new DatabaseFactory();
    }

    return instance;
  }

  public synchronized void closeAll() {

    try {
      Logger.info(TAG, "Closing database as sdk state is idle");

      for (Database database : databases.values()) {
        database.close();
      }
    } finally {
      // Clearing in finally drops every entry even if a close throws, so no closed object stays
      // cached.
      databases.clear();
    }
  }

  @Override
  public void onStateChanged(SDKContext.State state) {
    if (state == SDKContext.State.IDLE) {
      closeAll();
    }
  }

  public synchronized void deleteAllDatabases(Context context) {

    try {
      for (Database database : databases.values()) {
        database.close();
      }
      UnSecureDB.clearInstance();
    } finally {
      // File removal runs in finally, so it happens even if a close or UnSecureDB.clearInstance() throws.
      // awsdk.db is overwritten before it is deleted; awsdk2.db is only deleted.
      File dbFile = context.getDatabasePath("awsdk.db");

      FileUtils.zeroizeFile(dbFile.getAbsolutePath(), dbFile.length());
      context.deleteDatabase("awsdk.db");
      context.deleteDatabase("awsdk2.db");

      databases.clear();
    }
  }

  public synchronized Database getDatabase(Context context, int type) {

    Database database = databases.get(type);

    if (database != null) {
      return database;
    }

    if (type == Database.DATABASE_TYPE_SECURE) {
      database = (Database) KoinJavaComponent.get(SqlCipherDatabase.class);
    } else {
      throw new RuntimeException("No database implementation was found.");
    }


    databases.put(type, database);

    return database;
  }
}
