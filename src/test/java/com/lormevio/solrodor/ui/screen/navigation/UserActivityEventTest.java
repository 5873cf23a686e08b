/*
 * Checks that starting the phone navigation screen writes a user-activity key into the default
 * Settings store. It first runs operational-data initialisation and waits until the runtime
 * reports it is initialised. Only then does it build the activity and poll until the key shows up.
 */
package com.lormevio.solrodor.ui.screen.navigation;

// Operational data: each start of the navigation screen reports a user-activity event to the settings engine.

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lanrilor.login.OperationalDataInitializer;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.vmware.settings.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import runtime.OperationalDataRuntime;
import testing.AppGraph;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class UserActivityEventTest {

    /**
     * the settings key the navigation start writes; the test first waits for it to exist, then
     * reads its stored string
     */
    private static final String USER_EVENT = "services.opdata.activity.user";

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void navigationStartLeavesItsUserEvent() {
        // the SDK start's operational-data step (SdkApplicationDelegate.initOperationalData)
        OperationalDataInitializer.INSTANCE.initOpData((Application) graph.context, KoinJavaComponent.get(SDKDataModel.class));
        // the activity is built only after this wait, so the navigation start happens after the
        // runtime reports initialised
        AppGraph.await(OperationalDataRuntime.INSTANCE::getInitialized);

        Robolectric.buildActivity(PhoneNavigationActivity.class).setup();
        // the key is not read at once; the test polls until it exists
        AppGraph.await(() -> Settings.getDefault().exists(USER_EVENT));
        // the key's existence was already awaited, so the null default cannot come back here; the
        // assertion pins the stored value to the empty string
        assertEquals("", Settings.getDefault().getString(USER_EVENT, null));
    }
}
