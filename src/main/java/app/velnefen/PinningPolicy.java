package app.velnefen;

import androidx.annotation.RestrictTo;

import com.lanrilor.solleno.TrustSpecs;

import javax.net.ssl.TrustManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SSL pinning policy for the configured server.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface PinningPolicy {
    /**
     * Enables or disables the pinning policy.
     *
     * @param enabled indicates whether pinning should be applied
     */
    void setEnabled(boolean enabled);

    /**
     * Indicates whether pinning is enabled.
     *
     * @return {@code true} if pinning enabled; {@code false} if no pinning
     */
    boolean isEnabled();

    /**
     * Clears the pinning policy state.
     */
    void clear();

    /**
     * Returns the trust override value.
     *
     * @return the override value; may be {@code null}
     */
    @Nullable
    Boolean getTrustOverride();

    /**
     * Indicates whether trust is currently bypassed for this host.
     * @return {@code true} if this host is bypassed
     */
    boolean isBypassed();

    /**
     * Returns the pinning override value.
     *
     * @return the override value; may be {@code null}
     */
    @Nullable
    Boolean getPinnedOverride();

    /**
     * Creates the trust manager to use for the given host.
     * @return a trust manager, or {@code null}
     */
    @Nullable
    TrustManager createTrustManager(@NotNull String serverHostName, @NotNull TrustSpecs defaultTrustSpecs);

    /**
     * Returns the target server URL to be evaluated
     */
    @NotNull
    String getServerUrl();
}
