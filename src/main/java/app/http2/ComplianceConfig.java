/*
 * Immutable holder: every field is public and final and is set once by the single constructor, so
 * an instance never changes after it is made.
 */
package app.http2;

import java.util.Date;
import java.util.UUID;

/**
 * A refresh token for the analytics service with the claims read from it.
 */
public final class ComplianceConfig {
    public final String token;
    public final UUID deploymentId;
    public final UUID tenantId;
    public final UUID consoleInstanceId;
    public final String orgGroupId;
    public final Date expiresAt;

    /**
     * Stores each argument exactly as given; nothing here parses the token, checks a claim or
     * tests expiresAt against the current time.
     */
    public ComplianceConfig(String token, UUID deploymentId, UUID tenantId, UUID consoleInstanceId,
                            String orgGroupId, Date expiresAt) {
        this.token = token;
        this.deploymentId = deploymentId;
        this.tenantId = tenantId;
        this.consoleInstanceId = consoleInstanceId;
        this.orgGroupId = orgGroupId;
        this.expiresAt = expiresAt;
    }
}
