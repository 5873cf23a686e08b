/*
 * Holds an outgoing request's method, URL, body and headers in final fields, with helpers for a
 * GET request with no body and a default User-Agent header built from the app id and lowercased
 * device id.
 */
package app.http2;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest2 {
	public final String method;
	public final URL url;
	public final byte[] body;
	public final Map<String, String> headers;
	public HttpRequest2(String method, URL url, byte[] body, Map<String, String> headers) {
		this.method = method;
		this.url = url;
		this.body = body;
		// The headers are copied, so later changes to the caller's map do not reach the request; a
		// null map throws NullPointerException.
		this.headers = new HashMap(headers);
	}
	public static Map<String, String> defaultHeaders(StateHolder context) {
		Map<String, String> headers = new HashMap();
		headers.put("User-Agent", new StringBuilder().append("VMware/EUC/Analytics/SDK/6.1.1+c46c121 platform/Android appId/").append(context.appId).append(" deviceId/").append(context.getDeviceId().toLowerCase()).append(" appVersion/").append("1.0").toString());
		return headers;
	}
	public static HttpRequest2 get(URL url, Map<String, String> headers) {
		return new HttpRequest2("GET", url, null, headers);
	}
}
