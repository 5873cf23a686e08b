package compliance;

import android.content.SharedPreferences;

import annotations.NotNull;
import annotations.Nullable;

import h.j1_2;

/**
 * getPolicyValue and getRawValue may return null, so callers must handle a key with nothing
 * stored.
 */
public interface CompliancePreferences {
    @Nullable
    String getPolicyValue(@NotNull String key);

    @NotNull
    SharedPreferences getPreferences();

    @Nullable
    String getRawValue(@NotNull String key);

    @j1_2
    boolean hasKey(@NotNull String key);

    boolean isEnabled();
}
