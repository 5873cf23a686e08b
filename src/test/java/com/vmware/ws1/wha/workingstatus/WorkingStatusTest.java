/*
 * Exercises GetWorkingStatusMessage's request fields and response parsing, and ModelKt.isValid on
 * cached answers, with no network involved. Messages are built with and without the refresh flag,
 * and raw byte bodies are fed to processResponse.
 */
package com.vmware.ws1.wha.workingstatus;

// Work-hours access: the working-status request and answer, and how long a cached status is used as is.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.vmware.ws1.lorvemex.Method;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkingStatusTest {

    @Test
    public void requestAndAnswer() {
        // The flag is sent as the refreshCache query value and also turns off the conditional ETag
        // request.
        GetWorkingStatusMessage forced = new GetWorkingStatusMessage(true, new Gson());
        assertEquals(Method.GET, forced.method());
        assertEquals("/ws1workflows/api/v1/users/current/working-status?refreshCache=true", forced.path());
        assertFalse("a forced fetch is not conditional", forced.setETag());
        GetWorkingStatusMessage plain = new GetWorkingStatusMessage(false, new Gson());
        assertTrue(plain.setETag());
        assertTrue(plain.path().endsWith("?refreshCache=false"));

        WorkingStatusResponse answer = plain.processResponse(
                "{\"status\":\"NOT_WORKING\",\"processing\":true}".getBytes(StandardCharsets.UTF_8));
        assertEquals(Status.NOT_WORKING, answer.getStatus());
        assertTrue(answer.getProcessing());
        // Truncated JSON and an empty body both give null rather than throwing, so callers must
        // handle a null answer.
        assertNull(plain.processResponse("{status:".getBytes(StandardCharsets.UTF_8)));
        assertNull(plain.processResponse(new byte[0]));

        // a cached status is answered as is (no server call) only until it expires
        assertTrue(ModelKt.isValid(new WorkingStatusResponse(Status.WORKING, false, System.currentTimeMillis() + 60_000)));
        // The third argument is the expiry time in epoch milliseconds; one millisecond in the past
        // is already invalid.
        assertFalse(ModelKt.isValid(new WorkingStatusResponse(Status.WORKING, false, System.currentTimeMillis() - 1)));
        // A missing cached answer counts as invalid, which means it must be fetched.
        assertFalse(ModelKt.isValid(null));
    }
}
