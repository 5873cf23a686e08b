/*
 * Checks how a note is handed to other apps. The first test drives EmailStorage.send with the
 * data-loss-prevention policy on or off. With the policy on and the com.boxer.email package
 * absent, a store page for that package opens. With it off, a chooser wraps a send intent bound to
 * no package. Once the package is installed, the chooser's intent targets it and carries the note
 * file as a FileProvider content URI with read permission. The second test drives UriOpener's
 * filtered open with an allow-list, a null list, and a list that no viewer matches.
 */
package app.email;

// Send or export a note: Boxer, install prompt under DLP, any mail app, allowed open-in apps.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lormevio.solrodor.model.Email;
import com.lormevio.solrodor.model.Policy;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dlp.IntentUtils;
import app.dlp.UriOpenerHolder;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendNoteTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    /**
     * Taken when the test object is built, so the AppGraph rule's context must already exist
     * before the rule's setup runs.
     */
    private final Application app = (Application) graph.context;

    /** FileProvider keeps its roots per authority in a static map; each test has its own data dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The private static field is reached through reflection; if it were not cleared, a later
        // test would resolve URIs against roots computed for an earlier test's directories.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void sendsThroughBoxerOrAsksToInstallIt() throws Exception {
        send(true, new Email("boss@mail.example", "Minutes", "text", null));
        // With the policy on and the package not installed, the store intent is started directly
        // on the application, not through a chooser.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.boxer.email"), market.getData());

        send(false, new Email("boss@mail.example", "Minutes", "text", null));
        // With the policy off, the send intent leaves its package unset, so any mail app can take
        // it.
        Intent anyApp = chosen();
        assertNull(anyApp.getPackage());
        assertEquals("Minutes", anyApp.getStringExtra(Intent.EXTRA_SUBJECT));

        PackageInfo boxer = new PackageInfo();
        boxer.packageName = "com.boxer.email";
        // Registering the package with the shadow package manager is what makes the next send go
        // to it instead of to the store page.
        shadowOf(app.getPackageManager()).installPackage(boxer);
        File file = new File(app.getCacheDir(), "note.pdf");
        try (FileWriter out = new FileWriter(file)) {
            out.write("pdf");
        }
        // The attached file must exist in the cache dir so that FileProvider can map it to a
        // content URI.
        send(true, new Email("boss@mail.example", "Minutes", "see attachment", file));
        Intent viaBoxer = chosen();
        assertEquals("com.boxer.email", viaBoxer.getPackage());
        assertEquals(Intent.ACTION_SEND, viaBoxer.getAction());
        assertEquals("message/rfc822", viaBoxer.getType());
        assertEquals("boss@mail.example", viaBoxer.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("see attachment", viaBoxer.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = viaBoxer.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.lanrilor.notebook.fileprovider", stream.getAuthority());
        // The flag lets the receiving app read the content URI without holding its own permission.
        assertTrue((viaBoxer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void opensExportOnlyInAllowedApps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri uri = Uri.parse("content://com.lanrilor.notebook.fileprovider/files/note.pdf");
        for (String viewer : new String[]{"com.viewer.one", "com.viewer.two"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = viewer;
            info.activityInfo.name = viewer + ".View";
            // Both viewers answer the exact view intent that the opener builds through
            // IntentUtils.createViewIntent, so the opener's query finds them.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(IntentUtils.createViewIntent(uri, "application/pdf"), info);
        }
        app.dlp.UriOpener opener = UriOpenerHolder.getInstance();

        // The allow-list entry differs from the package name only in case and still matches, so
        // the one allowed viewer is started directly.
        opener.openUriFiltered(activity, uri, "application/pdf", List.of("COM.Viewer.Two"));
        Intent direct = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, direct.getAction());
        assertEquals("com.viewer.two", direct.getPackage());
        assertEquals(uri, direct.getData());

        // A null list sets no limit: a chooser is shown, carrying one initial intent in its extra.
        opener.openUriFiltered(activity, uri, "application/pdf", null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

        // When no matching viewer is on the list, nothing starts and an alert dialog is shown
        // instead.
        opener.openUriFiltered(activity, uri, "application/pdf", List.of("com.other"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private Intent chosen() {
        // Reads from the application's started-activity queue, the same one the store-page case
        // checks, and unwraps the chooser's target intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void send(boolean dataLossPrevention, Email email) throws Exception {
        // the console profile's policy, and the mail storage as the app's graph makes it
        graph.policies(new Policy.DataLossPrevention(dataLossPrevention));
        EmailStorage storage = new EmailStorage(app, graph.get("policyRepository"), "com.lanrilor.notebook.fileprovider");
        // runBlocking runs the suspending send to completion on this thread, and the lambda passes
        // on the continuation it receives.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> storage.send(email, "Send note", continuation));
    }
}
