/*
 * Builds a FeedbackHelper from the AppGraph rule's device info and context, then checks both its
 * sending and its result handling on that one helper. Sending starts no activity. Results are
 * checked in order against the toasts they leave behind.
 */
package app.di.factories;

// Send feedback opens the feedback screen only with a feedback key; none is built in, so nothing is sent.
// The feedback screen's results become toasts.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;


import com.lanrilor.notebook.R;
import com.vmware.appsupportkit.AppSupportKitResult;
import com.vmware.appsupportkit.AppSupportKitResultType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendFeedbackTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void withoutFeedbackKeyNothingIsSentAndResultsBecomeToasts() {
        FeedbackHelper helper = new FeedbackHelper(graph.get("deviceInfo"), graph.context);
        helper.sendFeedback("me@example.org");
        // No activity was started, so no feedback screen opened.
        assertNull(shadowOf((Application) graph.context).getNextStartedActivity());

        // Only success returns true here, and it shows the success text as a toast.
        assertTrue(helper.handleResult(new AppSupportKitResult(AppSupportKitResultType.SUCCESS)));
        assertEquals(graph.context.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertFalse(helper.handleResult(new AppSupportKitResult(AppSupportKitResultType.USER_CANCELLED)));
        // The cancellation showed no new toast, so the count is still 1.
        assertEquals(1, ShadowToast.shownToastCount());
        // A missing key returns false and shows the failure text.
        assertFalse(helper.handleResult(new AppSupportKitResult(AppSupportKitResultType.ERROR_MISSING_API_KEY)));
        assertEquals(graph.context.getString(R.string.feedback_failure), ShadowToast.getTextOfLatestToast());
    }
}
