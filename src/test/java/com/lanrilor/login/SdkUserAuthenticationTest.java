package com.lanrilor.login;

// Job 4: SDK user authentication: credentials escaped in the auth request, and the endpoint's answers read.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.network.ConnectionUrl;
import app.sdk.auth.Credentials2;

import com.lanrilor.login.AuthenticationResponse.AuthStatusCode;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkUserAuthenticationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private AuthenticationRequest request(int type, String user, String secret) {
        return new AuthenticationRequest(app, new Credentials2(user, secret.toCharArray()), "agent", type,
                ConnectionUrl.fromConnectionString("https://uem.example", false), "GROUP1");
    }

    @Test
    public void credentialsCannotBreakOutOfTheRequestXml() {
        assertEquals("<![CDATA[corp\\jane]]>", AuthenticationRequest.wrapCdata("corp\\jane"));
        assertEquals("<![CDATA[pa]]]]><![CDATA[>ss]]>", AuthenticationRequest.wrapCdata("pa]]>ss"));
        assertEquals("<![CDATA[a]]]]><![CDATA[>]]]]><![CDATA[>b]]>",
                AuthenticationRequest.wrapCdataChars("a]]>]]>b".toCharArray()).toString());
        AuthenticationRequest password = request(2, "jane", "pw");
        assertEquals("/deviceservices/AuthenticationEndpoint.aws", password.getServerAddress().getPath());
        assertEquals("application/json", password.getCustomHttpHeaders().get("Accept"));
    }

    @Test
    public void answerGivesTokenOrTheRefusal() {
        AuthenticationRequest ok = request(2, "jane", "pw");
        ok.onResponse("{\"StatusCode\":\"AUTH-0\",\"UserId\":42,\"AWAuthenticationToken\":\"tok\",\"IsEulaAcceptanceRequired\":true}"
                .getBytes(StandardCharsets.UTF_8));
        AuthenticationResponse response = ok.getResponse();
        assertTrue(response.isSuccess());
        assertEquals("tok", response.getAuthToken());
        assertEquals(42L, response.getUserId());
        assertTrue(response.isEulaAcceptanceRequired());

        AuthenticationRequest locked = request(2, "jane", "pw");
        locked.onResponse("{\"StatusCode\":\"AUTH-1002\"}".getBytes(StandardCharsets.UTF_8));
        assertFalse(locked.getResponse().isSuccess());
        assertEquals(AuthStatusCode.ACCOUNT_LOCKED, locked.getResponse().getStatusCode());
        assertEquals("", locked.getResponse().getAuthToken());

        AuthenticationRequest garbled = request(2, "jane", "pw");
        garbled.onResponse("<html>".getBytes(StandardCharsets.UTF_8));
        assertFalse(garbled.getResponse().isSuccess());
        assertEquals(AuthStatusCode.UNKNOWN_ERROR, garbled.getResponse().getStatusCode());
        assertEquals(AuthStatusCode.UNKNOWN_ERROR, AuthStatusCode.fromCode("AUTH-9"));
        assertEquals(AuthStatusCode.INVALID_TOKEN, AuthStatusCode.fromCode("AUTH-1005"));
    }
}
