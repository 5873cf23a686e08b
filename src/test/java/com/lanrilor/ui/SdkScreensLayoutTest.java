package com.lanrilor.ui;

// Issue 33: the SDK's screens show each text in its own place (no two visible texts on top of each other).

import com.lanrilor.login.informative.SDKInformativeActivity;
import com.lanrilor.login.ui.activity.SDKDevicePinSettingIntimationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
