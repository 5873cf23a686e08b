package app.koin;

// Compliance enforcement: the SDK's start configures the compliance processor (with the inactivity feature) and listens
// to its results before the login chain and the login completion look for them.

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.util.AWSDKCompliance;

import compliance.ComplianceProcessor;

import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartComplianceTest.StartedApp.class)
public class SdkStartComplianceTest {

    /** The program's Application with the SDK's start on, as outside the SDK's test package; here the start stops after its
     *  compliance step (at the root monitor, which loads a class by a hidden name, or earlier at the enrollment check when a
     *  test before this one has dropped the process's key). */
    public static class StartedApp extends SdkApp {
        @Override
        public boolean shouldInitialize() {
            return true;
        }

        @Override
        public void onCreate(Application application) {
            try {
                super.onCreate(application);
            } catch (Exception stopped) {
                // the rest of the start is not this test's
            }
        }
    }

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void startConfiguresCompliance() {
        Application app = (Application) graph.context;
        assertSame(app, ComplianceProcessor.INSTANCE.getAppContext());
        assertTrue(ComplianceProcessor.INSTANCE.getConfig().isFeatureEnabled("EnableInactivityComplianceFeature"));
        // and hears its results, so a wipe action found before the login is carried out
        assertTrue(ReflectionHelpers.<Set<?>>getStaticField(ComplianceProcessor.class, "listeners").contains(AWSDKCompliance.INSTANCE));
    }
}
