package com.lanrilor.net;

// Console check-in, status and commands: the console reports the device's status, hands
// an enrolled device its check-in certificate and queued commands, and forgets it once unenrolled;
// an unknown device is refused, and the app's command thread then runs the program's Break MDM action.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.command.CommandMessageParser;
import app.command.CommandSendContext;
import app.network.ConnectionUrl;

import com.lanrilor.bizlib.command.CommandMessage;
import com.lanrilor.bizlib.command.CommandStatusType;
import com.lanrilor.bizlib.command.CommandType;
import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.event.ClearEventWorker;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.net.MDMStatusV1Message.Response;
import com.lanrilor.net.securechannel.CertificateRequestMessage;

import console.server.ConsoleRule;

import java.lang.ref.Reference;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import login.chain.EnrollmentChain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.config.EnrollmentStatusUtil;
import sdk.prefs.SdkContextHolder;
import securechannel.ServerCertConfig;

import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MdmStatusTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ConsoleRule console = new ConsoleRule();

    private Response status() {
        return EnrollmentStatusUtil.fetchStatus("agent", console.url(), app);
    }

    private ServerCertConfig checkInCertificate(String uid) throws Exception {
        CertificateRequestMessage request = new CertificateRequestMessage("agent", uid, console.url());
        request.send();
        return request.getCertificateInfo();
    }

    private CommandMessage commandCheck(CommandStatusType status, String commandId) throws Exception {
        ConnectionUrl processor = ConnectionUrl.fromConnectionString(console.url(), false);
        processor.setPath("/DeviceServices/android/processor.aspx");
        CommandMessage check = new CommandMessage(app, status, commandId, "agent", processor);
        check.send();
        return check;
    }

    /** What a screen's callback gets from the request it is handed: the result, or the failure's status code. */
    private static Object outcome(Consumer<SDKContextListeners.Callback> request) throws Exception {
        Object[] outcome = new Object[1];
        SDKContextListeners.Callback screen = new SDKContextListeners.Callback() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                outcome[0] = result;
            }

            @Override
            public void onFailed(LanriLorSDKException e) {
                outcome[0] = e.getStatusCode();
            }
        };
        request.accept(screen);
        for (int i = 0; i < 1000 && outcome[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Reference.reachabilityFence(screen);
        return outcome[0];
    }

    /** Unenrolls through the SDK's own request, signed with the key given; its result or failure. */
    private Object unenroll(String uid, byte[] key) throws Exception {
        return outcome(screen -> new SDKContextListeners().unenrollFromConsole(1, app, console.url(), uid, key, screen));
    }

    @Test
    public void enrolledDeviceIsReportedAndServedUntilUnenrolled() throws Exception {
        String uid = LanriLorDevice.getAwDeviceUid(app);
        byte[] key = "issued-app-key".getBytes(StandardCharsets.UTF_8);
        console.console.groupId("G1").hmacKey(app.getPackageName(), key).enrolled(uid).compliance(uid, "11").command(CommandType.SEND_SYSTEM_LOG.code, 0);

        Response status = status();
        assertEquals(Response.EnrollmentStatus.Enrolled, status.enrollmentStatus);
        assertTrue(status.managed);
        assertEquals(Response.ComplianceStatus.Quarantined, status.complianceStatus);
        assertEquals(Response.ManagedBy.MDM, status.managedBy);
        assertEquals("G1", status.groupCode);
        assertTrue(EnrollmentStatusUtil.isEnrolled("agent", console.url(), app));

        ServerCertConfig certificate = checkInCertificate(uid);
        assertTrue(certificate.isValid());
        assertArrayEquals(console.console.certificate(), certificate.getCertificate());
        assertTrue(certificate.getCheckInUrl().startsWith(console.url()));

        CommandMessage idle = commandCheck(CommandStatusType.IDLE, "");
        CommandMessageParser command = new CommandMessageParser(idle.getResponseText());
        command.parse();
        assertEquals(CommandType.SEND_SYSTEM_LOG, command.commandType);
        assertEquals("", commandCheck(CommandStatusType.SUCCESS, command.commandId).getResponseText());

        assertEquals(SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED, unenroll(uid, "forged".getBytes(StandardCharsets.UTF_8)));
        assertEquals(Response.EnrollmentStatus.Enrolled, status().enrollmentStatus);
        assertEquals(200, unenroll(uid, key));
        assertEquals(Response.EnrollmentStatus.UnEnrolled, status().enrollmentStatus);
        assertFalse(EnrollmentStatusUtil.isEnrolled("agent", console.url(), app));
        assertEquals(401, commandCheck(CommandStatusType.IDLE, "").getResponseStatusCode());
    }

    @Test
    public void unknownDeviceIsRefused() throws Exception {
        String uid = LanriLorDevice.getAwDeviceUid(app);
        assertEquals(Response.EnrollmentStatus.DeviceNotFound, status().enrollmentStatus);
        assertFalse(EnrollmentStatusUtil.isEnrolled("agent", console.url(), app));
        assertFalse(checkInCertificate(uid).isValid());
        assertEquals(401, commandCheck(CommandStatusType.IDLE, "").getResponseStatusCode());
        assertEquals(SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED, unenroll(uid, "any".getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The app's command thread (SdkApplicationDelegate.getSendThread: SdkCommandSendThread and its manager) checks in for
     * commands; a device the console no longer knows gets the program's Break MDM action, the SDK's clear action.
     */
    @Test
    @Config(application = SdkApp.class)
    public void refusedCommandCheckOfAnUnknownDeviceRunsTheSdkClearAction() throws Exception {
        // WorkManager as the manifest's start-up provider sets it up: the SDK's clear action is a job of its clear worker
        Robolectric.buildContentProvider(InitializationProvider.class).create(app.getPackageManager().getProviderInfo(
                new ComponentName(app, InitializationProvider.class), PackageManager.GET_META_DATA));
        int clears = WorkManager.getInstance(app).getWorkInfosByTag(ClearEventWorker.class.getName()).get().size();
        console.console.groupId("G1");
        // the server as enrollment stores it once the console confirms the group (the chain stops after, at the EMM status)
        outcome(screen -> new EnrollmentChain(screen).submitServer(console.url(), "G1"));

        ((CommandSendContext) app).getSendThread().run();
        assertEquals(clears + 1, WorkManager.getInstance(app).getWorkInfosByTag(ClearEventWorker.class.getName()).get().size());
    }

    @Test
    @Config(application = SdkApp.class)
    public void sdkClearActionFindsTheKeyStoreByItsType() {
        // the SDK's security provider is installed as the device's class starts, at the device uid's first read
        console.console.groupId("G1").enrolled(LanriLorDevice.getAwDeviceUid(app));
        // the clear that the clear worker's listener runs (ClearDataHandler.onClearApp) gets the SDK's key store; it then
        // stops at the SDK's secure preferences, whose provider loads a class by a hidden name (README)
        RuntimeException stop = assertThrows(RuntimeException.class, () -> SdkContextHolder.getContext().getClearAction().clearAll());
        assertTrue(stop.getCause() instanceof ClassNotFoundException);
        assertNotNull(SdkContextHolder.getContext().getKeyStore());
    }
}
