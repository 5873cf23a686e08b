package app.network;

import a00.g_2;

/**
 * Constants used by Request Logger component.
 */
public final class LoggerConstants {

    @g_2
    public static final String TAG = "RequestLogger";

    /**
     * Keys are matched as exact strings, spaces and case included; "Response time" has a lowercase
     * t, unlike "Request Time".
     */
    @g_2
    public static final String KEY_REQUEST_METHOD = "Request Method";

    @g_2
    public static final String KEY_REQUEST_TIME = "Request Time";

    @g_2
    public static final String KEY_RESPONSE_TIME = "Response time";

    @g_2
    public static final String VALUE_UNAVAILABLE = "UNAVAILABLE";

    @g_2
    public static final String HEADERS_BEGIN_MARKER = "* * * * request-headers-begin * * * *";

    @g_2
    public static final String HEADERS_END_MARKER = "* * * * request-headers-end * * * *";

    @g_2
    public static final String DATE_FORMAT_PATTERN = "MM/dd/yyyy HH:mm:sss";

    @g_2
    public static final String KEY_AUTHORIZATION = "Authorization";
}
