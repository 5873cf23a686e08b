package com.lanrilor.sdk.context;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.lanrilor.storage.PreferenceErrorListener;

import sdk.prefs.PendingPreferenceChanges;
import sdk.prefs.PreferenceChange;
import sdk.prefs.PreferenceDbOperation;
import sdk.prefs.SdkContextHolder;

import app.concurrent.TaskQueueManager;

import app.db.schema.PerAppDataUsageTable;
import app.db.schema.PerAppDataUsageTempTable;
import app.util.Logger;

import app.util.ReportAdapterUtil;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * SharedPreferences backed by the secure preferences content provider.
 * <p>
 * All rows of the table chosen by the mode are loaded into an in-memory cache on a background queue;
 * reads wait until that load has finished. Edits are committed to the content provider in a single batch
 * and then applied to the cache.
 */
public class SecurePreferences implements SharedPreferences, ChangeObserver, SDKContext.State.StateChangeListener
{
    public static final int MODE_SDK = 1;

    public static final int MODE_APP = 2;

    public static final int MODE_CREDENTIAL = 3;

    public static final int MODE_PER_APP_USAGE = 4;

    public static final int MODE_PER_APP_USAGE_ALT = 5;

    public static final int MODE_CLEAR_PREFERENCES = 6;

    public static String AUTHORITY;

    public static final String NAME = "SecurePreferences";

    public static final String TAG = SecurePreferences.class.getSimpleName();

    static
    {
        // Sets priority -1 for the queue that loadData is submitted to under NAME.
        TaskQueueManager.getInstance().setPriority(NAME, -1);
    }

    @Deprecated
    public static final String LEGACY_SEPARATOR = ";/";

    // synchronization object

    public ReadWriteLock lock;

    // loading synchronization object

    public CountDownLatch loadLatch;

    // SDK settings content Uri

    public Uri sdkUri = null;

    // the current mode

    public int mode;

    // the content URI

    public Uri uri;

    // SDK android context

    public Context context;

    // handler for dispatching listener callbacks on UI thread

    public Handler handler;

    // category name

    public String category = null;

    // projection columns, will normally be all

    public String[] projection = new String[] {"settingsKey", "settingsValue"};

    // preference change listeners

    public final WeakHashMap<OnSharedPreferenceChangeListener, Object> listeners = new WeakHashMap<>();

    // cached key-value pairs loaded from the content provider

    public final Map<String, String> cache = new LinkedHashMap<>();

    // pending in-memory changes layered over the cache

    public final PendingPreferenceChanges store = new PendingPreferenceChanges();

    // local pending operations

    public final LinkedList<PreferenceDbOperation> pendingOperations = new LinkedList<>();

    // app settings content Uri

    public Uri appUri = null;

    // credential content Uri

    public Uri credentialUri = null;

    // per app data usage content Uri

    public Uri perAppUsageUri = null;

    // per app data usage temp Uri

    public Uri perAppUsageTempUri = null;

    public Uri clearPreferencesUri = null;


    /**
     * This constructor only sets the lock and registers listeners. Context, mode and uri stay
     * unset until initialize runs, so reads and edits need it first.
     */
    @Keep
    public SecurePreferences()
    {
        lock = new ReentrantReadWriteLock();
        SdkContextHolder.getContext().getStateManager().registerListener((SDKContext.State.StateChangeListener) this);
        SdkContextHolder.getContext().getStateManager().registerListener((ChangeObserver) this);
    }


    /**
     * Create a new SharedPreferences instance
     *
     * @param mode    The mode which must be one of the MODE_ constants of {@link SecurePreferences}
     * @param context The SDK Android context
     */
    public SecurePreferences(int mode, Context context)
    {
        this(mode, context, new ReentrantReadWriteLock());
    }


    /**
     * Create a new SharedPreferences instance with a category name.
     *
     * @param mode     The mode to use, see notes on {@link SecurePreferences#SecurePreferences(int, Context)}
     * @param context  The SDK Android context
     * @param category the category name
     */
    public SecurePreferences(int mode, Context context, @Nullable String category)
    {
        this.category = category;
        initialize(context, mode, new ReentrantReadWriteLock());
    }


    /**
     * Create a new SharedPreferences instance that synchronizes on the given read/write lock.
     *
     * @param mode The mode to use, see notes on {@link SecurePreferences#SecurePreferences(int, Context)}
     * @param context The SDK Android context
     * @param lock The lock or shared lock object
     */
    public SecurePreferences(int mode, Context context, ReadWriteLock lock)
    {
        // Passing one lock to several instances makes their reads and edits wait on each other.
        initialize(context, mode, lock);
    }


    /**
     * Load all rows of the table into the cache and release the load latch.
     */
    private void loadData()
    {
        lock.writeLock().lock();
        try
        {
            readAllRows();
        }
        finally
        {
            // The latch is released in finally after unlocking, so waiting readers are freed even
            // if readAllRows throws. They then see whatever rows were loaded before the failure.
            lock.writeLock().unlock();
            if(loadLatch != null)
            {
                loadLatch.countDown();
            }
        }
    }


    /**
     * Notify each listener that the key changed
     *
     * @param listeners the list of listeners
     * @param key       the key value
     */
    private void notifyListeners(List<OnSharedPreferenceChangeListener> listeners, String key)
    {
        for(OnSharedPreferenceChangeListener listener: listeners)
        {
            if(listener != null) listener.onSharedPreferenceChanged(this, key);
        }
    }


    /**
     * Wait for the initial load of the cache to finish. An error is reported if the wait took 2 seconds or more.
     */
    public void waitForDataLoad()
    {
        try
        {
            if(loadLatch != null)
            {
                long startMillis = System.currentTimeMillis();
                loadLatch.await();
                long endMillis = System.currentTimeMillis();
                long delay = endMillis - startMillis;
                // The 2000 ms threshold only reports an error after the wait has ended. The read
                // is not aborted.
                if(delay >= 2000)
                {
                    ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.SQLCIPHER_LOADING_DELAY, "WaitForDataLoad takes longer than usual. Total time taken: " + delay + " ms");
                }
            }
        }
        catch(InterruptedException e)
        {
            // After an interrupt the wait goes on until the load has finished, so the caller never
            // reads a partly filled cache; the interrupt flag is restored afterwards.
            Logger.error(TAG, "Waiting thread activated");
            waitForDataLoad();
            Thread.currentThread().interrupt();
        }
    }


    @Override
    public void onStateChanged(SDKContext.State state)
    {
        // Entering IDLE clears only the in-memory state. The provider rows stay, and nothing here
        // reloads them.
        if(state == SDKContext.State.IDLE)
        {
            clearAll();
        }
    }


    @Override
    public boolean contains(String key)
    {
        waitForDataLoad();

        lock.readLock().lock();
        try
        {
            // A pending change in the store takes precedence over the cache, so a pending removal
            // hides a key that is still cached.
            return store.isKeyPending(key) ? store.hasValue(key) : cache.containsKey(key);
        }
        finally
        {
            lock.readLock().unlock();
        }
    }


    /**
     * Add a set of editor operations to the pending store.
     *
     * @param operations The operations to add to the store
     * @param clear      flag to clear all content rows before applying the input operations
     */
    public void addOperations(Set<PreferenceChange> operations, boolean clear)
    {
        lock.writeLock().lock();
        try
        {
            store.apply(operations, clear);
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }


    /**
     * Commit the changes pending in the store.
     */
    @WorkerThread
    public void commitFromStore()
    {
        Set<PreferenceChange> changes = store.toChanges();
        mergeEditorOperations(changes, store.isCleared());
    }


    @Override
    public SharedPreferences.Editor edit()
    {
        return new SecurePreferenceEditor(this);
    }


    @NonNull
    public ContentProviderOperation.Builder buildDeleteOperation(String key)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        // The key is bound as a selection argument rather than concatenated into the selection.
        builder.withSelection("settingsKey =?", new String[] {key});
        return builder;
    }


    @NonNull
    public ContentProviderOperation.Builder buildInsertOperation(String key, String value)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
        builder.withValue("settingsKey", key);
        builder.withValue("settingsValue", value);
        return builder;
    }


    @Override
    public Map<String, String> getAll()
    {
        waitForDataLoad();

        lock.readLock().lock();
        try
        {
            return store.applyTo(cache);
        }
        finally
        {
            lock.readLock().unlock();
        }
    }


    @Override
    public boolean getBoolean(String key, boolean defValue)
    {
        String value = getRawValue(key);
        // Any stored text other than "true" (case ignored) gives false, not defValue.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }


    @Override
    public float getFloat(String key, float defValue)
    {
        String value = getRawValue(key);

        try
        {
            return value == null ? defValue : Float.parseFloat(value);
        }
        catch(NumberFormatException ex)
        {
            // A value that does not parse is reported as ClassCastException, the type-mismatch
            // exception the SharedPreferences getters use. Example: "3.5" read with getInt throws,
            // while a missing key returns defValue.
            throw new ClassCastException("can not cast to float");
        }
    }


    @Override
    public int getInt(String key, int defValue)
    {
        String value = getRawValue(key);

        try
        {
            return value == null ? defValue : Integer.parseInt(value);
        }
        catch(NumberFormatException ex)
        {
            throw new ClassCastException("can not cast to integer");
        }
    }


    @Override
    public long getLong(String key, long defValue)
    {
        String value = getRawValue(key);

        try
        {
            return value == null ? defValue : Long.parseLong(value);
        }
        catch(NumberFormatException ex)
        {
            throw new ClassCastException("can not cast to long");
        }
    }


    @Override
    public String getString(String key, String defValue)
    {
        String value = getRawValue(key);
        return value == null ? defValue : value;
    }


    @Override
    @Nullable
    public Set<String> getStringSet(String key, Set<String> defValues)
    {

        String value = getRawValue(key);

        // Both a missing value and an empty string return defValues unchanged.
        if(TextUtils.isEmpty(value))
        {
            return defValues;
        }
        // stays the default if the array can't be parsed; a failure while reading elements keeps those read so far
        Set<String> stringSet = defValues;
        try
        {
            JSONArray jsonArray = new JSONArray(value);
            stringSet = new LinkedHashSet<>(jsonArray.length());
            for(int idx = 0; idx < jsonArray.length(); ++idx)
            {
                stringSet.add(jsonArray.getString(idx));
            }
        }
        catch(JSONException e)
        {
            Logger.errorWithThrowable(TAG, "could not parse string set into json array", e);
        }
        return stringSet;

    }


    @NonNull
    public ContentProviderOperation.Builder buildUpdateOperation(String key, String value)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri);
        builder.withSelection("settingsKey =?", new String[] {key});
        builder.withValue("settingsValue", value);
        return builder;
    }


    /**
     * Delete all rows from the local content URI.
     *
     * @return the number of rows deleted
     */
    public int deleteAllRows()
    {
        return context.getContentResolver().delete(uri, null, null);
    }


    /**
     * Read all rows from the local content URI
     */
    public void readAllRows()
    {
        Cursor cursor = queryAllRows();
        if(cursor != null)
        {
            try
            {
                if(cursor.moveToFirst())
                {
                    do
                    {
                        String key = cursor.getString(0);
                        String value = cursor.getString(1);
                        // Rows are cached in cursor order. A repeated key keeps the value of the
                        // last row.
                        cache.put(key, value);
                    }
                    while(cursor.moveToNext());
                }
            }
            finally
            {
                cursor.close();
            }
        }
    }


    /**
     * Query all rows from the local content URI. The result is entirely dependent on the specified mode.
     *
     * @return the Cursor result for the query, which must be closed by the caller
     */
    public Cursor queryAllRows()
    {
        return context.getContentResolver().query(uri, projection, null, null, null);
    }


    /**
     * Query a single row from the local content URI by local key. The result is entirely dependent on the specified mode.
     *
     * @return the Cursor result for the query, which must be closed by the caller
     */
    public Cursor queryRowByKey(String key)
    {
        return context.getContentResolver().query(uri, projection, "settingsKey=?", new String[] {key}, null);
    }


    /**
     * Clear all entries which includes the cache, pending operations, and entries that may be buffered in the store
     */
    public final void clearAll()
    {
        lock.writeLock().lock();
        try
        {
            // Clears memory only. No rows are deleted from the content provider.
            pendingOperations.clear();
            cache.clear();
            store.clear();
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }


    /**
     * Fetch the value for the associated key. If the key has pending changes in the store, the pending
     * value is returned.
     *
     * @param key the lookup key
     * @return the value, or null if there is none
     */
    public final String getRawValue(String key)
    {
        waitForDataLoad();

        lock.readLock().lock();
        try
        {
            return store.isKeyPending(key) ? store.getValue(key) : cache.get(key);
        }
        finally
        {
            lock.readLock().unlock();
        }
    }


    /**
     * Query a key's value directly from the content provider and put it into the cache.
     *
     * @param key the lookup key
     * @return the value, or null if there is none or the query failed
     */
    @Deprecated
    public String queryValue(String key)
    {
        // A missing database file is only reported, and the query still runs.
        if(!(context.getApplicationContext().getDatabasePath("awsdk.db")).exists())
        {
            ReportAdapterUtil.reportErrors(context.getApplicationContext(), PreferenceErrorListener.PreferenceErrorCode.SECURE_PREF_DB_UNAVAILABLE, "SDK DB does not exist while query for " + key);
        }

        String value = null;
        Cursor cursor = null;
        // The write lock is used because a found row is put into the cache.
        lock.writeLock().lock();
        try
        {
            cursor = queryRowByKey(key);
            if(cursor != null && cursor.moveToFirst())
            {
                value = cursor.getString(1);
                // The cache is keyed by the key column of the returned row.
                cache.put(cursor.getString(0), value);
            }
        }
        catch(Exception ex)
        {
            Logger.errorWithThrowable(TAG, "error while parsing the cursor in SecurePreferenceImpl", ex);
        }
        finally
        {
            lock.writeLock().unlock();
            if(cursor != null)
            {
                cursor.close();
            }
        }

        return value;
    }


    @Override
    public void onSdkAction(@NonNull SDKAction action, @Nullable final Map<String, Object> data)
    {
        switch(action)
        {
            case SDK_RESET:
                // An SDK reset drops the same in-memory state as the IDLE state change.
                clearAll();
                break;

            default:
                break;
        }
    }


    /**
     * Post a listener notification for each key whose operation changed a row.
     *
     * @param results   Results to be counted and iterated
     * @param keys      Each key representing a single operation on the ordinal identified in {@code results}
     * @param listeners The array of notification targets to call if notification is warranted
     * @return {@code false} if there are no results or no keys
     */
    public final boolean notifyChangedKeys(ContentProviderResult[] results, List<String> keys, List<OnSharedPreferenceChangeListener> listeners)
    {
        int resultCount = results.length;
        if(resultCount <= 0) return false;

        ContentProviderResult result;
        String key;
        for(int n = 0; n < resultCount; n++)
        {
            result = results[n];
            key = keys.get(n);
            // ContentProviderResult carries a uri for an insert and a count for an update or
            // delete. A delete that matched no rows still reports count 0, which is not null, so
            // its key is still notified.
            if((result.count != null) || (result.uri != null))
            {
                postNotifyListeners(listeners, key);
            }
        }

        // Returns true when any key was sent, even if no row changed. An empty results array
        // returns false before the loop.
        return !keys.isEmpty();
    }


    /**
     * Initialize the SecurePreferences instance with the provided mode.
     *
     * @param context The SDK Android context
     * @param mode    The mode that selects the content URI used for all data access and edits
     * @param lock    The lock or shared lock object
     */
    public final void initialize(Context context, int mode, ReadWriteLock lock)
    {
        this.mode = mode;
        this.context = context;
        this.lock = lock;
        SdkContextHolder.getContext().getStateManager().registerListener((SDKContext.State.StateChangeListener) this);
        SdkContextHolder.getContext().getStateManager().registerListener((ChangeObserver) this);
        // AUTHORITY is static and is overwritten by every instance with a value built from the
        // package name. Example: package "com.example.app" gives
        // "com.example.app.securepreferences".
        AUTHORITY = this.context.getPackageName() + ".securepreferences";
        this.sdkUri = Uri.parse("content://" + AUTHORITY).buildUpon().appendPath("sdkSettingsTable").build();
        this.appUri = Uri.parse("content://" + AUTHORITY).buildUpon().appendPath("appSettingsTable").build();
        this.credentialUri = Uri.parse("content://" + AUTHORITY).buildUpon().appendPath("credentialTable").build();
        this.perAppUsageUri = Uri.parse("content://" + AUTHORITY).buildUpon().appendPath("perAppDataUsageTable").build();
        this.clearPreferencesUri = Uri.parse("content://" + AUTHORITY).buildUpon().appendPath("clearSharedPreference").build();

        // The table classes get their static content URIs set again by every instance that
        // initializes.
        PerAppDataUsageTable.setContentUri(perAppUsageUri);

        this.perAppUsageTempUri = Uri.parse("content://" + AUTHORITY).buildUpon().appendPath("perAppDataUsageTempTable").build();
        PerAppDataUsageTempTable.setContentUri(perAppUsageTempUri);

        // resolveUri reads the URIs built above, so it must come after them. An unknown mode
        // throws here, before any load is queued.
        this.uri = resolveUri();
        // Must follow the uri assignment, because loadData queries uri.
        startLoadIfEmpty();
    }


    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        lock.writeLock().lock();
        try
        {
            // Listeners are held as weak keys, so registering one does not keep it alive. The null
            // value is never read.
            listeners.put(listener, null);
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }


    /**
     * Initiate a cache load from storage if the cache is empty
     */
    public final void startLoadIfEmpty()
    {
        int size = 0;

        lock.readLock().lock();
        try
        {
            size = cache.size();
        }
        finally
        {
            lock.readLock().unlock();
        }

        // A non-empty cache skips the load and keeps the earlier latch.
        if((size == 0) && (mode != MODE_CLEAR_PREFERENCES))
        {
            // The latch is created before the task is queued, so any read that starts after this
            // point waits for the load. MODE_CLEAR_PREFERENCES never loads, and if no load was
            // ever started the latch stays null and reads do not wait.
            loadLatch = new CountDownLatch(1);

            TaskQueueManager.getInstance().submitRunnable(NAME, this::loadData);
        }
    }


    /**
     * Push the given operations to the content provider and update the cache when the batch succeeds.
     * Pending operations are cleared after each commit attempt, whether it succeeds or not.
     *
     * @param operations the changes to commit or update
     * @param clear      whether to delete all rows and clear the cache first
     * @return {@code false} if the commit failed or produced no results, {@code true} otherwise
     */
    public boolean mergeEditorOperations(Set<PreferenceChange> operations, boolean clear)
    {
        // Stays true when nothing needs to be committed.
        boolean commited = true;

        // Waits outside the lock until the initial load has filled the cache, so this merge does
        // not run before it. loadData takes the same write lock.
        waitForDataLoad();

        Logger.debug(TAG, "mergeEditorOperations: operations=" + operations.size());

        lock.writeLock().lock();
        try
        {
            // the clear flag deletes every row of the content URI before the operations are applied

            if(clear)
            {
                Logger.debug(TAG, "mergeEditorOperations: clear requested; deleting everything in content " + uri);

                deleteAllRows();
                // A clear also discards operations queued earlier that have not been committed.
                pendingOperations.clear();
                cache.clear();
            }

            // Type 1 writes the value here and drops any earlier delete of the key. Type 2 drops
            // any earlier value and queues the key for removal. Example: put a=1, delete a, put
            // a=2 leaves {a=2} here and nothing in deletentes.
            LinkedHashMap<String, String> removentes = new LinkedHashMap<>(); // we use a map to combine inserts + updates in multiple steps
            LinkedList<String> deletentes = new LinkedList<>(); // keys to remove from the cache once the commit succeeds

            for(final PreferenceChange operation: operations)
            {
                switch(operation.type)
                {
                    // Type 2 is committed as a delete operation and type 1 as an insert by
                    // commitPendingOperations. Any other type is skipped.
                    case 2:
                        pendingOperations.add(new PreferenceDbOperation(operation.key, 2, null));
                        removentes.remove(operation.key);
                        deletentes.add(operation.key);
                        break;

                    case 1:
                        removentes.put(operation.key, operation.value);
                        deletentes.remove(operation.key);
                        pendingOperations.add(new PreferenceDbOperation(operation.key, 1, operation.value));
                        break;
                }
            }

            // With no operations, nothing is sent to the provider and commited stays true. This
            // holds even after a clear has already deleted every row.
            if(pendingOperations.size() > 0)
            {
                commited = commitPendingOperations();
                if(commited)
                {
                    // Values are put first and removals run second, so a key listed in both ends
                    // up removed from the cache.
                    cache.putAll(removentes);
                    for(String key: deletentes)
                    {
                        cache.remove(key);
                    }
                }
            }

            // This runs whether or not the commit succeeded.
            store.revert(operations, clear);
        }
        finally
        {
            lock.writeLock().unlock();
        }

        return commited;
    }


    /**
     * Synchronized so concurrent first calls create only one Handler.
     */
    public final synchronized Handler getHandler()
    {
        if(handler == null)
        {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }


    public final void postNotifyListeners(final List<OnSharedPreferenceChangeListener> listeners, String key)
    {
        // Notifications are posted to the main looper. They run on the main thread after the
        // caller has released the write lock.
        getHandler().post(() -> SecurePreferences.this.notifyListeners(listeners, key));
    }


    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        lock.writeLock().lock();
        try
        {
            listeners.remove(listener);
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }


    public final Uri resolveUri()
    {
        Uri resolved;
        switch(mode)
        {
            case MODE_APP:
            {
                resolved = appUri;
                break;
            }

            case MODE_CREDENTIAL:
            {
                resolved = credentialUri;
                break;
            }

            case MODE_PER_APP_USAGE:
            case MODE_PER_APP_USAGE_ALT:
            {
                resolved = perAppUsageUri;
                break;
            }

            case MODE_CLEAR_PREFERENCES:
            {
                resolved = clearPreferencesUri;
                break;
            }

            case MODE_SDK:
            {
                resolved = sdkUri;
                break;
            }

            default:
            {
                throw new UnsupportedOperationException("Invalid Mode");
            }
        }
        return resolved;
    }


    public final boolean commitPendingOperations()
    {
        boolean applied = false;

        lock.writeLock().lock();
        try
        {
            // build a single batch from all pending operations
            // before committing to storage

            ContentProviderResult[] results = null;
            // keys is filled in the same order as batch, so keys.get(n) names the operation behind
            // results[n] in notifyChangedKeys.
            int count = pendingOperations.size();
            ArrayList<ContentProviderOperation> batch = new ArrayList<>(count);
            ArrayList<String> keys = new ArrayList<>(count);
            ContentProviderOperation.Builder builder;
            String key;

            for(PreferenceDbOperation op: pendingOperations)
            {
                key = op.key;
                keys.add(key);
                switch(op.operation)
                {
                    case 1:
                        builder = buildInsertOperation(key, op.value);
                        break;

                    case 2:
                        builder = buildDeleteOperation(key);
                        break;

                    default:
                        // This exception is not caught here. The finally block still clears the
                        // pending operations and releases the lock before it reaches the caller of
                        // mergeEditorOperations.
                        throw new IllegalArgumentException("no such operation");
                }

                batch.add(builder.build());
            }

            results = context.getContentResolver().applyBatch(AUTHORITY, batch);

            // The listener keys are copied into a list while the write lock is held. The
            // main-thread callbacks then walk that snapshot rather than the WeakHashMap.
            applied = notifyChangedKeys(results, keys, new ArrayList<>(listeners.keySet()));
        }
        catch(OperationApplicationException | RemoteException ex)
        {
            Logger.errorWithThrowable(TAG, "syncDB: commit failed, operations=" + pendingOperations, ex);
        }
        finally
        {
            // Pending operations are dropped even when applyBatch throws, so a failed batch is not
            // retried on the next commit. The cache also stays unchanged, because
            // mergeEditorOperations only updates it when this returns true.
            pendingOperations.clear();
            lock.writeLock().unlock();
        }

        return applied;
    }
}
