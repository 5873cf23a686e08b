/*
 * Seeds the console rule with group G1, an HMAC key for the app's package, a settings document and
 * one time-awareness profile, then fetches through SettingsMessage and GetProfileMessage. For G1
 * the settings come back as the exact document, and for G2 the request fails. With the issued key,
 * the profiles come back parsed with their name, version and JSON payload; any other key gets an
 * empty list.
 */
package sdk.config;

// Refresh managed app settings and policies: the console hands the device the settings
// document of its config type and the SDK profiles assigned to the app (to a request signed with
// the app's key); a wrong group id or key gets nothing.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.network.ConnectionUrl;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.sdk.configuration.SettingsMessage;
import com.lanrilor.sdkprofile.Profile;
import com.lanrilor.sdkprofile.internals.GetProfileMessage;

import console.server.ConsoleRule;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsRefreshTest {

    /**
     * This is a minimal provisioning document, and the response is compared with it character for
     * character.
     */
    private static final String DOCUMENT = "<wap-provisioningdoc><characteristic type=\"Policies\">"
            + "<parm name=\"EnableDataLossPrevention\" value=\"true\"/></characteristic></wap-provisioningdoc>";

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ConsoleRule console = new ConsoleRule();

    /**
     * Builds and sends a settings request for the default config type and the given group against
     * the console URL. Callers read isSuccess and getResponse once send has returned.
     */
    private SettingsMessage settings(String groupId) {
        SettingsMessage message = new SettingsMessage(app, "agent", SdkHost.CONFIG_TYPE_DEFAULT, groupId,
                ConnectionUrl.fromConnectionString(console.url(), false));
        message.send();
        return message;
    }

    /**
     * Signs the request with the given key, using the package name as group along with the device
     * UID. Only the key registered on the console returns profiles.
     */
    private List<Profile> profiles(byte[] key) throws Exception {
        GetProfileMessage message = new GetProfileMessage(console.url(), new HMACHeader.Builder().setKey(key)
                .setGroup(app.getPackageName()).setDeviceUID(LanriLorDevice.getAwDeviceUid(app)),
                app.getPackageName(), Profile.Type.MODULAR_SDK_PROFILES, Profile.Component.TIME_AWARENESS);
        message.send();
        return message.getFormattedResponse();
    }

    @Test
    public void settingsAndProfilesReachOnlyTheRightGroupAndKey() throws Exception {
        byte[] key = "issued-app-key".getBytes(StandardCharsets.UTF_8);
        // The name, version 3 and payload JSON seeded here are what the profile assertions below
        // expect to get back unchanged.
        console.console.groupId("G1").hmacKey(app.getPackageName(), key).settings(SdkHost.CONFIG_TYPE_DEFAULT, DOCUMENT)
                .profile("MODULAR_SDK_PROFILES", "TIME_AWARENESS", "Work hours", 3, "[{\"start\":\"08:00\"}]");

        SettingsMessage fetched = settings("G1");
        assertTrue(fetched.isSuccess());
        assertEquals(DOCUMENT, fetched.getResponse());
        assertFalse(settings("G2").isSuccess());

        List<Profile> assigned = profiles(key);
        assertEquals(1, assigned.size());
        assertEquals("Work hours", assigned.get(0).getName());
        assertEquals(3, assigned.get(0).getVersion());
        // The payloads come back as a JSON array string, and the start field of its first object
        // must be the seeded 08:00.
        assertEquals("08:00", new JSONArray(assigned.get(0).getPayloads()).getJSONObject(0).getString("start"));
        assertTrue(profiles("forged".getBytes(StandardCharsets.UTF_8)).isEmpty());
    }
}
