package stack;

import app.http.HttpResponse2;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

/**
 * Sends one Volley request over HTTP and hands back the raw response.
 */
public interface HttpStack {

    /**
     * additionalHeaders are sent together with the request's own headers.
     */
    HttpResponse2 performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError, InterruptedException;
}
