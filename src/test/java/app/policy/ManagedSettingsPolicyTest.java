/*
 * Tests how managed configuration becomes Policy objects. Custom-settings text is parsed by
 * JsonSettingsParser or LinesSettingsParser into a set of policies, and summary() turns that set
 * into a sorted string for comparison. PolicyRetriever applies a managed app-config bundle, or the
 * SDK's stored custom settings, to the policy repository. Its PolicyChangeTracker disconnects the
 * account when an account-defining value such as the Exchange URL changes. The tests also check
 * that DefaultPolicies covers every nested Policy class, and that the SDK configuration reads
 * nested bundles, bundle arrays and arrays back as sent.
 */
package app.policy;

// Managed settings become the Policy set; an account policy change disconnects the account.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import app.actions.DisconnectUseCase;
import app.factory.PrefsStore;


import com.lormevio.solrodor.model.IBooleanPolicy;
import com.lormevio.solrodor.model.IIntegerPolicy;
import com.lormevio.solrodor.model.IStringPolicy;
import com.lormevio.solrodor.model.Policy;

import customsettings.JsonSettingsParser;
import customsettings.LinesSettingsParser;
import customsettings.SettingsParser;

import java.util.Set;
import java.util.TreeSet;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import policy.PolicyRepository;

import sdk.prefs.SdkContextHolder;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagedSettingsPolicyTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void customSettingsBecomePolicies() {
        // Input keys map to policy classes, and the unknown key is dropped. The AuthenticationType
        // value names the AccountUseCBA policy and enables it, the upper-case "FALSE" still turns
        // Gallery off, and the number 2 becomes PrivacyDialog=2.
        assertEquals("[AccountUseCBA=true, DefaultExchangeUrl=https://mail.example/ews, Gallery=false, PrivacyDialog=2]",
                summary(new JsonSettingsParser("{\"AuthenticationType\":\"AccountUseCBA\",\"ExchangeURL\":\"https://mail.example/ews\","
                        + "\"AllowGallery\":\"FALSE\",\"DisplayPrivacyDialog\":2,\"Unknown\":\"x\"}").getPolicies()));
        // not JSON: read as key=value lines; only "false" turns a switch off
        assertEquals("[Attachments=true, DefaultExchangeEmail=user@mail.example, Microphone=false]",
                summary(new JsonSettingsParser("useremail=user@mail.example\nallowattachments=no\nAllowVoiceRecordings=false\nno setting")
                        .getPolicies()));
        // a value keeps the '=' signs of its query
        assertEquals("[DefaultExchangeUrl=https://mail.example/ews?a=b, PrivacyPolicyLink=https://mail.example/privacy?lang=en]",
                summary(new LinesSettingsParser("exchangeurl=https://mail.example/ews?a=b\nprivacypolicylink=https://mail.example/privacy?lang=en")
                        .getPolicies()));
        // what the tracker stores reads back the same
        Set<Policy> policies = new LinesSettingsParser("username=u1\nexchangeurl=https://mail.example\naccountuseoauth=false\n"
                + "easdeviceidentifier=dev-1").getPolicies();
        // toPolicyString writes the set as lines that LinesSettingsParser reads back to an equal
        // summary, so a stored copy compares equal to a fresh parse and does not look like a
        // change.
        assertEquals(summary(policies), summary(new LinesSettingsParser(SettingsParser.toPolicyString(policies)).getPolicies()));
    }

    @Test
    public void defaultsCoverEveryPolicy() {
        DefaultPolicies defaults = new DefaultPolicies();
        // Walks every class declared inside Policy and skips the ones that are not Policy
        // subtypes. For each remaining type, the default must be an instance of that exact type,
        // and the simple name serves as the failure message.
        for (Class<?> type : Policy.class.getDeclaredClasses()) {
            if (Policy.class.isAssignableFrom(type)) {
                assertTrue(type.getSimpleName(), type.isInstance(defaults.getPolicy(type.asSubclass(Policy.class))));
            }
        }
        // Defaults differ per policy: Camera starts enabled while UseOAuth starts disabled.
        assertTrue(defaults.getPolicy(Policy.Camera.class).isEnabled());
        assertFalse(defaults.getPolicy(Policy.UseOAuth.class).isEnabled());
    }

    @Test
    public void accountPolicyChangeDisconnectsTheAccount() throws Exception {
        // as the graph builds it
        PolicyRetriever retriever = new PolicyRetriever(graph.get("policyRepository"), graph.context, new PrefsStore(),
                new PolicyChangeTracker(new PrefsStore(), new DisconnectUseCase(graph.get("playbackListener"), graph.get("authRefresher"),
                        graph.get("exchangeAccountStore"))));
        PolicyRepository policies = graph.get("policyRepository");
        // Creates the account and its notebook, whose removal is what shows the disconnect at the
        // end.
        graph.account();

        retriever.applyAppConfigBundle(managed("ExchangeURL", "https://a.example", "AllowGallery", "true"));
        assertTrue(policy(policies, Policy.Gallery.class).isEnabled());
        // Only Gallery changes while the Exchange URL stays the same, so the policy updates and
        // the notebook survives.
        retriever.applyAppConfigBundle(managed("ExchangeURL", "https://a.example", "AllowGallery", "false"));
        assertFalse(policy(policies, Policy.Gallery.class).isEnabled());
        assertNotNull(graph.data.getFirstNotebook());
        // another Exchange server: the account and its notebook go
        retriever.applyAppConfigBundle(managed("ExchangeURL", "https://b.example", "AllowGallery", "false"));
        assertNull(graph.data.getFirstNotebook());
    }

    @Test
    public void changedCustomSettingsReplaceTheOldOnes() {
        PolicyRetriever retriever = new PolicyRetriever(graph.get("policyRepository"), graph.context, new PrefsStore(),
                new PolicyChangeTracker(new PrefsStore(), new DisconnectUseCase(graph.get("playbackListener"), graph.get("authRefresher"),
                        graph.get("exchangeAccountStore"))));
        PolicyRepository policies = graph.get("policyRepository");

        // no managed app configuration: the console's custom settings, as the SDK's settings fetch stores them
        customSettings("AllowGallery=false");
        retriever.updatePoliciesFromSettings();
        // The test waits on the repository instead of asserting right away, because the updated
        // value may land only after updatePoliciesFromSettings returns.
        AppGraph.await(() -> !galleryEnabled(policies));
        customSettings("AllowGallery=true");
        retriever.updatePoliciesFromSettings();
        AppGraph.await(() -> galleryEnabled(policies));
    }

    @Test
    public void nestedSettingsReadBackAsSent() {
        // The document mixes value attributes with element text, escaped ampersands, percent
        // signs, two levels of nested bundles, a bundle array and an integer array, so each can be
        // checked on the way back.
        sdk.config.CustomConfiguration config = SdkContextHolder.getContext().getSdkConfiguration();
        config.update("<wap-provisioningdoc><characteristic uuid=\"o1\" type=\"Office\">"
                + "<parm name=\"Share\" type=\"string\" value=\"100%\"/>"
                + "<parm name=\"Site\" type=\"bundle\"><bundle><parm name=\"Note\" type=\"string\" value=\"Q&amp;A\"/>"
                + "<parm name=\"Lab\" type=\"bundle\"><bundle><parm name=\"Team\" type=\"string\">R&amp;D</parm>"
                + "<parm name=\"Rate\" type=\"string\" value=\"5%\"/></bundle></parm></bundle></parm>"
                + "<parm name=\"Sites\" type=\"bundle_array\"><bundle_array><bundle>"
                + "<parm name=\"Team\" type=\"string\">R&amp;D</parm></bundle></bundle_array></parm>"
                + "<parm name=\"Ports\" type=\"string-array\"><array><integer>80</integer><integer>443</integer></array></parm>"
                + "</characteristic></wap-provisioningdoc>");
        Bundle office = config.getGroup("Office");
        assertEquals("100%", office.getString("Share"));
        assertEquals("Q&A", office.getBundle("Site").getString("Note"));
        assertEquals("R&D", office.getBundle("Site").getBundle("Lab").getString("Team"));
        assertEquals("5%", office.getBundle("Site").getBundle("Lab").getString("Rate"));
        // A bundle_array parm comes back as a Parcelable array whose elements are Bundles.
        assertEquals("R&D", ((Bundle) office.getParcelableArray("Sites")[0]).getString("Team"));
        // A string-array parm holding integer elements reads back as an int array in its original
        // order.
        assertArrayEquals(new int[]{80, 443}, office.getIntArray("Ports"));
    }

    private static void customSettings(String settings) {
        // The settings text goes into the value attribute as is, so it must hold no quotes or
        // other XML special characters.
        SdkContextHolder.getContext().getSdkConfiguration().update("<wap-provisioningdoc><characteristic uuid=\"c1\" "
                + "type=\"CustomSettingsV2\"><parm name=\"CustomSettings\" value=\"" + settings + "\"/></characteristic></wap-provisioningdoc>");
    }

    /**
     * The lambda passed to AppGraph.await cannot throw the checked InterruptedException, so it is
     * rethrown here as an AssertionError.
     */
    private static boolean galleryEnabled(PolicyRepository policies) {
        try {
            return policy(policies, Policy.Gallery.class).isEnabled();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Entries alternate key and value, so an odd count fails with ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private static Bundle managed(String... entries) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < entries.length; i += 2) bundle.putString(entries[i], entries[i + 1]);
        return bundle;
    }

    private static <T extends Policy> T policy(PolicyRepository policies, Class<T> type) throws InterruptedException {
        // getPolicy is a suspend function. From Java, runBlocking supplies its continuation and
        // blocks until the policy is returned.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> policies.getPolicy(type, continuation));
    }

    private static String summary(Set<Policy> policies) {
        TreeSet<String> out = new TreeSet<>();
        for (Policy policy : policies) {
            // Boolean policies show isEnabled, string and integer policies show their value, and
            // any other kind shows "?". The TreeSet sorts the entries by name, so the input set's
            // iteration order does not matter.
            Object value = policy instanceof IBooleanPolicy ? ((IBooleanPolicy) policy).isEnabled()
                    : policy instanceof IStringPolicy ? ((IStringPolicy) policy).getValue()
                    : policy instanceof IIntegerPolicy ? ((IIntegerPolicy) policy).getValue() : "?";
            out.add(policy.getClass().getSimpleName() + "=" + value);
        }
        return out.toString();
    }
}
