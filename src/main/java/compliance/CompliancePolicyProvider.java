package compliance;

/**
 * Implementations supply the last interaction time and decide whether access is permitted.
 */
public interface CompliancePolicyProvider {
    long lastActiveMillis();

    boolean isAccessAllowed();
}
