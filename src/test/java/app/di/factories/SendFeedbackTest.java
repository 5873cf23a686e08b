package app.di.factories;

// Job 47: Send feedback opens the feedback screen with the app and SDK logs attached; results become toasts.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.core.DeviceInfo;

import com.lanrilor.notebook.R;
import com.vmware.appsupportkit.AppSupportKitResult;
import com.vmware.appsupportkit.AppSupportKitResultType;
import com.vmware.appsupportkit.FeedbackModel;
import com.vmware.appsupportkit.FeedbackService;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendFeedbackTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackScreenGetsBothLogsAndResultsBecomeToasts() throws Exception {
        File logs = new File(new File(app.getCacheDir(), "shared_logs"), "solrodor.log");
        assertTrue(logs.getParentFile().mkdirs());
        try (FileWriter out = new FileWriter(logs)) {
            out.write("sync started\n");
        }
        FeedbackHelper helper = new FeedbackHelper(deviceInfo(true), app);
        helper.sendFeedback("me@example.org");

        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("com.vmware.appsupportkitui.FeedbackScreenActivity", started.getComponent().getClassName());
        Bundle bundle = started.getBundleExtra("bundle");
        bundle.setClassLoader(FeedbackModel.class.getClassLoader());
        FeedbackModel model = bundle.getParcelable("feedbackdata");
        assertEquals("me@example.org", model.getSenderEmail());
        assertEquals("Notebook Android", model.getSubject());
        assertEquals(2, model.getLogs().size());
        assertEquals(logs.getAbsolutePath(), model.getLogs().get(0).getLogPath());
        assertTrue(model.getLogs().get(1).getLogPath().endsWith("shared_logs/SDK_logs.log"));

        // nothing to send: the backend refuses before any request, the helper shows the failure
        FeedbackService.INSTANCE.submitFeedback(new FeedbackModel());
        assertEquals(app.getString(R.string.feedback_failure), ShadowToast.getTextOfLatestToast());

        assertTrue(helper.handleResult(new AppSupportKitResult(AppSupportKitResultType.SUCCESS)));
        assertEquals(app.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        assertFalse(helper.handleResult(new AppSupportKitResult(AppSupportKitResultType.USER_CANCELLED)));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutValidTokenNothingIsSent() throws Exception {
        new FeedbackHelper(deviceInfo(false), app).sendFeedback("me@example.org");
        Thread.sleep(200);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private DeviceInfo deviceInfo(boolean validToken) {
        return (DeviceInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DeviceInfo.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "hasValidToken": return validToken;
                case "getApiKey": return "test-key";
                default: return null;
            }
        });
    }
}
