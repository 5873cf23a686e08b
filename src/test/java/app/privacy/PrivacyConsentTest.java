package app.privacy;

// Job 7: privacy notice: consent defaults, and consent asked again when the notice's links or items change.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.lanrilor.privacy.AWPrivacyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyConsentTest {

    private static AWPrivacyConfig config(String link, boolean dataSharing) {
        AWPrivacyConfig config = new AWPrivacyConfig();
        config.setDeviceManagementLink(link);
        config.setDataSharingShow(dataSharing);
        return config;
    }

    private static void accept(SharedPreferences prefs) {
        prefs.edit().putBoolean(PrivacyConstants.USER_CONSENT_REQUIRED, false)
                .putBoolean(PrivacyConstants.PRIVACY_ACCEPTED, true)
                .putBoolean(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, true).commit();
    }

    @Test
    public void consentFollowsTheNoticeVersion() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("privacy-test", 0);
        prefs.edit().putBoolean(PrivacyConstants.DATA_SHARING_OPT_IN_STATUS, true).commit();
        PrivacyManager privacy = PrivacyManager.instance;
        privacy.initialize(prefs);
        assertTrue(privacy.isConsentRequired());
        assertFalse(prefs.getBoolean(PrivacyConstants.PRIVACY_ACCEPTED, true));
        assertTrue("an earlier answer survives", privacy.isDataSharingOptedIn());
        assertEquals("default", prefs.getString(PrivacyConstants.CONFIG_DATA_HASH, null));

        AWPrivacyConfig accepted = config("https://uem.example/dm", false);
        assertEquals(accepted.versionHash(), config("HTTPS://UEM.EXAMPLE/DM", true).versionHash());
        assertNotEquals(accepted.versionHash(), config("https://uem.example/other", false).versionHash());
        accept(prefs);
        privacy.saveConfigHash(accepted.versionHash());
        privacy.resetConsentIfChanged(accepted);
        assertFalse(privacy.isConsentRequired());

        // same notice, but the data-sharing screen was never shown
        prefs.edit().putBoolean(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, false).commit();
        privacy.resetConsentIfChanged(config("https://uem.example/dm", true));
        assertTrue(privacy.isConsentRequired());

        accept(prefs);
        AWPrivacyConfig ignored = config("https://uem.example/other", false);
        ignored.setIgnoreConfigurationChanges(true);
        privacy.resetConsentIfChanged(ignored);
        assertFalse(privacy.isConsentRequired());

        AWPrivacyConfig changed = config("https://uem.example/other", false);
        privacy.resetConsentIfChanged(changed);
        assertTrue(privacy.isConsentRequired());
        assertFalse(prefs.getBoolean(PrivacyConstants.PRIVACY_ACCEPTED, true));
        assertFalse(prefs.getBoolean(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, true));
        assertTrue(privacy.needsConsent(changed));

        privacy.putBooleanPref(PrivacyConstants.DATA_SHARING_OPT_IN_STATUS, true);
        privacy.clearPreferences();
        assertFalse(privacy.isDataSharingOptedIn());
        assertTrue(privacy.isConsentRequired());
        assertEquals("default", prefs.getString(PrivacyConstants.CONFIG_DATA_HASH, null));
    }
}
