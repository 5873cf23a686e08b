package compliance.task;

import com.lanrilor.core.compliance.ComplianceTaskResult;
import compliance.ComplianceTask;
import org.jetbrains.annotations.NotNull;

/**
 * The restriction task that ComplianceHelper runs last, after the offline access and compromised
 * protection tasks. It carries no policy of its own, so its run reports success.
 */
public final class DefaultRestrictionTask extends ComplianceTask {

    @NotNull
    public static final String TASK_NAME = "DefaultRestrictionTask";

    @NotNull
    @Override
    public ComplianceTaskResult execute() {
        return provideSuccessResult(null);
    }

    @NotNull
    @Override
    public String getTaskName() {
        return TASK_NAME;
    }
}
