/*
 * Checks ClearDataHandler.onClearApp with the SDK's clear action replaced by a recorder. For each
 * reason the action's clearAll runs before the handler's clearServiceState. A request from the app
 * itself then starts the package's launch activity with NEW_TASK and CLEAR_TOP and posts no
 * notification, while ANCHOR_APP starts nothing and posts a notice titled with the clearing-data
 * string. The SDK context sits in a static holder, which is reset after the test.
 */
package app.reset;

// A clear-app command wipes the stores first, then relaunches the app (own request) or posts a notice.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanrilor.notebook.R;
import com.lanrilor.sdk.SDKClearAction;
import com.lanrilor.sdk.context.SDKContextImpl;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.prefs.SdkContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClearAppDataTest {

    private final List<String> steps = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetSdkContext() {
        // The holder is static, so without this reset later tests would see this test's proxy.
        SdkContextHolder.context = null;
    }

    @Test
    public void ownRequestRelaunchesOtherReasonsNotify() {
        SDKContextImpl sdk = new SDKContextImpl();
        // The proxy records the name of every method called on the clear action and returns null,
        // which fits methods that return void.
        sdk.clearAction = (SDKClearAction) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SDKClearAction.class},
                (p, m, a) -> {
                    steps.add(m.getName());
                    return null;
                });
        SdkContextHolder.context = sdk;
        // Records its own step and then keeps the real clearing.
        ClearDataHandler handler = new ClearDataHandler() {
            @Override
            public void clearServiceState() {
                steps.add("clearServiceState");
                super.clearServiceState();
            }
        };
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        handler.onClearApp(app, ClearReasonCode.REQUESTED_BY_APP);
        // The recorded order shows the store wipe happens before the service state is cleared.
        assertEquals(Arrays.asList("clearAll", "clearServiceState"), steps);
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), relaunch.getComponent());
        // Masks the flags so that only these two are compared; other flags on the intent do not
        // matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                relaunch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertEquals(0, shadowOf(notifications).size());

        handler.onClearApp(app, ClearReasonCode.ANCHOR_APP);
        assertEquals(Arrays.asList("clearAll", "clearServiceState", "clearAll", "clearServiceState"), steps);
        // The earlier launch was already taken by getNextStartedActivity, so null means this
        // reason started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The notice is posted under id -1.
        Notification notice = shadowOf(notifications).getNotification(-1);
        assertNotNull(notice);
        assertEquals(app.getString(R.string.sdk_service_clearing_data_title),
                notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
