/*
 * Checks the result codes PasscodeHelper.validatePasscode returns under a fixed PasscodePolicy,
 * and the text getErrorMessage gives for two of those codes. The session is a dynamic proxy that
 * returns the policy for getPolicy and null for every other method, so the helper can learn
 * nothing else from it.
 */
package com.lanrilor.sdk.context.awsdkcontext;

// App passcode: a new passcode is refused when it breaks the console's passcode policy.

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.sdk.auth.PasscodePolicy;
import app.support.AppResources;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import session.SdkSessionProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasscodeRulesTest {

    @Test
    public void passcodeBreakingThePolicyIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        // alphanumeric, at least 6 characters, one symbol, no simple passcodes
        PasscodePolicy policy = new PasscodePolicy(1, 2, 5, 6, 1, false, 30, 0, 0);
        SdkSessionProvider session = (SdkSessionProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkSessionProvider.class}, (p, m, a) -> m.getName().equals("getPolicy") ? policy : null);
        PasscodeHelper helper = new PasscodeHelper(session);

        // Five characters against a six-character minimum gives code 2; the last assertion
        // confirms that code 2 maps to the minimum-length message.
        assertEquals(2, helper.validatePasscode("q7#w9".toCharArray(), app));
        char[] tooLong = new char[513];
        Arrays.fill(tooLong, 'x');
        // A 513-character passcode is refused with its own code 12, apart from the policy's length
        // and complexity codes.
        assertEquals(12, helper.validatePasscode(tooLong, app));
        assertEquals("a run of three is simple", 3, helper.validatePasscode("xabc7#q".toCharArray(), app));
        assertEquals("a repeat is simple", 3, helper.validatePasscode("q7##w9".toCharArray(), app));
        assertEquals("letters and digits both needed", 8, helper.validatePasscode("qw#zrp".toCharArray(), app));
        // Letters and digits with no symbol gives 9, the code whose message asks for one complex
        // character.
        assertEquals(9, helper.validatePasscode("q7w9z4".toCharArray(), app));

        assertEquals(app.getString(AppResources.StringRes.awsdk_passcode_error_complex_chars, "1"), helper.getErrorMessage(9, app));
        assertEquals(app.getString(AppResources.StringRes.awsdk_passcode_error_minimum_length, "6"), helper.getErrorMessage(2, app));
    }
}
