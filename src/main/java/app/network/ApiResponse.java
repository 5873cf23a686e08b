package app.network;

import androidx.annotation.Nullable;

import com.vmware.ws1.lorvemex.model.HttpStatusCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A response from a network request: its HTTP status code and its body, which may be null.
 */
public abstract class ApiResponse<T> {

    private final HttpStatusCode statusCode;

    @Nullable
    private final T body;

    public ApiResponse(HttpStatusCode statusCode, @Nullable T body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    /**
     * Bit 2 of defaults leaves the body out (null).
     */
    public ApiResponse(HttpStatusCode statusCode, @Nullable T body, int defaults, @Nullable DefaultConstructorMarker marker) {
        this(statusCode, (defaults & 2) != 0 ? null : body);
    }

    public HttpStatusCode getStatusCode() {
        return statusCode;
    }

    @Nullable
    public T getBody() {
        return body;
    }
}
