package com.lormevio.solrodor.ui.screen.navigation;

// The Settings tab shows its version, build number, build date and rows each in its own place.
// Its screens' controls each show a word or an image.

import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.activity.SettingsDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.InjectingApp;
import testing.ScreenTexts;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class, qualifiers = "w411dp-h891dp")
public class SettingsScreensLayoutTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void settingsTabShowsNoTextOnAnother() {
        graph.account();
        PhoneNavigationActivity activity = Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigationSettings);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
        ScreenTexts.assertNoneOverlap(activity.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
    }

    /** General settings, opened from the Settings tab's "Other settings" row, names its switches, labels and licences row. */
    @Test
    public void generalSettingsShowsNoBlankControl() {
        graph.account();
        PhoneNavigationActivity activity = Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigationSettings);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        View screen = Robolectric.buildActivity(SettingsDetailsActivity.class, started).setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTexts.assertNoneOverlap(screen);
        ScreenTexts.assertControlsShow(screen);
    }

    /** With no account stored the main screen opens the Exchange account screen, whose buttons say what they do. */
    @Test
    public void exchangeAccountScreenNamesItsButtons() {
        PhoneNavigationActivity activity = Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();
        await(() -> activity.navController.getCurrentDestination().getId() == R.id.navigationExchangeAccount);
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTexts.assertNoneOverlap(activity.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
    }
}
