/*
 * Picks the request body reader once headers end: chunked encoding wins over Content-Length, a
 * positive length reads that many bytes, and otherwise the message ends here.
 */
package app.http2;

public final class ChunkedHeaderParser extends HeaderParser {
	@Override
	public ParserState nextBodyState() {
		if (chunked) {
			return new ChunkSizeParser(this);
		}
		if (hasContentLength && contentLength > 0) {
			return new FixedLengthBodyState(this, contentLength);
		}
		listener.onBytesConsumed(getConsumed());
		return listener.getEndParser();
	}

	public ChunkedHeaderParser(ParserState previous) {
		super(previous);
	}
}
