/*
 * Sends one HttpRequest2 over HttpURLConnection and turns the outcome into an HttpResponse2,
 * holding a socket factory that is set on HTTPS connections. A completed exchange yields a status
 * code and body. Any thrown exception becomes an error response instead of propagating, and the
 * connection is disconnected once it has been assigned.
 */
package app.http2;

import com.crittercism.internal.dp_2;
import com.crittercism.internal.dq_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HttpClient {
	public SSLSocketFactory sslSocketFactory;

	/**
	 * Builds a TLS context with the default key managers, trust managers and random source, as the
	 * three nulls select, and returns null if the context cannot be obtained or initialised. A
	 * SecureSocketFactoryBase result is replaced by the factory it returns.
	 */
	public static SSLSocketFactory createSocketFactory() {
		SSLSocketFactory factory = null;
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, null);
			factory = sslContext.getSocketFactory();
			if (factory instanceof SecureSocketFactoryBase) {
				factory = ((SecureSocketFactoryBase) factory).getSocketFactory();
			}
		} catch (NoSuchAlgorithmException e) {
			dq_2.c(dp_2.NoTLSContext.a());
			dq_2.n("Error retrieving SSLSocketFactory", e);
		} catch (KeyManagementException e2) {
			dq_2.c(dp_2.TLSContextInit.a());
			dq_2.n("Error retrieving SSLSocketFactory", e2);
		}
		return factory;
	}
	public final HttpResponse2 execute(HttpRequest2 request) {
		dq_2.b(request);
		HttpResponse2 response = null;
		HttpURLConnection con = null;
		try {
			SSLSocketFactory factory = this.sslSocketFactory;
			HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
			for (Map.Entry<String, String> elem : request.headers.entrySet()) {
				connection.addRequestProperty(elem.getKey(), elem.getValue());
			}
			// Both connect and read time out after 2500 ms.
			connection.setConnectTimeout(2500);
			connection.setReadTimeout(2500);
			connection.setDoOutput("POST".equals(request.method));
			connection.setRequestMethod(request.method);
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(factory);
			}
			// Only a fully configured connection is disconnected afterwards
			con = connection;
			if ("POST".equalsIgnoreCase(request.method)) {
				OutputStream os = con.getOutputStream();
				os.write(request.body);
			}
			int code = con.getResponseCode();
			// Any status outside 200 to 299, such as 404 or 301, reads the error stream instead of
			// the input stream.
			byte[] body = code < 200 || code >= 300 ? readStream(con.getErrorStream()) : readStream(con.getInputStream());
			response = new HttpResponse2(code, body);
		} catch (Exception e) {
			// A status of -1 with a null body marks a failed exchange.
			response = new HttpResponse2(e);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		dq_2.f(request.url, response);
		return response;
	}

	/**
	 * Reads the whole stream and closes it. A null stream (getErrorStream() can return null)
	 * gives an empty body.
	 */
	private static byte[] readStream(InputStream in) throws IOException {
		if (in == null) {
			return new byte[0];
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
