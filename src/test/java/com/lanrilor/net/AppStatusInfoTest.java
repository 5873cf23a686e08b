/*
 * Builds an AppStatusV2Response whose only device status, "shareddevicestatus", has the value "1",
 * a string that names no SharedDeviceStatus constant. The test checks that AppStatusInfo falls
 * back to NotAvailable instead of failing.
 */
package com.lanrilor.net;

// A version 2 app status whose shared device status is no constant's name gives the default status.

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStatusInfoTest {

    @Test
    public void v2UnknownSharedDeviceStatusGivesNotAvailable() {
        AppStatusV2Response response = new AppStatusV2Response(AppStatus.AppSupported,
                Collections.singletonList(new DeviceStatus("shareddevicestatus", "1")),
                new Authentication(false, ""), false);

        assertEquals(SharedDeviceStatus.NotAvailable, new AppStatusInfo(response).getSharedDeviceStatus());
    }
}
