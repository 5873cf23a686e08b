/*
 * Base for builders of upload requests. The constructor fills a header map with the app id, app
 * version, development platform and device id from StateHolder, plus fixed version and platform
 * strings. Subclasses implement buildRequest from a target and a list of Payload items.
 */
package app.http2;

import com.crittercism.internal.ar_2;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RequestFactory {

	public StateHolder context;

	public Map<String, String> headers;
	public RequestFactory(StateHolder context) {
		this.context = context;
		Map<String, String> headers = new HashMap();
		headers.put("CRAppId", context.appId);
		headers.put("CRAppVersion", context.appInfo.version);
		headers.put("CRVersion", "6.1.1+c46c121");
		headers.put("CRPlatform", "android");
		headers.put("CRDevelopmentPlatform", context.developmentPlatform);
		headers.put("CRDeviceId", context.getDeviceId());
		this.headers = headers;
	}
	public abstract HttpRequest2 buildRequest(ar_2 target, List<? extends Payload> events)
			throws UnsupportedEncodingException, MalformedURLException;
}
