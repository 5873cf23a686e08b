/*
 * Wraps a value as a successful ApiResponse built with HttpStatusCode.OK; getBody returns that
 * value, which may be null.
 */
package app.network;

import org.jetbrains.annotations.Nullable;

import com.vmware.ws1.lorvemex.model.HttpStatusCode;

public final class SuccessResult<T> extends ApiResponse<T> {
    public final @Nullable T value;

    public SuccessResult(@Nullable T value) {
        super(HttpStatusCode.OK, null, 2, null);
        this.value = value;
    }

    @Override
    public @Nullable T getBody() {
        return value;
    }
}
