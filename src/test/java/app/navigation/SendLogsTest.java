package app.navigation;

// Job 48: Settings -> Send log: the cached app log goes out as a file-provider e-mail attachment.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.email.EmailStorage;

import com.lormevio.solrodor.model.Policy;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import policy.PolicyRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendLogsTest {

    /** FileProvider keeps its roots per authority in a static map; each test has its own data dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void logFileGoesAsAttachment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File logs = new File(new File(app.getCacheDir(), "shared_logs"), "solrodor.log");
        assertTrue(logs.getParentFile().mkdirs());
        try (FileWriter out = new FileWriter(logs)) {
            out.write("sync started\n");
        }
        PolicyRepository policies = (PolicyRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PolicyRepository.class}, (p, m, a) -> new Policy.DataLossPrevention(false));
        LogEmailSender sender = new LogEmailSender(app, new EmailStorage(app, policies, "com.lanrilor.notebook.fileprovider"));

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
