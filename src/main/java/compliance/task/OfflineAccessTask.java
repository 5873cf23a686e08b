/*
 * Limits how long the app may be used offline, as a singleton delayed compliance task. create
 * stores the policy in a static field. Each execute first resets the interval to 0. While offline,
 * it blocks use until an online login has succeeded and allows unlimited use when the maximum
 * period is 0. Otherwise it starts the offline clock on the first run, or checks elapsed time
 * against the limit and reschedules for the remainder. Going online clears the start time and
 * cancels. Network changes re-run the task through the compliance processor.
 */
package compliance.task;

import android.annotation.SuppressLint;
import com.lanrilor.core.compliance.ComplianceAction;
import com.lanrilor.core.compliance.ComplianceStatus;
import com.lanrilor.core.compliance.ComplianceTaskResult;
import com.lanrilor.core.compliance.R;
import compliance.ComplianceLog;
import compliance.ComplianceProcessor;
import compliance.ComplianceTask;
import compliance.DelayedComplianceTask;
import compliance.NetworkUtility;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Offline access compliance task. A periodic task responsible for checking if user has internet access and is allowed to execute compliance actions
 * offline.
 */
@SuppressLint("StaticFieldLeak")
public final class OfflineAccessTask extends DelayedComplianceTask implements NetworkUtility.NetworkStateListener {

    @NotNull
    public static final OfflineAccessTask INSTANCE = new OfflineAccessTask();
    @Nullable
    public static OfflinePolicy offlinePolicy;
    @NotNull
    public static final String TASK_NAME;
    /**
     * Backs getIntervalMillis and setIntervalMillis: execute zeroes it first, and only the offline
     * branches replace it with a delay.
     */
    public static long lastSyncTime;

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public ComplianceTaskResult execute() {
        // Resetting first means every early return leaves the interval at 0.
        setIntervalMillis(0);
        if (offlinePolicy != null ) {
            if ( !NetworkUtility.INSTANCE.isConnected() ) {
                long maxOfflinePeriod;

                if ( !offlinePolicy.isLoggedIn() ) { // If online login is successful.
                    return new ComplianceTaskResult(ComplianceStatus.NON_COMPLIANT, getContext().getString(R.string.awsdk_login_connectivity_required), getTaskName(), ComplianceAction.BLOCK, null);
                }

                if (offlinePolicy.getMaxOfflinePeriod() == 0) { // if offline period is set to 0 then user is allowed to operate offline infinitely.
                    return provideSuccessResult(null);
                }

                if (offlinePolicy.getLastLoginTime() == 0) { // On first sync of user offline.
                    // The first offline run records now as the start time and schedules the next
                    // check after the full maximum period.
                    setIntervalMillis(offlinePolicy.getMaxOfflinePeriod());
                    offlinePolicy.setLastLoginTime(System.currentTimeMillis());
                } else {
                    // Any pending run is cancelled before the limit is checked, and a fresh
                    // interval is set below if time remains.
                    cancel();
                    long currentTime = System.currentTimeMillis();
                    // With a limit of 3600000 and a start of 1000, a check at 3601000 finds
                    // elapsed time equal to the limit, so the user is blocked.
                    if (currentTime - offlinePolicy.getLastLoginTime() >= offlinePolicy.getMaxOfflinePeriod()) {
                        ComplianceLog.logWarning$default(ComplianceLog.instance, getTaskName(), "Offline limit exceeded", null, 4, null);
                        return new ComplianceTaskResult(ComplianceStatus.NON_COMPLIANT, getContext().getString(R.string.awsdk_login_dialog_max_offline_period_done), getTaskName(), ComplianceAction.BLOCK, null);
                    }
                    // Remaining time is the limit minus elapsed time; a limit of 3600000, start
                    // 1000 and now 601000 give 3000000 until the next check.
                    maxOfflinePeriod = offlinePolicy.getMaxOfflinePeriod() + offlinePolicy.getLastLoginTime() - currentTime;
                    setIntervalMillis(maxOfflinePeriod);
                }
            } else {
                // Back online, the start time is reset to 0, so the next disconnection begins a
                // fresh full period.
                offlinePolicy.setLastLoginTime(0);
                cancel();
            }
        }
        return provideSuccessResult(null);
    }

    @JvmStatic
    @NotNull
    public static OfflineAccessTask create(@NotNull OfflinePolicy offlinePolicy) {
        // Each call replaces the static policy and returns the same singleton, so the most recent
        // policy applies to every holder.
        OfflineAccessTask.offlinePolicy = offlinePolicy;
        return INSTANCE;
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        ComplianceProcessor complianceManager = ComplianceProcessor.INSTANCE;
        // The isConnected argument is ignored, because execute rereads the connection state from
        // NetworkUtility.
        complianceManager.executeTask(INSTANCE, complianceManager.getAppLifecycleDelegate());
    }

    @NotNull
    @Override
    public String getTaskName() {
        return TASK_NAME;
    }

    @Override
    public long getIntervalMillis() {
        return lastSyncTime;
    }

    @Override
    public void setIntervalMillis(long intervalMillis) {
        lastSyncTime = intervalMillis;
    }

    /**
     * Offline access policy.
     */
    public static abstract class OfflinePolicy {

        public abstract long getLastLoginTime();
        public abstract long getMaxOfflinePeriod();
        public abstract boolean isLoggedIn();
        public abstract void setLastLoginTime(long lastLoginTime);
    }

    static {
        TASK_NAME = "OfflineAccessTask";
        // INSTANCE is initialised before this block, so the singleton is subscribed when the class
        // loads. Until a policy is set, execute just returns success.
        NetworkUtility.INSTANCE.addListener(INSTANCE);
    }
}
