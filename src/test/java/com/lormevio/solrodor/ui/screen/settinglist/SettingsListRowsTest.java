package com.lormevio.solrodor.ui.screen.settinglist;

// Job 44: the settings rows on the main screen's Settings tab: fixed rows, Send log while no feedback key is built in,
// and Unenroll only when enrolled standalone.

import static com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.SettingListAdapter;

import com.lanrilor.notebook.R;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class SettingsListRowsTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void rowsFollowFeedbackKeyAndEnrollment() {
        // the Settings tab of the main screen
        graph.account();
        PhoneNavigationActivity activity = Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigationSettings);
        shadowOf(Looper.getMainLooper()).idle();
        SettingListFragment settings = (SettingListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainNavFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(List.of(General, SyncNotesAndTasks, Privacy, RefreshAppSettings, SendLog), ids(settings.buildSettingItems()));
        RecyclerView list = settings.requireView().findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 5);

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
