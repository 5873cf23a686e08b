/*
 * Buffers SharedPreferences edits as PreferenceChange entries in insertion order, storing every
 * value as a string and string sets as JSON array text, then hands them to the owning
 * SecurePreferences. apply takes a snapshot and resets the buffer, registers the snapshot with the
 * preferences at once, and merges it on the "SecurePreferences" queue later. commit runs the merge
 * on that same queue, blocks for the result and reports failures through ReportAdapterUtil. The
 * editor's methods are synchronized on the editor, so buffer changes and the flush are serialized.
 */
package com.lanrilor.sdk.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.lanrilor.storage.PreferenceErrorListener;
import com.lanrilor.storage.databases.PreferenceException;

import sdk.prefs.PreferenceChange;
import sdk.prefs.SdkContextHolder;
import app.util.Logger;

import app.util.ReportAdapterUtil;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;

import app.concurrent.TaskQueueManager;

/**
 * Encrypted version of {@link SharedPreferences.Editor}.
 * Implemented as utility class to work in association with {@link SecurePreferences}
 */
public class SecurePreferenceEditor implements SharedPreferences.Editor {

    public static final String TAG = "SecurePreferenceEditor";
    public final SecurePreferences preferences;
    /**
     * Ordered list of pending changes.
     */
    public final LinkedHashSet<PreferenceChange> pendingChanges = new LinkedHashSet<>();
    /**
     * Flag to track a pending {@link #clear()} command
     */
    public boolean clearRequested = false;

    public SecurePreferenceEditor(SecurePreferences preferences) {
        this.preferences = preferences;
    }

    @VisibleForTesting
    public void runAsync(@NonNull Runnable runnable) {
        TaskQueueManager.getInstance().submitRunnable("SecurePreferences", runnable);
    }

    /**
     * Adds a new set operation to internal pending changes list.
     * Ensures only one change per key
     */
    public boolean addChange(String key, String value) {
        // When an equal change is already buffered, it is removed and re-added, so the new value
        // sits at the end of the order. For example, putString("a","1"), putInt("b",2),
        // putString("a","3") leaves b first and a=3 last.
        PreferenceChange operation = PreferenceChange.createSet(key, value);
        boolean added = pendingChanges.add(operation);
        if (!added) {
            pendingChanges.remove(operation);
            added = pendingChanges.add(operation);
        }
        return added;
    }

    /**
     * Adds given changes to change log and merges them with underlying preference file
     * using {@link TaskQueueManager}.
     */
    @Override
    public synchronized void apply() {
        // The copy is taken before clearing, so the queued merge works on its own set and later
        // edits cannot change it.
        final LinkedHashSet<PreferenceChange> operations = new LinkedHashSet<>(pendingChanges);
        final boolean clear = clearRequested;
        pendingChanges.clear();
        clearRequested = false;

        // Registered synchronously before the asynchronous merge is queued.
        preferences.addOperations(operations, clear);
        runAsync(() -> mergeChanges(operations, clear));
    }

    /**
     * Marks all preferences for removal on the next apply or commit.
     */
    @Override
    public synchronized SharedPreferences.Editor clear() {
        // Only sets a flag; the clear is carried out together with the buffered changes by the
        // next merge.
        clearRequested = true;
        return this;
    }

    /**
     * Adds given changes to change log and merges them with underlying preference file
     * using {@link TaskQueueManager} and returns the exit status.
     */
    @Override
    public synchronized boolean commit() {
        // commitChanges reads the live buffer and flag on the queue thread while this thread holds
        // the editor lock in get(); both are reset in the finally block only after the result
        // arrives.
        Callable<Boolean> commitTask = () -> commitChanges();
        try {
            boolean success = TaskQueueManager.getInstance().submitCallable("SecurePreferences", commitTask).get();
            if (!success) {
                Logger.error(TAG, "commit: merge failed");
                // After the general failure report, it adds at most one cause: no key manager, a
                // key manager without key data, or the app not being ready.
                if (SdkContextHolder.getContext().getContext() != null) {
                    Context context = SdkContextHolder.getContext().getContext().getApplicationContext();
                    PreferenceErrorListener.PreferenceErrorCode logCode = PreferenceErrorListener.PreferenceErrorCode.COMMIT_FAIL;
                    ReportAdapterUtil.reportErrors(context, logCode, "Commit: Merge Failed");
                    if (SdkContextHolder.getContext().getCryptoStore() == null) {
                        ReportAdapterUtil.reportErrors(context, logCode, "SDK Key manager is not initialized");
                    } else if (!SdkContextHolder.getContext().getCryptoStore().hasKeyData()) {
                        ReportAdapterUtil.reportErrors(context, logCode, "SDK DK missing");
                    } else if (!isAppReady()) {
                        ReportAdapterUtil.reportErrors(context, logCode, "App is not ready for commit");
                    }
                }
            }
            return success;
        } catch (InterruptedException | ExecutionException e) {
            // A PreferenceException raised by the merge is rethrown unwrapped; other failures are
            // logged, reported and end in false.
            if (e.getCause() instanceof PreferenceException) {
                throw (PreferenceException) e.getCause();
            } else {
                Logger.errorWithThrowable(TAG, "commit: merge failed with exception", e);
                if (SdkContextHolder.getContext().getContext() != null) {
                    Context context = SdkContextHolder.getContext().getContext().getApplicationContext();
                    PreferenceErrorListener.PreferenceErrorCode logCode = PreferenceErrorListener.PreferenceErrorCode.COMMIT_FAIL;
                    ReportAdapterUtil.reportErrors(context, logCode, "Commit Exception " + Log.getStackTraceString(e));
                }
            }
            return false;
        } finally {
            // Runs on every path, including the rethrow, so a failed commit discards the buffered
            // edits.
            pendingChanges.clear();
            clearRequested = false;
        }

    }

    public static boolean isAppReady() {
        // Only when state is not IDLE is the crypto store queried, and it must then be non-null.
        return SdkContextHolder.getContext().getState() != SDKContext.State.IDLE &&
                SdkContextHolder.getContext().getCryptoStore().hasKeyData();
    }

    /**
     * The operation to be performed on actual preference file using {@link TaskQueueManager}.
     */
    private void mergeChanges(LinkedHashSet<PreferenceChange> operations, boolean clear) {
        // apply returns nothing, so a failed merge is only logged.
        if (!preferences.mergeEditorOperations(operations, clear)) {
            Logger.error(TAG, "apply: merge failed");
        }
    }

    /**
     * The operation to commit the pending changes to the actual preference file
     */
    private Boolean commitChanges() throws Exception {
        return preferences.mergeEditorOperations(pendingChanges, clearRequested);
    }

    @Override
    public synchronized SharedPreferences.Editor putString(String key, String value) {
        addChange(key, value);
        return this;
    }

    @Override
    public synchronized SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        // The set is stored as JSON array text, with elements in the set's iteration order.
        JSONArray array = new JSONArray(values);
        final String jsonArrString = array.toString();
        addChange(key, jsonArrString);
        return this;
    }

    @Override
    public synchronized SharedPreferences.Editor putInt(String key, int value) {
        addChange(key, String.valueOf(value));
        return this;
    }

    @Override
    public synchronized SharedPreferences.Editor putLong(String key, long value) {
        addChange(key, String.valueOf(value));
        return this;
    }

    @Override
    public synchronized SharedPreferences.Editor putFloat(String key, float value) {
        addChange(key, String.valueOf(value));
        return this;
    }

    @Override
    public synchronized SharedPreferences.Editor putBoolean(String key, boolean value) {
        addChange(key, String.valueOf(value));
        return this;
    }

    @Override
    public synchronized SharedPreferences.Editor remove(String key) {
        PreferenceChange operation = PreferenceChange.createDelete(key);
        // A plain add: unlike addChange, an equal change already buffered keeps its position and
        // the new one is dropped.
        pendingChanges.add(operation);
        return this;
    }
}
