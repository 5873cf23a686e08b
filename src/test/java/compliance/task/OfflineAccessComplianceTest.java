/*
 * Drives OfflineAccessTask through forced network states and offline-access settings, and runs
 * OSVersionComplianceTask against a patched Build.VERSION.RELEASE. task() rewrites the SDK
 * settings in the Koin SDKDataModel and builds a new task over RestrictionOfflinePolicy, so each
 * call sees the latest values. assertBlocked and assertCompliant compare the status, the failure
 * action and the message. Both tests initialise ComplianceProcessor first and restore the global
 * state they change in finally blocks, so later tests start clean.
 */
package compliance.task;

// Compliance enforcement: offline use is blocked without an online login or past the allowed offline period;
// the OS version rule compares the device's release number.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Build;

import com.lanrilor.core.compliance.ComplianceAction;
import com.lanrilor.core.compliance.ComplianceStatus;
import com.lanrilor.core.compliance.ComplianceTaskResult;
import com.lanrilor.core.compliance.R;
import com.lanrilor.core.compliance.policymodel.Operators;
import com.lanrilor.core.compliance.task.OSVersionComplianceTask;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import compliance.ComplianceProcessor;
import compliance.NetworkUtility;
import compliance.RestrictionOfflinePolicy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineAccessComplianceTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    /**
     * The model is looked up once per test instance; task() writes the settings into it, and the
     * policy reads them from the same model.
     */
    private final SDKDataModel model = KoinJavaComponent.get(SDKDataModel.class);

    /**
     * The console's offline-access settings as the SDK applies them, read by the policy as RestrictionPolicies builds it. The SDK's
     * secure preferences cannot store here (their provider loads a class by a hidden name), so the offline start is not kept.
     */
    private OfflineAccessTask task(boolean enabled, long seconds) {
        // Both values go into the settings as text; seconds is the maximum period allowed offline.
        model.setSdkSettings("<wap-provisioningdoc id=\"p\" name=\"sdk\"><characteristic uuid=\"u1\" type=\"OfflineAccessPoliciesV2\">"
                + "<parm name=\"EnableOfflineAccess\" value=\"" + enabled + "\"/><parm name=\"MaximumPeriodAllowedOffline\" value=\"" + seconds + "\"/>"
                + "</characteristic></wap-provisioningdoc>");
        return OfflineAccessTask.create(new RestrictionOfflinePolicy(model));
    }

    /**
     * message is a string resource id, resolved through the test context so that the shown text
     * itself is compared.
     */
    private void assertBlocked(ComplianceTaskResult result, int message) {
        assertEquals(ComplianceStatus.NON_COMPLIANT, result.getStatus());
        assertEquals(ComplianceAction.BLOCK, result.getFailureAction());
        assertEquals(graph.context.getString(message), result.getUiString());
    }

    private static void assertCompliant(ComplianceTaskResult result) {
        assertEquals(ComplianceStatus.COMPLIANT, result.getStatus());
        // A compliant result carries no failure action at all.
        assertNull(result.getFailureAction());
    }

    @Test
    public void offlineAccessIsLimited() {
        ComplianceProcessor.INSTANCE.initialize(graph.context);
        // The forced network state is set before any task runs and reset to 0 in finally, even if
        // an assertion fails.
        NetworkUtility.INSTANCE.setForcedState(2);
        try {
            // With offline access disabled, the task blocks with the connectivity-required
            // message.
            assertBlocked(task(false, 600).execute(), R.string.awsdk_login_connectivity_required);
            // The task is kept in a variable so its interval can be read after execute.
            OfflineAccessTask task = task(true, 0);
            assertCompliant(task.execute());
            assertEquals("no limit: no further check", 0, task.getIntervalMillis());
            assertCompliant(task(true, 600).execute());
            assertEquals("the first offline run checks again once the period is over", 600_000, task.getIntervalMillis());

            // Under this forced state, the same disabled setting that blocked above is compliant.
            NetworkUtility.INSTANCE.setForcedState(1);
            assertCompliant(task(false, 600).execute());
            assertEquals(0, task.getIntervalMillis());
        } finally {
            NetworkUtility.INSTANCE.setForcedState(0);
        }
    }

    @Test
    public void osVersionRuleReadsTheReleaseNumberBeforeABuildTag() {
        ComplianceProcessor.INSTANCE.initialize(graph.context);
        String release = Build.VERSION.RELEASE;
        // The patched release carries a build tag after the hyphen, so the rule only holds if the
        // tag is left out of the comparison.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "12.1.1-beta");
        try {
            // the console's rule "OS version less than 12.1.1" does not hold against a 12.1.1 device
            ComplianceTaskResult result = new OSVersionComplianceTask(
                    new OSVersionComplianceTask.OSVersionPolicy("12.1.1", Operators.LESS_THAN, ComplianceAction.BLOCK)).execute();
            // 12.1.1 is not less than 12.1.1, so the device passes; the UI string is the assertion
            // message so that a failure shows the task's reason.
            assertEquals(result.getUiString(), ComplianceStatus.COMPLIANT, result.getStatus());
        } finally {
            // RELEASE is a static field shared across tests, so the saved value is put back
            // whether or not the assertion passed.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", release);
        }
    }
}
