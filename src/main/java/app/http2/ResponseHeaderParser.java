/*
 * Header reader for responses that chooses the body framing from the request method and from the
 * status code of the status line.
 */
package app.http2;

public final class ResponseHeaderParser extends HeaderParser {
	public int statusCode;
	@Override
	public final ParserState nextBodyState() {
		// HEAD, 1xx, 204 and 304 have no body whatever the headers say; otherwise chunked beats
		// Content-Length, a zero length or CONNECT ends here, and anything else is read until the
		// connection closes.
		boolean noBody = listener.getMethod().equals("HEAD") ||
				statusCode >= 100 && statusCode <= 199 ||
				statusCode == 204 ||
				statusCode == 304;
		if (noBody) {
			listener.onBytesConsumed(getConsumed());
			return listener.getEndParser();
		} else if (chunked) {
			return new ChunkSizeParser(this);
		} else if (hasContentLength) {
			if (contentLength > 0) {
				return new FixedLengthBodyState(this, contentLength);
			}
			listener.onBytesConsumed(getConsumed());
			return listener.getEndParser();
		} else if (listener.getMethod().equals("CONNECT")) {
			listener.onBytesConsumed(getConsumed());
			return listener.getEndParser();
		} else {
			return new UntilCloseBodyState(this);
		}
	}

	public ResponseHeaderParser(ParserState previous, int statusCode) {
		super(previous);
		this.statusCode = statusCode;
	}
}
