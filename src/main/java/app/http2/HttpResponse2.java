/*
 * Result of one exchange: a status code and body, or status -1 with the exception that stopped it.
 */
package app.http2;

public final class HttpResponse2 {
	public int statusCode;
	public byte[] body;
	public Exception error;
	public HttpResponse2(int statusCode, byte[] body) {
		this.statusCode = statusCode;
		this.body = body;
	}
	public HttpResponse2(Exception error) {
		this.statusCode = -1;
		this.error = error;
	}
}
