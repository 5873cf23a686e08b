/*
 * Starts several SDK screens with Robolectric on the fixed 411 by 891 dp screen given by the
 * qualifiers, and checks their view trees with ScreenTexts. assertNoneOverlap checks the visible
 * texts and assertControlsShow checks the controls. The compliance and privacy tests first set up
 * the state those screens read: a blocking non-compliant result, or analytics and privacy-dialog
 * policies.
 */
package com.lanrilor.ui;

// The SDK's screens show each text in its own place (no two visible texts on top of each other).
// Their controls each show a word or an image.

import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.app.Application;

import app.factory2.PrivacyHelper;

import com.lanrilor.core.compliance.ComplianceAction;
import com.lanrilor.core.compliance.ComplianceStatus;
import com.lanrilor.core.compliance.ComplianceTaskResult;
import com.lanrilor.core.compliance.ComplianceViolationActivity;
import com.lanrilor.integration.sdk.DisplayPrivacyDialog;
import com.lanrilor.login.informative.SDKInformativeActivity;
import com.lanrilor.login.ui.activity.SDKDevicePinSettingIntimationActivity;
import com.lanrilor.privacy.ui.AWPrivacyMainActivity;
import com.lormevio.solrodor.model.Policy;

import compliance.ComplianceProcessor;
import compliance.ComplianceResults;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import privacy.R;
import testing.AppGraph;
import testing.ScreenTexts;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class, qualifiers = "w411dp-h891dp")
public class SdkScreensLayoutTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void devicePinPromptShowsItsMessageAndButtonsApart() {
        // setup() takes the activity through create, start, resume and visible, so layout has run
        // before the texts are measured.
        SDKDevicePinSettingIntimationActivity screen = Robolectric.buildActivity(SDKDevicePinSettingIntimationActivity.class).setup().get();
        ScreenTexts.assertNoneOverlap(screen.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(screen.getWindow().getDecorView());
    }

    @Test
    public void passcodeExpiryWarningOpensWithItsTextsApart() {
        // a screen with no next-action view hands none to the app's branding
        SDKInformativeActivity screen = Robolectric.buildActivity(SDKInformativeActivity.class).setup().get();
        ScreenTexts.assertNoneOverlap(screen.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(screen.getWindow().getDecorView());
    }

    @Test
    public void complianceBlockShowsAWordOrAnImageOnEachControl() {
        // The compliance processor is given the graph's context before the result is recorded and
        // the screen is opened.
        ComplianceProcessor.INSTANCE.setAppContext(graph.context);   // as the SDK's compliance start sets it
        // The block screen is opened through getUiBlockIntent after this NON_COMPLIANT, BLOCK
        // result is put into the shared ComplianceResults.
        ComplianceResults.instance.updateTaskResult(new ComplianceTaskResult(ComplianceStatus.NON_COMPLIANT,
                "The device is compromised", "CompromisedDeviceTask", ComplianceAction.BLOCK, null));
        try {
            ComplianceViolationActivity screen = Robolectric.buildActivity(ComplianceViolationActivity.class,
                    ComplianceViolationActivity.getUiBlockIntent()).setup().get();
            ScreenTexts.assertControlsShow(screen.getWindow().getDecorView());
        } finally {
            // ComplianceResults.instance is shared across tests, so the result is cleared even
            // when an assertion fails.
            ComplianceResults.instance.clearTaskResults();
        }
    }

    @Test
    public void privacyNoticeAndItsDataSharingPageShowAWordOrAnImageOnEachControl() {
        graph.policies(new Policy.Analytics(true), new Policy.PrivacyDialog(DisplayPrivacyDialog.DISPLAY_FOR_ALL_USERS.getValue()));
        PrivacyHelper helper = graph.get("privacyHelper");
        helper.startPrivacy(null);
        // startPrivacy may start its activity asynchronously, so await polls until one is queued
        // on the application.
        await(() -> shadowOf((Application) graph.context).peekNextStartedActivity() != null);
        // The activity is built from the exact intent startPrivacy queued, so its extras carry
        // through; getNextStartedActivity also removes that intent from the queue.
        AWPrivacyMainActivity screen = Robolectric.buildActivity(AWPrivacyMainActivity.class,
                shadowOf((Application) graph.context).getNextStartedActivity()).setup().get();
        ScreenTexts.assertControlsShow(screen.getWindow().getDecorView());
        // The accept click leads to the data-sharing page. Idling the main looper lets the posted
        // work finish before the second check.
        screen.findViewById(R.id.gdpr_accept_button).performClick();
        shadowOf(screen.getMainLooper()).idle();
        ScreenTexts.assertControlsShow(screen.getWindow().getDecorView());
    }
}
