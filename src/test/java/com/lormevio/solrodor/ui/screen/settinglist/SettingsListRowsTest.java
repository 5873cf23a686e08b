package com.lormevio.solrodor.ui.screen.settinglist;

// Job 44: the settings rows: fixed rows, feedback or log, provider rows, and Unenroll only when enrolled.

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import app.actions.SuspendAction;
import app.core.DeviceInfo;
import app.core2.DispatcherProvider;
import app.inject.factory.EnrollmentActions;
import app.inject.factory.SdkEnrollmentActions;
import app.listeners.PlaybackListener;
import app.nav.SettingListAdapter;
import app.nav.SettingListViewModel;
import app.nav.SettingsProvider;

import com.lanrilor.sdk.context.SDKContextImpl;
import com.lormevio.solrodor.model.AppInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.LazyKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.prefs.SdkContextHolder;

import static com.lormevio.solrodor.ui.screen.settinglist.SettingItemId.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsListRowsTest {

    @After
    public void forgetSdkContext() {
        SdkContextHolder.context = null;
    }

    @Test
    public void rowsFollowTokenProviderAndEnrollment() throws Exception {
        SettingListAdapter.Item extra = new SettingListAdapter.Item(General, 42);

        // standalone mode counts as enrolled; a valid token swaps the log row for feedback
        assertEquals(Arrays.asList(General, SyncNotesAndTasks, Privacy, RefreshAppSettings, SendFeedback, General, Unenroll),
                ids(fragment(true, Collections.singletonList(extra), "standAlone").buildSettingItems()));
        // any other mode (the match is exact) leaves Unenroll out
        assertEquals(Arrays.asList(General, SyncNotesAndTasks, Privacy, RefreshAppSettings, SendLog),
                ids(fragment(false, Collections.emptyList(), "standalone").buildSettingItems()));
        assertEquals(Arrays.asList(General, SyncNotesAndTasks, Privacy, RefreshAppSettings, SendLog),
                ids(fragment(false, Collections.emptyList(), null).buildSettingItems()));
    }

    private SettingListFragment fragment(boolean validToken, List<SettingListAdapter.Item> extras, String mode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDKContextImpl sdk = new SDKContextImpl();
        sdk.securePreferences = app.getSharedPreferences("secure-" + mode, 0);
        if (mode != null) sdk.securePreferences.edit().putString("authentication_mode", mode).commit();
        SdkContextHolder.context = sdk;

        DeviceInfo device = proxy(DeviceInfo.class, m -> m.equals("getAppInfo") ? new AppInfo("23.10", 2310, new Date(0))
                : m.equals("hasValidToken") ? validToken : null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingListViewModel vm = new SettingListViewModel(activity, proxy(SuspendAction.class, m -> null),
                proxy(PlaybackListener.class, m -> null), device, activity.getSupportFragmentManager(),
                proxy(EnrollmentActions.class, m -> null), new SdkEnrollmentActions(new DispatcherProvider(), app));

        SettingListFragment fragment = new SettingListFragment();
        fragment.buildConfigUtil = device;
        fragment.extraSettingsProvider = new SettingsProvider() {
            @Override
            public List<SettingListAdapter.Item> getItems() {
                return extras;
            }

            @Override
            public void onItemClick(SettingItemId id, SettingListViewModel viewModel) {
            }
        };
        // the view model normally comes from the injected factory; hand the fragment this one
        Field delegate = SettingListFragment.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        delegate.set(fragment, LazyKt.lazyOf(vm));
        return fragment;
    }

    private static List<SettingItemId> ids(List<SettingListAdapter.Item> items) {
        List<SettingItemId> ids = new ArrayList<>();
        for (SettingListAdapter.Item item : items) ids.add(item.getId());
        return ids;
    }

    private interface Handler {
        Object handle(String method);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> handler.handle(m.getName()));
    }
}
