/*
 * Feeds broadcasts through an anonymous AbstractSDKBroadcastReceiver. Each known message type must
 * be redirected to the app's SDK intent service and queued as a WorkManager job tagged with its
 * worker's class name. An unknown type must reach onUnhandledEvent instead. Job counts are read
 * before and after each broadcast, so jobs left in the same WorkManager by earlier tests do not
 * affect the result.
 */
package com.lanrilor.sdk;

// Anchor broadcasts: each SDK message becomes its worker's job (clear data, enrollment, check-in); others go to the app.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.lanrilor.event.AnchorAppCheckInEventWorker;
import com.lanrilor.event.ClearEventWorker;
import com.lanrilor.event.EnrolmentCompleteEventWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorBroadcastTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects, in arrival order, every intent the receiver hands back through onUnhandledEvent.
     */
    private final List<Intent> unhandled = new ArrayList<>();

    private final AbstractSDKBroadcastReceiver receiver = new AbstractSDKBroadcastReceiver() {
        @Override
        public void onUnhandledEvent(Intent intent) {
            unhandled.add(intent);
        }
    };

    /**
     * Counts all WorkInfos under the tag, whatever their state. get() blocks on the future until
     * the task executor has answered.
     */
    private int jobs(Class<?> worker) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(worker.getName()).get().size();
    }

    @Test
    public void messagesBecomeWorkerJobs() throws Exception {
        // WorkManager as androidx.startup starts it for the app; the jobs are only recorded (off the main thread, in order):
        // no worker runs here
        Configuration config = new Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor())
                .setExecutor(command -> { }).build();
        // WorkManager.initialize may succeed only once per process. Any IllegalStateException
        // other than the already-initialized one is rethrown, and String.valueOf turns a null
        // message into the text null so that contains cannot throw.
        try {
            WorkManager.initialize(app, config);
        } catch (IllegalStateException e) {
            // another test of this run may have set it up already
            if (!String.valueOf(e.getMessage()).contains("already initialized")) throw e;
        }
        int cleared = jobs(ClearEventWorker.class);
        int enrolled = jobs(EnrolmentCompleteEventWorker.class);
        int checkedIn = jobs(AnchorAppCheckInEventWorker.class);
        // Expected target class name: the receiver sets each handled intent's component to this
        // class under the app's package.
        String service = app.getPackageName() + ".LanriLorSDKIntentService";

        Intent clear = new Intent("com.lanrilor.sdk.BROADCAST").putExtra("message_type", "clear_app_data");
        // onReceive changes the passed intent itself, so the same object is inspected afterwards
        // for its component and extras.
        receiver.onReceive(app, clear);
        assertEquals(service, clear.getComponent().getClassName());
        assertTrue(clear.getBooleanExtra("need_clear_appdata", false));
        // With a default of true, this assertion passes only if the receiver wrote false into the
        // extra.
        assertFalse(clear.getBooleanExtra("is_local_broadcast", true));
        assertEquals(cleared + 1, jobs(ClearEventWorker.class));

        // No message_type extra is set here, so the receiver must derive enrollment_complete from
        // the action alone.
        Intent enrollment = new Intent(AbstractSDKBroadcastReceiver.ENROLL_COMPLETE_ACTION);
        receiver.onReceive(app, enrollment);
        assertEquals("enrollment_complete", enrollment.getStringExtra("message_type"));
        assertEquals(enrolled + 1, jobs(EnrolmentCompleteEventWorker.class));

        // This action comes from getBroadcastAction for the app, not from the fixed string used
        // for the clear message.
        Intent checkIn = new Intent(AbstractSDKBroadcastReceiver.getBroadcastAction(app)).putExtra("message_type", "anchor_app_check_in");
        receiver.onReceive(app, checkIn);
        assertEquals(service, checkIn.getComponent().getClassName());
        assertEquals(checkedIn + 1, jobs(AnchorAppCheckInEventWorker.class));
        assertTrue(unhandled.isEmpty());

        // For an unknown type the very same intent object, not a copy, must reach
        // onUnhandledEvent, and no job count is checked.
        Intent unknown = new Intent("com.lanrilor.sdk.PROFILE_BROADCAST_ACTION").putExtra("message_type", "no_such_event");
        receiver.onReceive(app, unknown);
        assertEquals(1, unhandled.size());
        assertSame(unknown, unhandled.get(0));
    }
}
