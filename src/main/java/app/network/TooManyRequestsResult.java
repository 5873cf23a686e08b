package app.network;

import org.jetbrains.annotations.Nullable;

import com.vmware.ws1.lorvemex.model.HttpStatusCode;

/**
 * Response Wrapper for HTTP error code 429 method
 *
 * @param <T> Any object type as T is not used here
 */
public final class TooManyRequestsResult<T> extends ApiResponse<T> {
    /**
     * The retry value is kept exactly as given to the constructor; it may be null and is never
     * parsed or checked here.
     */
    public final @Nullable Integer retryAfter;

    public TooManyRequestsResult(@Nullable Integer retryAfter) {
        super(HttpStatusCode.TooManyRequests, null, 2, null);
        this.retryAfter = retryAfter;
    }

    public final @Nullable Integer getRetryAfter() {
        return retryAfter;
    }
}
