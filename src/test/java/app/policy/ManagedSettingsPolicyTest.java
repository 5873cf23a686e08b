package app.policy;

// Job 46: managed settings become the Policy set; account policy changes disconnect; Refresh reports the SDK outcome.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.actions.DisconnectUseCase;
import app.actions.SuspendAction;
import app.core.DeviceInfo;
import app.inject.factory.EnrollmentAdapter;
import app.inject.factory.SdkEnrollment;
import app.listeners.PlaybackListener;
import app.nav.SettingListViewModel;
import app.prefs.PreferenceStore;
import app.telemetry.TelemetryReporter;

import auth.AuthRefresher;

import com.lormevio.solrodor.model.AppInfo;
import com.lormevio.solrodor.model.IBooleanPolicy;
import com.lormevio.solrodor.model.IIntegerPolicy;
import com.lormevio.solrodor.model.IStringPolicy;
import com.lormevio.solrodor.model.Policy;

import customsettings.JsonSettingsParser;
import customsettings.LinesSettingsParser;
import customsettings.SettingsParser;

import exchange.ExchangeAccountStore;

import sdk.prefs.TaskCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagedSettingsPolicyTest {

    private int disconnects;

    @Test
    public void customSettingsBecomePolicies() {
        assertEquals("[AccountUseCBA=true, DefaultExchangeUrl=https://mail.example/ews, Gallery=false, PrivacyDialog=2]",
                summary(new JsonSettingsParser("{\"AuthenticationType\":\"AccountUseCBA\",\"ExchangeURL\":\"https://mail.example/ews\","
                        + "\"AllowGallery\":\"FALSE\",\"DisplayPrivacyDialog\":2,\"Unknown\":\"x\"}").getPolicies()));
        // not JSON: read as key=value lines; only "false" turns a switch off
        assertEquals("[Attachments=true, DefaultExchangeEmail=user@mail.example, Microphone=false]",
                summary(new JsonSettingsParser("useremail=user@mail.example\nallowattachments=no\nAllowVoiceRecordings=false\nno setting")
                        .getPolicies()));
        // what the tracker stores reads back the same
        Set<Policy> policies = new LinesSettingsParser("username=u1\nexchangeurl=https://mail.example\naccountuseoauth=false\n"
                + "easdeviceidentifier=dev-1").getPolicies();
        assertEquals(summary(policies), summary(new LinesSettingsParser(SettingsParser.toPolicyString(policies)).getPolicies()));
    }

    @Test
    public void defaultsCoverEveryPolicy() {
        DefaultPolicies defaults = new DefaultPolicies();
        for (Class<?> type : Policy.class.getDeclaredClasses()) {
            if (Policy.class.isAssignableFrom(type)) {
                assertTrue(type.getSimpleName(), type.isInstance(defaults.getPolicy(type.asSubclass(Policy.class))));
            }
        }
        assertTrue(defaults.getPolicy(Policy.Camera.class).isEnabled());
        assertFalse(defaults.getPolicy(Policy.UseOAuth.class).isEnabled());
    }

    @Test
    public void accountPolicyChangeDisconnectsTheAccount() {
        Map<String, String> prefs = new HashMap<>();
        PreferenceStore store = (PreferenceStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PreferenceStore.class},
                (p, m, a) -> {
                    if (m.getName().equals("getString2")) return prefs.get((String) a[0]);
                    if (m.getName().equals("putString")) prefs.put((String) a[0], (String) a[1]);
                    return null;
                });
        PlaybackListener sync = (PlaybackListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PlaybackListener.class},
                (p, m, a) -> {
                    if (m.getName().equals("onPause")) disconnects++;
                    return null;
                });
        PolicyChangeTracker tracker = new PolicyChangeTracker(store, new DisconnectUseCase(sync,
                (AuthRefresher) nothing(AuthRefresher.class), (ExchangeAccountStore) nothing(ExchangeAccountStore.class)));

        tracker.trackChange(new LinesSettingsParser("exchangeurl=https://a.example\nallowgallery=true").getPolicies());
        assertEquals(0, disconnects);
        tracker.trackChange(new LinesSettingsParser("exchangeurl=https://a.example\nallowgallery=false").getPolicies());
        assertEquals(0, disconnects);
        tracker.trackChange(new LinesSettingsParser("exchangeurl=https://b.example").getPolicies());
        assertEquals(1, disconnects);
        tracker.trackChange(new LinesSettingsParser("exchangeurl=https://b.example\nusername=other").getPolicies());
        assertEquals(2, disconnects);
        tracker.trackChange(new TreeSet<>());
        assertEquals(3, disconnects);
        // after the empty set the next set is a first load again
        tracker.trackChange(new LinesSettingsParser("exchangeurl=https://c.example").getPolicies());
        assertEquals(3, disconnects);
    }

    @Test
    public void refreshReportsTheSdkOutcome() throws Exception {
        List<TaskCallback> enrollListeners = new ArrayList<>();
        TelemetryReporter sdk = (TelemetryReporter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TelemetryReporter.class}, (p, m, a) -> {
                    if (m.getName().equals("registerEnrollListener")) enrollListeners.add((TaskCallback) a[0]);
                    return null;
                });
        DeviceInfo device = (DeviceInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DeviceInfo.class},
                (p, m, a) -> m.getName().equals("getAppInfo") ? new AppInfo("23.10", 2310, new Date(0)) : null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingListViewModel settings = new SettingListViewModel(activity, (SuspendAction) nothing(SuspendAction.class),
                (PlaybackListener) nothing(PlaybackListener.class), device, activity.getSupportFragmentManager(),
                new EnrollmentAdapter(sdk), (SdkEnrollment) nothing(SdkEnrollment.class));
        assertEquals("23.10", settings.getVersionName().getValue());

        settings.updateSettings();
        for (int i = 0; i < 100 && enrollListeners.isEmpty(); i++) Thread.sleep(20);
        enrollListeners.get(0).onFailure(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, settings.getEnrolled().getValue());
        enrollListeners.get(0).onSuccess(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, settings.getEnrolled().getValue());
    }

    private Object nothing(Class<?> type) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null);
    }

    private static String summary(Set<Policy> policies) {
        TreeSet<String> out = new TreeSet<>();
        for (Policy policy : policies) {
            Object value = policy instanceof IBooleanPolicy ? ((IBooleanPolicy) policy).isEnabled()
                    : policy instanceof IStringPolicy ? ((IStringPolicy) policy).getValue()
                    : policy instanceof IIntegerPolicy ? ((IIntegerPolicy) policy).getValue() : "?";
            out.add(policy.getClass().getSimpleName() + "=" + value);
        }
        return out.toString();
    }
}
