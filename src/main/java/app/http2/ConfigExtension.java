package app.http2;

import java.util.Date;

/**
 * An access token for the analytics service with the time to ask for a new one and the time it
 * stops being valid.
 */
public final class ConfigExtension {
    public final String token;
    public final Date refreshAt;
    public final Date expiresAt;

    public ConfigExtension(String token, Date refreshAt, Date expiresAt) {
        this.token = token;
        this.refreshAt = refreshAt;
        this.expiresAt = expiresAt;
    }
}
