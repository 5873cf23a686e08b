package sdk.config;

import h.n0_2;
import h.p0_2;

/**
 * flagsOf reads flags only from a Context that implements this interface. If getFlags returns
 * null, flagsOf falls back to the shared EMPTY_FLAGS.
 */
@SuppressWarnings("unused")
public interface SdkHost {

    /** Default configuration type. */
    @SuppressWarnings("WeakerAccess")
    public static final String CONFIG_TYPE_DEFAULT = "21";

    /** Secondary configuration type. */
    public static final String CONFIG_TYPE_SECONDARY = "22";

    @n0_2
    String getUserAgent();

    @n0_2
    SettingsCallback getSettingsCallback();

    /** Returns {@code true} if SDK is enabled.  */
    boolean isSdkEnabled();

    /** Returns configuration type or {@code null}. */
    @p0_2
    String getConfigType();

    /**
     * Returns config version or {@code null}.
     */
    @p0_2
    String getConfigVersion();

    /**
     * Returns the SDK flags or null.
     */
     @p0_2
     SdkFlags getFlags();
}
