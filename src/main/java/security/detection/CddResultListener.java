/*
 * Receives a named check's outcome, a map of boolean results plus an error code and integer error
 * list, or just an error code.
 */
package security.detection;

import org.jetbrains.annotations.NotNull;

import com.lanrilor.core.security.cdd.ErrorCode;

import java.util.List;
import java.util.Map;

public interface CddResultListener {
    /**
     * Reports results.
     */
    void onResult(@NotNull String name, @NotNull Map<String, Boolean> results, @NotNull ErrorCode errorCode, @NotNull List<Integer> errorResult);

    /**
     * Reports an error.
     */
    void onError(@NotNull ErrorCode code);
}
