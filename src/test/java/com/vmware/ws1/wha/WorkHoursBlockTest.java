package com.vmware.ws1.wha;

// Work-hours access: under the console's policy (blocked by default, allowed in one window of the day), an app
// screen that opens inside the window stays open, and one that opens outside it starts the blocker screen.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.vmware.ws1.wha.ui.BlockerActivity;
import com.vmware.ws1.wha.worker.ApplicationAccessStatus;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import sdk.config.SdkFlags;
import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = WorkHoursBlockTest.App.class)
public class WorkHoursBlockTest {

    /** The program's Application with the SDK's work-hours feature on, as an app using it sets its flags. */
    public static class App extends SdkApp {
        @Override
        public SdkFlags getFlags() {
            return super.getFlags().putValue(SdkFlags.KEY_WORK_HOUR_ACCESS_ENABLED, true);
        }
    }

    @Rule
    public final AppGraph graph = new AppGraph();

    /** Stores the console's settings (the feature on; blocked but for `hours` hours from `from` o'clock UTC), then opens a screen. */
    private void openUnder(int from, int hours) {
        openUnder(String.format("%02d:00", from), String.format("%02d:00", hours), "utc");
    }

    /** As above, with the window's start and duration as HH:mm in the zone given ("utc" or "device"). */
    private void openUnder(String start, String duration, String zone) {
        String policy = "{'enableFrontlineWorker':true,'fwpolicy':{'TimeWindowSchedule':["
                + "{'key':'configuration','value':{'is_enabled':true,'default_actions':{'app_access':'block'},"
                + "'time_schedule_source':'uem','metadata':{'date_format':'yyyy-MM-dd','time_format':'HH:mm'}}},"
                + "{'key':'policies','value':[{'category':'shift','scheduled_actions':{'app_access':'allow'},'priority':1}]},"
                + "{'key':'timeWindows','value':[{'identifier':'w1','name':'Shift','description':'','timezone':'" + zone + "','category':'shift',"
                + "'schedules':[{'start_date':'2000-01-01','end_date':'2100-01-01','start_time':'" + start
                + "','duration':'" + duration + "'}]}]}]}}";
        KoinJavaComponent.<SDKDataModel>get(SDKDataModel.class).setSdkSettings("<wap-provisioningdoc id=\"p\" name=\"sdk\">"
                + "<characteristic uuid=\"u1\" type=\"CustomSettingsV2\"><parm name=\"CustomSettings\" value=\""
                + policy.replace("'", "&quot;") + "\"/></characteristic></wap-provisioningdoc>");
        WorkHourAccess.Companion.getController().enablePolicy(null);
        Robolectric.buildActivity(Activity.class).setup();
    }

    @Test
    public void blocksOutsideTheAllowedWindowOnly() {
        ShadowApplication app = shadowOf((Application) graph.context);
        List<ApplicationAccessStatus.Status> statuses = new ArrayList<>();
        WorkHourAccess.Companion.getController().registerApplicationAccessStatusListener((status, t) -> statuses.add(status.getValue()));
        int hour = ZonedDateTime.now(ZoneOffset.UTC).getHour();

        openUnder((hour + 23) % 24, 3);
        AppGraph.await(() -> !statuses.isEmpty());
        assertEquals(ApplicationAccessStatus.Status.NOT_RESTRICTED, statuses.get(0));
        assertNull(app.getNextStartedActivity());

        openUnder((hour + 3) % 24, 2);
        AppGraph.await(() -> app.peekNextStartedActivity() != null);
        assertEquals(BlockerActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void minutesOfStartAndDurationCarryIntoTheHour() {
        TimeZone before = TimeZone.getDefault();
        // the device's clock reads about 10:30; the window runs from 09:45 for 50 minutes, to 10:35
        int offset = Math.floorMod(630 - (int) (System.currentTimeMillis() / 60000 % 1440), 1440);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
        try {
            List<ApplicationAccessStatus.Status> statuses = new ArrayList<>();
            WorkHourAccess.Companion.getController().registerApplicationAccessStatusListener((status, t) -> statuses.add(status.getValue()));
            openUnder("09:45", "00:50", "device");
            AppGraph.await(() -> !statuses.isEmpty());
            assertEquals(ApplicationAccessStatus.Status.NOT_RESTRICTED, statuses.get(0));
            assertNull(shadowOf((Application) graph.context).getNextStartedActivity());
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
