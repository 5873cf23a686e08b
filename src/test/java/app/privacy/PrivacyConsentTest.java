/*
 * Tests PrivacyManager's consent state and the privacy screens started through PrivacyHelper.
 * accept() writes what the screen stores after acceptance. resetConsentIfChanged compares a
 * config's versionHash with the saved hash and clears the accepted state when the notice changed,
 * unless the config says to ignore changes. The second test clicks through AWPrivacyMainActivity
 * to accept the notice and data sharing. It then checks that the next validation asks for no
 * display, and turns sharing off from the settings list.
 */
package app.privacy;

// Privacy notice: consent defaults, consent asked again when the notice's links or items change, and an
// accepted notice recorded so that only the settings' data-sharing choice is offered after it.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.factory2.PrivacyHelper;

import com.lanrilor.integration.sdk.DisplayPrivacyDialog;
import com.lanrilor.privacy.AWPrivacyConfig;
import com.lanrilor.privacy.ui.AWPrivacyMainActivity;
import com.lormevio.solrodor.model.Policy;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import privacy.R;
import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyConsentTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    /**
     * The manager is a singleton whose preferences outlive single calls, so each step below sees
     * the state the previous step left.
     */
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
        // A second get from the graph starts the manager again over the same stored preferences,
        // which is how the opt-in set below is shown to persist.
        graph.get("privacyHelper");   // the app's privacy helper starts the manager over its encrypted preferences
        assertTrue(privacy.isConsentRequired());
        assertFalse(privacy.getBooleanPref(PrivacyConstants.PRIVACY_ACCEPTED, true));
        assertEquals("default", privacy.getStringPref(PrivacyConstants.CONFIG_DATA_HASH, null));
        privacy.putBooleanPref(PrivacyConstants.DATA_SHARING_OPT_IN_STATUS, true);
        graph.get("privacyHelper");
        assertTrue("an earlier answer survives", privacy.isDataSharingOptedIn());

        AWPrivacyConfig accepted = config("https://uem.example/dm", false);
        // The version hash ignores the link's letter case and the data-sharing flag, but a
        // different link path changes it.
        assertEquals(accepted.versionHash(), config("HTTPS://UEM.EXAMPLE/DM", true).versionHash());
        assertNotEquals(accepted.versionHash(), config("https://uem.example/other", false).versionHash());
        accept();
        privacy.saveConfigHash(accepted.versionHash());
        // The saved hash equals this config's hash and the data-sharing screen is marked shown, so
        // nothing is reset.
        privacy.resetConsentIfChanged(accepted);
        assertFalse(privacy.isConsentRequired());

        // same notice, but the data-sharing screen was never shown
        privacy.putBooleanPref(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, false);
        // The hash still matches, but a config that shows data sharing, together with a
        // data-sharing screen never presented, is enough to require consent again.
        privacy.resetConsentIfChanged(config("https://uem.example/dm", true));
        assertTrue(privacy.isConsentRequired());

        accept();
        AWPrivacyConfig ignored = config("https://uem.example/other", false);
        ignored.setIgnoreConfigurationChanges(true);
        // The link differs from the accepted one, yet a config that ignores changes leaves the
        // accepted state in place.
        privacy.resetConsentIfChanged(ignored);
        assertFalse(privacy.isConsentRequired());

        AWPrivacyConfig changed = config("https://uem.example/other", false);
        privacy.resetConsentIfChanged(changed);
        assertTrue(privacy.isConsentRequired());
        assertFalse(privacy.getBooleanPref(PrivacyConstants.PRIVACY_ACCEPTED, true));
        assertFalse(privacy.getBooleanPref(PrivacyConstants.DATA_SHARING_DIALOG_PRESENTED, true));
        assertTrue(privacy.needsConsent(changed));

        // clearPreferences brings every value back to its default, including the opt-in and the
        // "default" hash.
        privacy.clearPreferences();
        assertFalse(privacy.isDataSharingOptedIn());
        assertTrue(privacy.isConsentRequired());
        assertEquals("default", privacy.getStringPref(PrivacyConstants.CONFIG_DATA_HASH, null));
    }

    @Test
    public void acceptedNoticeIsNotAskedAgainAndTheDataSharingChoiceFromSettingsIsStored() throws Exception {
        // Analytics allowed plus PrivacyDialog set to show for all users makes the helper ask for
        // the notice on this start.
        graph.policies(new Policy.Analytics(true), new Policy.PrivacyDialog(DisplayPrivacyDialog.DISPLAY_FOR_ALL_USERS.getValue()));
        PrivacyHelper helper = graph.get("privacyHelper");
        // The suspend call returns a boxed Integer, so it is compared with the enum's ordinal.
        assertEquals(DisplayPrivacyDialog.DISPLAY_FOR_ALL_USERS.ordinal(), displaySetting(helper));
        AWPrivacyMainActivity notice = open(helper);
        notice.findViewById(R.id.gdpr_accept_button).performClick();
        // Idling lets the data-sharing page replace the notice before its accept button is looked
        // up.
        shadowOf(notice.getMainLooper()).idle();
        notice.findViewById(R.id.gdpr_datasharing_accept_button).performClick();
        assertTrue(helper.isAnalyticsAllowedByUser());

        // the next start: the accepted notice is not shown again
        helper = graph.get("privacyHelper");
        assertEquals(DisplayPrivacyDialog.DO_NOT_DISPLAY.ordinal(), displaySetting(helper));

        // Settings -> Privacy opens the settings list; its data-sharing row turns sharing off
        AWPrivacyMainActivity settings = open(helper);
        RecyclerView rows = settings.findViewById(R.id.gdpr_privacy_setting_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list scrolls to row 1 and idles first.
        rows.scrollToPosition(1);
        shadowOf(settings.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(settings.getMainLooper()).idle();
        settings.findViewById(R.id.gdpr_datasharing_later_button).performClick();
        shadowOf(settings.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(settings.getMainLooper()).idle();
        assertFalse(privacy.isDataSharingOptedIn());
        assertFalse(helper.isAnalyticsAllowedByUser());
    }

    private static int displaySetting(PrivacyHelper helper) throws InterruptedException {
        return (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> helper.validateConfigAndGetPrivacyDialogDisplaySetting(continuation));
    }

    /** The privacy screen as the helper starts it (the start's privacy step, or Settings -> Privacy). */
    private AWPrivacyMainActivity open(PrivacyHelper helper) {
        // startPrivacy may start the activity after returning, so the test waits for the start
        // intent. It then builds the activity from that same intent and takes it through setup to
        // a visible state.
        helper.startPrivacy(null);
        await(() -> shadowOf((Application) graph.context).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(AWPrivacyMainActivity.class, shadowOf((Application) graph.context).getNextStartedActivity())
                .setup().visible().get();
    }
}
