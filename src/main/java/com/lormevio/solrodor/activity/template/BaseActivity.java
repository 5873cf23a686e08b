package com.lormevio.solrodor.activity.template;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;

import app.asyncexec.AsyncExecutorTask;
import app.data.SolrodorDataManager;
import app.di.factories.FeedbackEventListener;
import app.feedback.KeyboardUtils;
import app.licensing.LicenceGate;
import app.notebook.folder.FolderController;
import app.sync2.ItemSyncDispatcher;

import com.lanrilor.integration.app.LockSafeActivity;
import com.lanrilor.notebook.R;
import com.cyneren.gd.file.FileSystemRepository;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.annotation.NonNull;

import javax.inject.Inject;

/**
 * Base for activities that run one background task at a time, optionally behind a blocking
 * progress dialog, and listen to the accelerometer while resumed.
 */
@Deprecated
public abstract class BaseActivity extends LockSafeActivity {


    @Inject
    @NonNull
    public SolrodorDataManager preferences;


    @Inject
    public LicenceGate authManager;

    /**
     * Reference to file repository
     */
    @Inject
    public FileSystemRepository fileRepository;

    @Inject
    public FolderController featureFlags;

    @Inject
    public ItemSyncDispatcher eventBus;
    
    public LocalBroadcastManager themeHelper;

    /**
     * Dialog for displaying when loading data that may block for a while
     */
    public Dialog progressDialog;

    public AsyncExecutorTask<Object, Runnable> pendingTask;


    public SensorManager sensorManager;

    @Inject
    public FeedbackEventListener sensorListener;

    @Override
    public void onAppReady(Bundle savedInstanceState) {
        super.onAppReady(savedInstanceState);
        themeHelper = LocalBroadcastManager.getInstance(this);
        applyActionBarStyle();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }


    @Override
    public void onAppPaused() {
        // The listener is registered only from onAppResumed until here, so every pause undoes the
        // registration made on the previous resume.
        sensorManager.unregisterListener(sensorListener);
        super.onAppPaused();
    }

    @Override
    public void onAppResumed() {
        super.onAppResumed();
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onAppStopped() {
        super.onAppStopped();
        // A still-running ProgressTask then finds no dialog to dismiss, but still runs its
        // post-action when it finishes.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Apply
     * support action bar style
     */
    public final void applyActionBarStyle() {
        TypedValue TypedValueThemeSupportedActionBar = new TypedValue();
        getTheme().resolveAttribute(
                com.vmware.ws1.wha.R.attr.windowActionBar,
                TypedValueThemeSupportedActionBar,
                true
                                   );
        // windowActionBar resolves to a boolean, and 0 means false. In that case the method
        // returns before getSupportActionBar is used.
        boolean supportActionBar =
                TypedValueThemeSupportedActionBar.data != 0;
        if (!supportActionBar) {
            return;
        }
        ActionBar actionBar = getSupportActionBar();

        Drawable drawable =
                getResources().getDrawable(R.drawable.bg_main);
        actionBar.setBackgroundDrawable(drawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(new StringBuilder(
                getString(R.string.app_name)));
    }

    /**
     * Run passed tasks with progress
     * Only one {@code runWithProgress} task could be executed at a time.
     * If another task is running nothing will happen.
     *
     * @param task       the first task
     * @param postAction the second task (post-action)
     * @param isProgress flag that show if progress dialog should be displayed
     */
    public synchronized void runWithProgress(Runnable task, Runnable postAction, boolean isProgress) {
        // A null task, or a call while another task is pending, is silently ignored. pendingTask
        // is cleared only in the tasks' onPostExecute.
        if (task != null && pendingTask == null) {
            pendingTask = isProgress ? new ProgressTask() : new SimpleTask();
            if (postAction != null) {
                // The post-action is passed as the second param and comes back from doInBackground
                // as the result.
                pendingTask.execute(task, postAction);
            } else {
                pendingTask.execute(task);
            }
        }
    }

    public void showDialogFragment(DialogFragment dialog) {
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The dialog's class name is its fragment tag, so two dialogs of the same class share one
        // tag.
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        int itemId = item.getItemId();
        if (itemId == android.R.id.home || itemId == com.vmware.ws1.wha.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Processes the runnable in background, optionally shows a progress dialog,
     * after runnable is finished runs another runnable in UI thread.
     */

    public class ProgressTask extends AsyncExecutorTask<Object, Runnable> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the user cannot close it while the task runs.
            progressDialog = new ProgressDialog(BaseActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setTitle(R.string.progress);
            progressDialog.show();

        }

        /**
         * params[0] must be a Runnable and is run here. The optional params[1] is only returned,
         * never run here.
         */
        @Override
        public Runnable doInBackground(Object... params) {
            ((Runnable) params[0]).run();
            if (params.length > 1) {
                return (Runnable) params[1];
            }
            return null;
        }

        @Override
        public void onPostExecute(Runnable runnable) {
            super.onPostExecute(runnable);
            // The dialog is dismissed only while it is still set; onAppStopped may have done so
            // already. The post-action runs either way.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (runnable != null) {
                runnable.run();
            }
            // Clearing this lets the next runWithProgress call start a new task.
            pendingTask = null;
        }
    }

    /**
     * Simple task that does not display any progress dialogs, but just process
     * the runnable and perform an optional post-action in UI thread
     */
    public class SimpleTask extends AsyncExecutorTask<Object, Runnable> {

        @Override
        public Runnable doInBackground(Object... params) {
            ((Runnable) params[0]).run();
            if (params.length > 1) {
                return (Runnable) params[1];
            }
            return null;
        }

        @Override
        public void onPostExecute(Runnable runnable) {
            super.onPostExecute(runnable);
            if (runnable != null) {
                runnable.run();
            }
            pendingTask = null;
        }
    }

    public void inject() {
        KeyboardUtils.hideActivityKeyboard(this);
    }
}
