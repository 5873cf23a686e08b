/*
 * Drives a note row's Open in through the whole UI. It stores a notebook with one note and
 * registers another app that handles ACTION_SEND for PDF. From the notebooks tab it opens "Work",
 * taps the note's Open in button and picks that app in the chooser dialog. It then checks the
 * started intent's action, target, subject and stream URI. Last, it reads the URI back as the
 * other app would and checks the PDF header.
 */
package com.lormevio.solrodor.ui.screen.notelist;

// A note row's Open in lists the installed PDF app and sends it the note's PDF, readable through the app's provider.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.OpenInApp;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.AppGraph;
import testing.InjectingApp;
import testing.Lists;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class OpenNoteInAppTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    /**
     * declared after graph, so graph.context is already set when this runs
     */
    private final Application app = (Application) graph.context;

    @Test
    public void rowsOpenInSendsTheNotesPdfToTheChosenApp() throws Exception {
        // createFolder returns the new notebook's id, wrapped here as a server UniId
        UniId work = UniId.Companion.fromServerId(graph.folderController().createFolder(graph.account(), "Work", FolderClass.StickyNote));
        long plan = graph.note(work, "Plan", "plan for monday", false);
        // a PDF reader, installed
        ComponentName reader = graph.otherApp("com.reader.pdf", Intent.ACTION_SEND, "application/pdf");

        // the notebook's list, its row's Open in, and the reader in the chooser
        PhoneNavigationActivity activity = Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();
        // switches the bottom navigation to the notebooks tab
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigationNotebooks);
        // waits until the list is on screen with four rows, the count the loop below scans
        await(() -> Lists.onScreen(activity) != null && Lists.onScreen(activity).getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            // opens only the row titled "Work"
            if ("Work".contentEquals(((TextView) Lists.onScreen(activity).getChildAt(i).findViewById(R.id.titleTextView)).getText())) {
                Lists.onScreen(activity).getChildAt(i).findViewById(R.id.contentLayout).performClick();
            }
        }
        // the notebook's own list holds just its one note, "Plan"
        await(() -> Lists.onScreen(activity).getChildCount() == 1);
        shadowOf(app).clearNextStartedActivities(); // the SDK's login screen, started at launch
        Lists.onScreen(activity).getChildAt(0).findViewById(R.id.openInButton).performClick();
        // waits for the chooser dialog
        await(() -> ShadowDialog.getLatestDialog() != null);
        ListView apps = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // idles so that the chooser's adapter rows exist before they are scanned
        shadowOf(Looper.getMainLooper()).idle();
        int row = 0; // the app itself takes any SEND too
        while (!reader.equals(((OpenInApp) apps.getAdapter().getItem(row)).getComponentName())) row++;
        shadowOf(apps).performItemClick(row);

        // waits until an activity start is recorded; the earlier clear means only this one is
        // there
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(reader, sent.getComponent());
        // the subject is the note's title
        assertEquals("Plan", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri pdf = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // the URI is the app's file provider, then ".notes/", the note's id, and the title plus
        // ".pdf"
        assertEquals("content://com.lanrilor.notebook.fileprovider/.notes/" + plan + "/Plan.pdf", pdf.toString());
        // as the other app reads it
        assertTrue(new String(graph.read(pdf), "ISO-8859-1").startsWith("%PDF"));
    }
}
