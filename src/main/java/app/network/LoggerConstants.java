/*
 * Holds string constants for request logging: a log tag, entry key names, a placeholder for
 * unavailable values, the begin and end markers around request headers, a date pattern and a
 * header name. The class has only static final fields.
 */
package app.network;

import org.jetbrains.annotations.NotNull;

/**
 * Constants used by Request Logger component.
 */
public final class LoggerConstants {

    @NotNull
    public static final String TAG = "RequestLogger";

    @NotNull
    public static final String KEY_REQUEST_METHOD = "Request Method";

    @NotNull
    public static final String KEY_REQUEST_TIME = "Request Time";

    @NotNull
    public static final String KEY_RESPONSE_TIME = "Response time";

    @NotNull
    public static final String VALUE_UNAVAILABLE = "UNAVAILABLE";

    @NotNull
    public static final String HEADERS_BEGIN_MARKER = "* * * * request-headers-begin * * * *";

    @NotNull
    public static final String HEADERS_END_MARKER = "* * * * request-headers-end * * * *";

    @NotNull
    public static final String DATE_FORMAT_PATTERN = "MM/dd/yyyy HH:mm:sss";

    /**
     * Matches the standard HTTP Authorization header name.
     */
    @NotNull
    public static final String KEY_AUTHORIZATION = "Authorization";
}
