/*
 * A NetworkResponse whose data array is always null and whose body travels as an InputStream
 * instead. The two short constructors give status 200 and no stream.
 * JaxbRequest.parseNetworkResponse reads only data, so it would turn any such response into a
 * ParseError.
 */
package app.oauth;

import java.net.HttpURLConnection;

import com.android.volley.NetworkResponse;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public class StreamResponse extends NetworkResponse {
    public final InputStream stream;

    public StreamResponse() {
        this(HttpURLConnection.HTTP_OK, null, Collections.<String, String>emptyMap(), false);
    }

    public StreamResponse(Map<String, String> headers) {
        this(HttpURLConnection.HTTP_OK, null, headers, false);
    }

    public StreamResponse(int statusCode, InputStream stream, Map<String, String> headers, boolean notModified) {
        super(statusCode, null, headers, notModified);
        this.stream = stream;
    }

    public InputStream getStream() {
        return stream;
    }
}
