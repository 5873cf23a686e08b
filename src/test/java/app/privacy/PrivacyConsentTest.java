package app.privacy;

// Job 7: privacy notice: consent defaults, and consent asked again when the notice's links or items change.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanrilor.privacy.AWPrivacyConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyConsentTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    private final PrivacyManager privacy = PrivacyManager.instance;

    private static AWPrivacyConfig config(String link, boolean dataSharing) {
        AWPrivacyConfig config = new AWPrivacyConfig();
        config.setDeviceManagementLink(link);
        config.setDataSharingShow(dataSharing);
        return config;
    }

    /** What the privacy screen stores once the user accepted. */
    private void accept() {
        privacy.putBooleanPref(PrivacyConstants.USER_CONSENT_REQUIRED, false);
        privacy.putBooleanPref(PrivacyConstants.PRIVACY_ACCEPTED, true);
        privacy.putBooleanPref(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, true);
    }

    @Test
    public void consentFollowsTheNoticeVersion() {
        graph.get("privacyHelper");   // the app's privacy helper starts the manager over its encrypted preferences
        assertTrue(privacy.isConsentRequired());
        assertFalse(privacy.getBooleanPref(PrivacyConstants.PRIVACY_ACCEPTED, true));
        assertEquals("default", privacy.getStringPref(PrivacyConstants.CONFIG_DATA_HASH, null));
        privacy.putBooleanPref(PrivacyConstants.DATA_SHARING_OPT_IN_STATUS, true);
        graph.get("privacyHelper");
        assertTrue("an earlier answer survives", privacy.isDataSharingOptedIn());

        AWPrivacyConfig accepted = config("https://uem.example/dm", false);
        assertEquals(accepted.versionHash(), config("HTTPS://UEM.EXAMPLE/DM", true).versionHash());
        assertNotEquals(accepted.versionHash(), config("https://uem.example/other", false).versionHash());
        accept();
        privacy.saveConfigHash(accepted.versionHash());
        privacy.resetConsentIfChanged(accepted);
        assertFalse(privacy.isConsentRequired());

        // same notice, but the data-sharing screen was never shown
        privacy.putBooleanPref(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, false);
        privacy.resetConsentIfChanged(config("https://uem.example/dm", true));
        assertTrue(privacy.isConsentRequired());

        accept();
        AWPrivacyConfig ignored = config("https://uem.example/other", false);
        ignored.setIgnoreConfigurationChanges(true);
        privacy.resetConsentIfChanged(ignored);
        assertFalse(privacy.isConsentRequired());

        AWPrivacyConfig changed = config("https://uem.example/other", false);
        privacy.resetConsentIfChanged(changed);
        assertTrue(privacy.isConsentRequired());
        assertFalse(privacy.getBooleanPref(PrivacyConstants.PRIVACY_ACCEPTED, true));
        assertFalse(privacy.getBooleanPref(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, true));
        assertTrue(privacy.needsConsent(changed));

        privacy.clearPreferences();
        assertFalse(privacy.isDataSharingOptedIn());
        assertTrue(privacy.isConsentRequired());
        assertEquals("default", privacy.getStringPref(PrivacyConstants.CONFIG_DATA_HASH, null));
    }
}
