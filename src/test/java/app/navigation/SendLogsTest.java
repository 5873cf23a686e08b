package app.navigation;

// Settings -> Send log: the cached app log goes out as a file-provider e-mail attachment.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.actions.SuspendAction;

import com.lormevio.solrodor.model.Policy;

import java.io.File;
import java.io.FileWriter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendLogsTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    /** FileProvider keeps its roots per authority in a static map; each test has its own data dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void logFileGoesAsAttachment() throws Exception {
        Application app = (Application) graph.context;
        File logs = new File(new File(app.getCacheDir(), "shared_logs"), "solrodor.log");
        assertTrue(logs.getParentFile().mkdirs());
        try (FileWriter out = new FileWriter(logs)) {
            out.write("sync started\n");
        }
        // the settings screen's "Send log" action, as the graph provides it; the console's profile lets any mail app send
        SuspendAction sender = graph.get("suspendAction");
        graph.policies(new Policy.DataLossPrevention(false));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sender.perform(continuation));

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Notebook Android Logs", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
        Uri attachment = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lanrilor.notebook.fileprovider", attachment.getAuthority());
        assertTrue(attachment.getPath(), attachment.getPath().endsWith("shared_logs/solrodor.log"));
    }
}
