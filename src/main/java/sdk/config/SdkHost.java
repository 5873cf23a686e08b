package sdk.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

    @NonNull
    String getUserAgent();

    @NonNull
    SettingsCallback getSettingsCallback();

    /** Returns {@code true} if SDK is enabled.  */
    boolean isSdkEnabled();

    /** Returns configuration type or {@code null}. */
    @Nullable
    String getConfigType();

    /**
     * Returns config version or {@code null}.
     */
    @Nullable
    String getConfigVersion();

    /**
     * Returns the SDK flags or null.
     */
     @Nullable
     SdkFlags getFlags();
}
