package app.network;

import a00.h_2;

import com.vmware.ws1.lorvemex.model.HttpStatusCode;

/**
 * Always carries HTTP OK; getBody returns the value exactly as passed in.
 */
public final class SuccessResult<T> extends ApiResponse<T> {
    public final @h_2 T value;

    public SuccessResult(@h_2 T value) {
        super(HttpStatusCode.OK, null, 2, null);
        this.value = value;
    }

    @Override
    public @h_2 T getBody() {
        return value;
    }
}
