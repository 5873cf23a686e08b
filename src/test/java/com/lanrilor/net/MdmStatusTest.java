package com.lanrilor.net;

// Job 52: console check-in, status and commands: the console reports the device's status, hands
// an enrolled device its check-in certificate and queued commands, and forgets it once unenrolled;
// an unknown device is refused.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.command.CommandMessageParser;
import app.network.ConnectionUrl;

import com.lanrilor.bizlib.command.CommandMessage;
import com.lanrilor.bizlib.command.CommandStatusType;
import com.lanrilor.bizlib.command.CommandType;
import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.login.ui.settings.message.UnEnrollConsoleMessage;
import com.lanrilor.net.MDMStatusV1Message.Response;
import com.lanrilor.net.securechannel.CertificateRequestMessage;

import console.server.ConsoleRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.config.EnrollmentStatusUtil;
import securechannel.ServerCertConfig;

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

    @Test
    public void enrolledDeviceIsReportedAndServedUntilUnenrolled() throws Exception {
        String uid = LanriLorDevice.getAwDeviceUid(app);
        console.console.groupId("G1").enrolled(uid).compliance(uid, "11").command(CommandType.SEND_SYSTEM_LOG.code, 0);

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

        UnEnrollConsoleMessage unenroll = new UnEnrollConsoleMessage(console.url(), null, uid);
        unenroll.send();
        assertEquals(200, unenroll.getResponseStatusCode());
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
        UnEnrollConsoleMessage unenroll = new UnEnrollConsoleMessage(console.url(), null, uid);
        unenroll.send();
        assertEquals(404, unenroll.getResponseStatusCode());
    }
}
