package com.lormevio.solrodor.ui.screen.settinglist;

// Job 44: the settings rows: fixed rows, Send log while no feedback key is built in, and Unenroll only when enrolled
// standalone.

import static com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.*;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.nav.SettingListAdapter;

import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsListRowsTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void rowsFollowFeedbackKeyAndEnrollment() {
        SettingListFragment settings = new SettingListFragment();
        graph.activity().getSupportFragmentManager().beginTransaction().add(settings, null).commitNow();
        assertEquals(List.of(General, SyncNotesAndTasks, Privacy, RefreshAppSettings, SendLog), ids(settings.buildSettingItems()));

        // the SDK records a standalone enrollment; the match is exact
        new AwSdkDataModelImpl(graph.context).setAuthenticationMode("standalone");
        assertEquals(5, settings.buildSettingItems().size());
        new AwSdkDataModelImpl(graph.context).setAuthenticationMode("standAlone");
        assertEquals(List.of(General, SyncNotesAndTasks, Privacy, RefreshAppSettings, SendLog, Unenroll),
                ids(settings.buildSettingItems()));
    }

    private static List<SettingItemId> ids(List<SettingListAdapter.Item> items) {
        List<SettingItemId> ids = new ArrayList<>();
        for (SettingListAdapter.Item item : items) ids.add(item.getId());
        return ids;
    }
}
