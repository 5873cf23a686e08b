/*
 * Runs the SDK's login requests against a test console set up with one group, one user and a EULA.
 * LoginTypeCheckTask asks which login type a group uses, and login() sends an
 * AuthenticationRequest of a given type and returns the parsed reply, so password logins (type 2)
 * and token logins (type 3) go through one path. A second test feeds an indented reply straight to
 * the parser.
 */
package com.lanrilor.login;

// SDK user authentication: the console tells the login type, accepts the user's credentials
// (escaped in the request XML) with a token, and refuses a wrong password or group.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.login.task.LoginTypeCheckTask;
import app.network.ConnectionUrl;
import app.sdk.auth.Credentials2;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.login.AuthenticationResponse.AuthStatusCode;

import console.server.ConsoleRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkUserAuthenticationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ConsoleRule console = new ConsoleRule();

    /**
     * HTTP 200 is required even for refused logins, because the refusal comes back in the reply's
     * status code, as the wrong-password cases below show.
     */
    private AuthenticationResponse login(int type, String user, String secret, String group) throws Exception {
        AuthenticationRequest request = new AuthenticationRequest(app, new Credentials2(user, secret.toCharArray()), "agent", type,
                ConnectionUrl.fromConnectionString(console.url(), false), group);
        request.send();
        assertEquals(200, request.getResponseStatusCode());
        return request.getResponse();
    }

    @Test
    public void consoleAcceptsTheUserWithAToken() throws Exception {
        // The password holds "]]>" and "<&", which would break the request XML if the user's
        // credentials were not escaped.
        console.console.groupId("G1").user("jane", "pa]]>ss<&").eula("Terms");
        String uid = LanriLorDevice.getAwDeviceUid(app);
        // Group G1 answers with type 2, the same type used for the password login below; the
        // unknown group G2 gives 19.
        assertEquals(2, new LoginTypeCheckTask(app, console.url(), "G1", uid, app.getPackageName()).execute().getStatus());
        assertEquals(19, new LoginTypeCheckTask(app, console.url(), "G2", uid, app.getPackageName()).execute().getStatus());

        // The name with a "CORP\" prefix is still accepted as user jane, id 1.
        AuthenticationResponse accepted = login(2, "CORP\\jane", "pa]]>ss<&", "G1");
        assertTrue(accepted.isSuccess());
        assertEquals(1L, accepted.getUserId());
        assertTrue(accepted.isEulaAcceptanceRequired());
        assertFalse(accepted.getAuthToken().isEmpty());
        // A token login sends an empty user and the token as the secret, and the console maps it
        // back to user 1.
        assertEquals(1L, login(3, "", accepted.getAuthToken(), "G1").getUserId());

        AuthenticationResponse wrongPassword = login(2, "jane", "pa]]>ss", "G1");
        assertFalse(wrongPassword.isSuccess());
        assertEquals(AuthStatusCode.INVALID_CREDS, wrongPassword.getStatusCode());
        // A refused reply has an empty token, not null.
        assertEquals("", wrongPassword.getAuthToken());
        assertEquals(AuthStatusCode.INVALID_CREDS, login(2, "jane", "pa]]>ss<&", "G2").getStatusCode());
        assertEquals(AuthStatusCode.INVALID_TOKEN, login(3, "", "forged", "G1").getStatusCode());
    }

    @Test
    public void indentedXmlReplyKeepsItsStatusUserAndToken() {
        AuthenticationResponse response = new AuthenticationResponse();
        // Newlines and indentation between elements must not hide the status, user id or token.
        response.parseXmlResponse("<AuthenticationResponse>\n  <StatusCode>AUTH-0</StatusCode>\n  <UserId>7</UserId>\n"
                + "  <AWAuthenticationToken>t0k3n</AWAuthenticationToken>\n</AuthenticationResponse>");
        assertTrue(response.isSuccess());
        assertEquals(7L, response.getUserId());
        assertEquals("t0k3n", response.getAuthToken());
    }
}
