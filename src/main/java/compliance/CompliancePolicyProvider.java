package compliance;

/**
 * Implementations supply the allowed offline period and decide whether access is permitted.
 */
public interface CompliancePolicyProvider {
    long lastActiveMillis();

    boolean isAccessAllowed();
}
