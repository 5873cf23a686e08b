package compliance.task;

// Job 8: compliance enforcement: offline use is blocked without an online login or past the allowed offline period.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanrilor.core.compliance.ComplianceAction;
import com.lanrilor.core.compliance.ComplianceStatus;
import com.lanrilor.core.compliance.ComplianceTaskResult;
import com.lanrilor.core.compliance.R;

import compliance.ComplianceProcessor;
import compliance.NetworkUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineAccessComplianceTest {

    private long lastLogin;
    private long period = 600_000;
    private boolean loggedIn;

    private void assertBlocked(ComplianceTaskResult result, int message) {
        assertEquals(ComplianceStatus.NON_COMPLIANT, result.getStatus());
        assertEquals(ComplianceAction.BLOCK, result.getFailureAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(message), result.getUiString());
    }

    private static void assertCompliant(ComplianceTaskResult result) {
        assertEquals(ComplianceStatus.COMPLIANT, result.getStatus());
        assertNull(result.getFailureAction());
    }

    @Test
    public void offlineAccessIsLimited() {
        ComplianceProcessor.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        OfflineAccessTask task = OfflineAccessTask.create(new OfflineAccessTask.OfflinePolicy() {
            @Override public long getLastLoginTime() { return lastLogin; }
            @Override public long getMaxOfflinePeriod() { return period; }
            @Override public boolean isLoggedIn() { return loggedIn; }
            @Override public void setLastLoginTime(long time) { lastLogin = time; }
        });
        NetworkUtility.INSTANCE.setForcedState(2);
        try {
            assertBlocked(task.execute(), R.string.awsdk_login_connectivity_required);

            loggedIn = true;
            long before = System.currentTimeMillis();
            assertCompliant(task.execute());
            assertTrue("offline start recorded", lastLogin >= before);
            assertEquals(period, task.getIntervalMillis());

            lastLogin = System.currentTimeMillis() - period + 60_000;
            assertCompliant(task.execute());
            assertTrue(task.getIntervalMillis() > 0 && task.getIntervalMillis() <= 60_000);

            lastLogin = System.currentTimeMillis() - period;
            assertBlocked(task.execute(), R.string.awsdk_login_dialog_max_offline_period_done);

            period = 0;
            assertCompliant(task.execute());

            period = 600_000;
            NetworkUtility.INSTANCE.setForcedState(1);
            assertCompliant(task.execute());
            assertEquals("back online: the offline period starts afresh", 0, lastLogin);
            assertEquals(0, task.getIntervalMillis());
        } finally {
            NetworkUtility.INSTANCE.setForcedState(0);
        }
    }
}
