/*
 * Runs a device root check as a compliance task and maps its outcome to a compliance result. A
 * CompromiseDetector is resolved from Koin on each run. When the injected policy is enabled, the
 * task blocks on the local check and logs the reason codes if the device is rooted. It then
 * reports non-compliant with a wipe-app-data action and compromise reason, or compliant otherwise.
 * A disabled policy yields the base class success result. An interrupted or failed check produces
 * an unknown status with a block action.
 */
package compliance.task;

import app.koin.AppMarker;
import app.util.Logger;
import com.lanrilor.core.compliance.ComplianceAction;
import com.lanrilor.core.compliance.ComplianceStatus;
import com.lanrilor.core.compliance.ComplianceTaskResult;
import com.lanrilor.core.security.CompromiseDetector;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import compliance.ComplianceTask;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Compromised protection task to isolate sdk from compromised devices.
 */
@AppMarker
public class CompromisedProtectionTask extends ComplianceTask implements KoinComponent {

    @NotNull
    public final CompromisedPolicy compromisedPolicy;

    @NotNull
    public final String TASK_NAME = CompromisedProtectionConstants.TAG;

    public CompromisedProtectionTask(@NotNull CompromisedPolicy compromisedPolicy) {
        this.compromisedPolicy = compromisedPolicy;
    }

    @Override
    @NotNull
    public ComplianceTaskResult execute() {
        ComplianceTaskResult result;
        // resolved from the component's own scope if it has one, else from the root scope
        CompromiseDetector compromiseDetector = (CompromiseDetector) (this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CompromiseDetector.class), null, null);

        try {
            if (compromisedPolicy.isEnabled()) {
                // get() blocks the calling thread until the local check finishes, and failures
                // inside the check arrive as ExecutionException.
                CompromiseDetector.RootCheckResult taskResult = compromiseDetector.startLocalCheck(getContext(), CompromiseDetector.RootCheckType.LANRILOR_ROOT_DETECTION).get();
                Logger.debugWithThrowable(CompromisedProtectionConstants.TAG, "Root detected " + taskResult.isRooted() + " errocodes" + taskResult.getResultCodes(), null);

                if (taskResult.isRooted()) {
                    Logger.infoWithThrowable(CompromisedProtectionConstants.TAG, "compromise detected clear app if policy enabled", null);
                    logReasonCodes(taskResult.getResultCodes());
                }

                // The wipe action and reason code are attached to both outcomes; only the status
                // differs between rooted and not rooted.
                result = new ComplianceTaskResult(taskResult.isRooted() ? ComplianceStatus.NON_COMPLIANT : ComplianceStatus.COMPLIANT,
                        null, getTaskName(), ComplianceAction.WIPE_APP_DATA, ClearReasonCode.COMPROMISE_DETECTED_AW);
            } else {
                result = provideSuccessResult(null);
            }
        } catch (InterruptedException e) {
            // An interrupted wait reports UNKNOWN with a block action instead of passing, so an
            // unfinished check never counts as compliant.
            Logger.errorWithThrowable(CompromisedProtectionConstants.TAG, "Unable to complete compromised protection check", e);
            result = new ComplianceTaskResult(ComplianceStatus.UNKNOWN, "Unable to perform compromised protection check",
                    getTaskName(), ComplianceAction.BLOCK, null);
        } catch (ExecutionException e) {
            Logger.errorWithThrowable(CompromisedProtectionConstants.TAG, "Unable to complete compromised protection check", e);
            result = new ComplianceTaskResult(ComplianceStatus.UNKNOWN, "Unable to perform compromised protection check",
                    getTaskName(), ComplianceAction.BLOCK, null);
        }
        return result;
    }

    @NotNull
    @Override
    public String getTaskName() {
        return TASK_NAME;
    }

    @NotNull
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void logReasonCodes(Set<Integer> reasonCodes) {
        // Joins the codes with commas in the set's iteration order, so {3, 7} logs "Reason code:
        // 3, 7" and an empty set logs only the prefix.
        StringBuilder sb = new StringBuilder("Reason code: ");
        for ( int i = 0; i < reasonCodes.size(); i++ ) {
            sb.append(CollectionsKt.elementAt(reasonCodes, i));
            if ( i < reasonCodes.size() - 1 ) {
                sb.append(", ");
            }
        }

        Logger.infoWithThrowable(CompromisedProtectionConstants.TAG, sb.toString(), null);
    }

    /**
     * Compromised protection policy.
     */
    public static abstract class CompromisedPolicy {

        public abstract boolean isEnabled();
    }
}
