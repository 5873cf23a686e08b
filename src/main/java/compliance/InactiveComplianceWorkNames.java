package compliance;

/**
 * Name of the unique work used to schedule the inactive compliance worker.
 */
public final class InactiveComplianceWorkNames {
    /**
     * schedule() and cancel() both use this name to address the same work.
     */
    @org.jetbrains.annotations.NotNull
    public static final String INACTIVE_WORK_NAME = "InactiveComplianceWork";
}
