package app.network;

import com.lanrilor.net.BaseMessage;

import java.io.IOException;
import java.util.List;

/**
 * Sends one message and wraps its outcome in an ApiResponse: 200 gives the message's formatted
 * response, 429 the Retry-After value the server sent, 503 an empty body. Any other status, or
 * a send that throws, ends in an IOException.
 */
public class NetworkRequest2<T> {

    private final BaseMessage message;

    public NetworkRequest2(BaseMessage message) {
        this.message = message;
    }

    public ApiResponse<T> execute() throws IOException {
        message.send();
        int status = message.getResponseStatusCode();
        switch (status) {
            case 200:
                return new SuccessResult<>(message.<T>getFormattedResponse());
            case 429:
                return new TooManyRequestsResult<>(readRetryAfter());
            case 503:
                return new ServiceUnavailableResult<>(null);
            default:
                throw new IOException("Unexpected response status " + status, message.getSendRequestThrownException());
        }
    }

    /**
     * The Retry-After header in seconds, or null when it is missing or not a number.
     */
    private Integer readRetryAfter() {
        List<String> values = message.getResponseHeaders() != null ? message.getResponseHeaders().get("Retry-After") : null;
        if (values == null || values.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(values.get(0).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
