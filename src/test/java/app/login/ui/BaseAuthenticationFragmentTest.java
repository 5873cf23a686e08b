package app.login.ui;

// Login screens: a failure that arrives after the screen has gone is dropped quietly.

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class)
public class BaseAuthenticationFragmentTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void failureAfterDetachIsIgnored() {
        new TokenLoginFragment().onFailed(new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NO_NETWORK));
    }
}
