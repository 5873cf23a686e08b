package app.network;

import a00.h_2;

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
    public final @h_2 Integer retryAfter;

    public TooManyRequestsResult(@h_2 Integer retryAfter) {
        super(HttpStatusCode.TooManyRequests, null, 2, null);
        this.retryAfter = retryAfter;
    }

    public final @h_2 Integer getRetryAfter() {
        return retryAfter;
    }
}
