/*
 * Declares access to compliance settings: lookups of policy and raw values by key, a key presence
 * check meant for worker threads, the backing SharedPreferences and an enabled flag.
 */
package compliance;

import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.annotation.WorkerThread;

public interface CompliancePreferences {
    @Nullable
    String getPolicyValue(@NotNull String key);

    @NotNull
    SharedPreferences getPreferences();

    @Nullable
    String getRawValue(@NotNull String key);

    @WorkerThread
    boolean hasKey(@NotNull String key);

    boolean isEnabled();
}
