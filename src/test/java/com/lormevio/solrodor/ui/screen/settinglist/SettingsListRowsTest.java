package com.lormevio.solrodor.ui.screen.settinglist;

// The settings rows on the main screen's Settings tab: fixed rows, Send log while no feedback key is built in,
// and Unenroll only when enrolled standalone; the Unenroll row unenrolls.

import static com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.nav.SettingListAdapter;
import app.nav.SettingListViewModel;

import com.lanrilor.notebook.R;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;

import compliance.ComplianceProcessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.InjectingApp;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class SettingsListRowsTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void rowsFollowFeedbackKeyAndEnrollment() {
        // the Settings tab of the main screen
        SettingListFragment settings = settingsTab();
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

    /** The Unenroll row runs the SDK's unenroll chain (console, anchor, app data) to its success, which the app logs. */
    @Test
    public void unenrollRowReachesItsSuccess() throws Exception {
        List<String> logged = new CopyOnWriteArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
        // the app data is cleared by a WorkManager job, which the manifest's InitializationProvider sets up
        ProviderInfo startup = graph.context.getPackageManager().getProviderInfo(
                new ComponentName(graph.context, InitializationProvider.class), PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(InitializationProvider.class).create(startup);
        // logged in standalone: the SDK's start (not this test's Application) has set up compliance, whose screen the main screen looks for on each resume
        new AwSdkDataModelImpl(graph.context).setAuthenticationMode("standAlone");
        ComplianceProcessor.INSTANCE.initialize(graph.context);
        SettingListFragment settings = settingsTab();

        // the last row the Settings tab draws, Unenroll's, scrolled to and tapped
        assertEquals(Unenroll, settings.buildSettingItems().get(5).getId());
        RecyclerView list = settings.requireView().findViewById(R.id.recyclerView);
        list.scrollToPosition(5);
        await(() -> list.findViewHolderForAdapterPosition(5) != null);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        AppGraph.await(() -> logged.contains("App un enrolled successfully"));
        Timber.uprootAll();
    }

    /** Rotated: the Settings tab keeps its view model, which keeps nothing of the screen before (its fragment manager). */
    @Test
    public void aRotatedSettingsTabLetsTheOldScreenGo() throws IllegalAccessException {
        graph.account();
        ActivityController<PhoneNavigationActivity> controller = Robolectric.buildActivity(PhoneNavigationActivity.class).setup();
        SettingListFragment before = settingsTab(controller.get());
        FragmentManager old = before.getParentFragmentManager();
        controller.recreate();
        SettingListViewModel model = shown(controller.get()).getViewModel();
        assertSame(before.getViewModel(), model);
        for (Field field : SettingListViewModel.class.getDeclaredFields()) {
            field.setAccessible(true);
            assertNotSame(old, field.get(model));
        }
    }

    /** The Settings tab of the main screen, with the Exchange account stored. */
    private SettingListFragment settingsTab() {
        graph.account();
        return settingsTab(Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get());
    }

    private static SettingListFragment settingsTab(PhoneNavigationActivity activity) {
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigationSettings);
        return shown(activity);
    }

    private static SettingListFragment shown(PhoneNavigationActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainNavFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<SettingItemId> ids(List<SettingListAdapter.Item> items) {
        List<SettingItemId> ids = new ArrayList<>();
        for (SettingListAdapter.Item item : items) ids.add(item.getId());
        return ids;
    }
}
