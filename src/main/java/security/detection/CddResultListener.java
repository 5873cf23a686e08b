package security.detection;

import a00.g_2;

import com.lanrilor.core.security.cdd.ErrorCode;

import java.util.List;
import java.util.Map;

/**
 * Receives either a full result with its error code and code list, or an error alone.
 */
public interface CddResultListener {
    /**
     * Reports results.
     */
    void onResult(@g_2 String name, @g_2 Map<String, Boolean> results, @g_2 ErrorCode errorCode, @g_2 List<Integer> errorResult);

    /**
     * Reports an error.
     */
    void onError(@g_2 ErrorCode code);
}
