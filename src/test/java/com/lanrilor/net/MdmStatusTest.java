package com.lanrilor.net;

// Job 52: console check-in: the device status the console reports (enrolled, managed, compliance, shared device).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrilor.net.MDMStatusV1Message.Response;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MdmStatusTest {

    private static String setting(String key, String value) {
        return "{\"DeviceSetting\":\"" + key + "\",\"SettingValue\":\"" + value + "\"}";
    }

    private static Response answer(MDMStatusV1Message message, int http, String body) {
        message.mStatusCode = http;
        message.onResponse(body.getBytes(StandardCharsets.UTF_8));
        return message.getResponse();
    }

    @Test
    public void statusSettingsAreRead() {
        MDMStatusV1Message message = new MDMStatusV1Message("agent", "UDID1", "https://uem.example");
        assertEquals("/deviceservices/awmdmsdk/v6/platform/5/uid/UDID1/status", message.getServerAddress().getPath());

        String all = "[" + setting("IsManaged", "True") + "," + setting("EnrollmentStatus", "4") + ","
                + setting("ComplianceStatus", "11") + "," + setting("ManagedBy", "1") + ","
                + setting("SharedDeviceStatus", "2") + "," + setting("GroupCode", "G1") + ","
                + setting("IsDeviceStagingEnabled", "true") + "]";
        Response status = answer(message, 200, all);
        assertTrue(status.managed);
        assertEquals(Response.EnrollmentStatus.Enrolled, status.enrollmentStatus);
        assertEquals(Response.ComplianceStatus.Quarantined, status.complianceStatus);
        assertEquals(Response.ManagedBy.MDM, status.managedBy);
        assertEquals(Response.SharedDeviceStatus.CHECKED_OUT, status.getSharedDeviceStatus());
        assertEquals("G1", status.groupCode);
        assertTrue(status.isDeviceStagingEnabled());
        assertEquals("Enrolled", message.getLastStatus());

        // a lone object counts only for the enrollment status; unknown codes read as Unknown
        assertEquals(Response.EnrollmentStatus.UnEnrolled, answer(message, 200, setting("EnrollmentStatus", "8")).enrollmentStatus);
        assertFalse(answer(message, 200, setting("IsManaged", "true")).managed);
        assertEquals(Response.EnrollmentStatus.Unknown, answer(message, 200, "[" + setting("EnrollmentStatus", "04") + "]").enrollmentStatus);

        // a failed call forgets the earlier answer
        Response failed = answer(message, 500, all);
        assertFalse(failed.managed);
        assertNull(failed.complianceStatus);
        assertEquals(Response.SharedDeviceStatus.NOT_AVAILABLE, failed.getSharedDeviceStatus());
        assertEquals("Unknown", message.getLastStatus());
    }
}
