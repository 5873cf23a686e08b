/*
 * Runs CompromisedProtectionTask on the shadow device root twice: once clean, expecting COMPLIANT,
 * and once after a su file is created, expecting NON_COMPLIANT. check() first writes the
 * compromised-protection setting into the Koin SDKDataModel. It then builds a new task and runs it
 * on another thread, waiting for the future to finish. ComplianceProcessor is initialised once,
 * before both checks.
 */
package compliance.task;

// Compliance enforcement: the compromised-device check answers at once, and a su binary where rooted devices keep one
// makes the device non-compliant.

import static org.junit.Assert.assertEquals;

import com.lanrilor.core.compliance.ComplianceStatus;
import com.lanrilor.core.compliance.ComplianceTaskResult;
import com.lanrilor.crypto.shadow.ShadowOpenSSLWrapper;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import compliance.ComplianceProcessor;
import compliance.RestrictionCompromisedPolicy;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class)
public class CompromisedProtectionTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    /** The task under the console's compromised-protection setting, run off the main thread as ComplianceExecutor runs it. */
    private ComplianceTaskResult check() {
        // The setting is rewritten on each call, so every check reads it afresh from the model.
        KoinJavaComponent.<SDKDataModel>get(SDKDataModel.class).setSdkSettings("<wap-provisioningdoc id=\"p\" name=\"sdk\">"
                + "<characteristic uuid=\"u1\" type=\"CompromisedPoliciesV2\"><parm name=\"CompromisedProtection\" value=\"true\"/>"
                + "</characteristic></wap-provisioningdoc>");
        CompromisedProtectionTask task = new CompromisedProtectionTask(new RestrictionCompromisedPolicy());
        // supplyAsync runs execute on the common ForkJoinPool, not on the test thread.
        CompletableFuture<ComplianceTaskResult> result = CompletableFuture.supplyAsync(task::execute);
        // await polls isDone, so the join below does not block; if execute threw, join rethrows it
        // wrapped in a CompletionException.
        AppGraph.await(result::isDone);
        return result.join();
    }

    @Test
    public void compromisedDeviceIsFoundAtOnce() throws Exception {
        ComplianceProcessor.INSTANCE.initialize(graph.context);
        assertEquals(ComplianceStatus.COMPLIANT, check().getStatus());

        // The path is resolved under the shadow device root, so no real system directory is
        // touched.
        File su = new File(ShadowOpenSSLWrapper.deviceRoot(), "system/xbin/su");
        su.getParentFile().mkdirs();
        // createFile fails if the file already exists, so this relies on each test starting with a
        // clean root; mkdirs above creates any missing parent directories.
        Files.createFile(su.toPath());
        assertEquals(ComplianceStatus.NON_COMPLIANT, check().getStatus());
    }
}
