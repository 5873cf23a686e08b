/*
 * Tests that an SDK clear-app-data event, turned into a WorkManager job by EventJobManager.runJob,
 * really runs and clears stored data. The startup InitializationProvider is first created with its
 * manifest meta-data, so WorkManager and the process lifecycle are set up before any job is
 * queued. The test then stores an enrolled anchor package name, posts the event as an intent, and
 * polls the job's WorkInfo until it finishes. Last, it checks that the job succeeded and that the
 * stored name was emptied.
 */
package app.notification2;

// The manifest's InitializationProvider sets up WorkManager at start: an SDK event becomes its worker's job and runs.

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventWorkRunsTest {

    @Test
    public void localClearEventRunsItsWorker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host creates the manifest's providers before the app runs, meta-data and all
        ProviderInfo startup = app.getPackageManager().getProviderInfo(
                new ComponentName(app, InitializationProvider.class), PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(InitializationProvider.class).create(startup);
        // A CREATED process lifecycle shows the provider's initializers actually ran from the
        // meta-data; without that step, getting WorkManager later would find no configuration.
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("awSdkEnrolledAnchorAppPkgName", "com.lanrilor.androidagent").apply();

        // as LanriLorSDKServiceIntentHelper.clearAppData sends it
        Intent clear = new Intent().putExtra("message_type", "clear_app_data")
                .putExtra("is_local_broadcast", true).putExtra("need_clear_appdata", true);
        WorkRequest request = EventJobManager.runJob(app, clear);

        WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        // The loop polls at most 200 times, 50 ms apart, which is about ten seconds. Each pass
        // idles the main looper so work posted there can advance, and the loop stops as soon as
        // the state is finished, whether succeeded, failed or cancelled.
        for (int i = 0; i < 200 && !info.getState().isFinished(); i++) {
            Thread.sleep(50);
            shadowOf(app.getMainLooper()).idle();
            info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // The cleared key reads back as an empty string rather than the null default, so the job
        // overwrites the value instead of removing the key.
        assertEquals("", prefs.getString("awSdkEnrolledAnchorAppPkgName", null));
    }
}
