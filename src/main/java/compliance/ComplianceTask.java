package compliance;

import android.content.Context;

import com.lanrilor.core.compliance.ComplianceStatus;
import com.lanrilor.core.compliance.ComplianceTaskResult;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Represents an individual compliance task. Subclasses provide the task name and the check itself
 * through {@link #execute()}.
 */
public abstract class ComplianceTask implements Callable<ComplianceTaskResult> {

    /**
     * The context this class can use in order to manipulate the Android operating system.
     */
    @org.jetbrains.annotations.NotNull
    public final Context context;


    @org.jetbrains.annotations.Nullable
    public final ComplianceScheduler scheduler;


    @org.jetbrains.annotations.NotNull
    public final String tag = "ComplianceTask";

    public ComplianceTask() {
        ComplianceProcessor complianceHelper = ComplianceProcessor.INSTANCE;
        Context appContext = complianceHelper.getAppContext();
        // Fails with NullPointerException if ComplianceProcessor has no app context yet, so tasks
        // must be built after it is set.
        Objects.requireNonNull(appContext);
        context = appContext;
        scheduler = complianceHelper.getConfig().getDelegate();
    }

    @org.jetbrains.annotations.Nullable
    public final ComplianceScheduler getScheduler() {
        return scheduler;
    }

    @org.jetbrains.annotations.NotNull
    @AnyThread
    public abstract String getTaskName();

    /**
     * Lets a task run even when the app lifecycle does not currently allow access.
     *
     * @return true if the task may run regardless of the app state
     */
    public boolean isReady() {
        // With the default false, tasks run only while the lifecycle delegate allows access.
        return false;
    }

    @org.jetbrains.annotations.NotNull
    @WorkerThread
    public abstract ComplianceTaskResult execute();

    @org.jetbrains.annotations.NotNull
    public final Context getContext() {
        return context;
    }

    @org.jetbrains.annotations.Nullable
    public ComplianceTaskResult fallbackResult;

    @org.jetbrains.annotations.Nullable
    public final ComplianceTaskResult getFallbackResult() {
        return fallbackResult;
    }

    /**
     * A previously stored result. When set, it is returned by {@link #call()} instead of running the task.
     */
    @org.jetbrains.annotations.Nullable
    public ComplianceTaskResult cachedResult;

    @org.jetbrains.annotations.Nullable
    public final ComplianceTaskResult getCachedResult() {
        return cachedResult;
    }

    /**
     * Called by the scheduler in order to run a compliance task. A cached result is returned as is;
     * otherwise the task is executed if the app state allows it.
     *
     * @return the result of the compliance run
     */
    @Override
    @org.jetbrains.annotations.NotNull
    public ComplianceTaskResult call() {
        // A stored result wins over both the lifecycle check and execute(), so setting one stops
        // the check from running again until it is cleared.
        ComplianceTaskResult result;
        if (cachedResult == null) {
            // The task is skipped only when access is denied and isReady() is false; either one
            // being true lets execute() run.
            if (!ComplianceProcessor.INSTANCE.getAppLifecycleDelegate().isAccessAllowed() && !isReady()) {
                // A blocked run gives an UNKNOWN result instead of throwing, so the scheduler
                // still gets a value back.
                result = new ComplianceTaskResult(ComplianceStatus.UNKNOWN, "App not in correct state to run task", getTaskName(), null, null);
            } else {
                ComplianceLog.instance.logDebug(tag, "Compliance task: " + getTaskName() + " starting", null);
                result = execute();
            }
        } else {
            result = cachedResult;
        }
        return result;
    }

    /**
     * Shortcut function to build a success result with a message attached.
     *
     * @param message the message describing the result
     * @return a new instance of {@link ComplianceTaskResult} whose result is {@link ComplianceStatus#COMPLIANT}
     */
    @org.jetbrains.annotations.NotNull
    public final ComplianceTaskResult provideSuccessResult(@org.jetbrains.annotations.Nullable String message) {
        return new ComplianceTaskResult(ComplianceStatus.COMPLIANT, message, getTaskName(), null, null);
    }

    /**
     * Passing null clears the stored result, so the next call() runs the check again.
     */
    public final void setCachedResult(@org.jetbrains.annotations.Nullable ComplianceTaskResult result) {
        cachedResult = result;
    }
}
