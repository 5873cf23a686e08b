/*
 * Shared header-block reader: each 'Name: value' line is split at the first colon, and the first
 * Content-Length and Host and the last Transfer-Encoding are recorded. A blank line hands over to
 * the subclass's nextBodyState to choose how the body is read. Lines over 128 characters are
 * skipped through LineEndState, which returns here.
 */
package app.http2;

public abstract class HeaderParser extends ParserState {
	public int contentLength;
	public boolean hasContentLength = false;
	public boolean hasHost = false;
	public boolean headersEnded = false;
	public boolean chunked = false;

	@Override
	public final boolean parseLine(LineBuffer buffer) {
		// An empty line (or a lone CR) ends the header block
		if ((line.length == 0) || (line.length == 1 && line.chars[0] == '\r')) {
			headersEnded = true;
			return true;
		}
		try {
			// The limit of 2 keeps later colons in the value, so 'Host: a:80' gives the value
			// 'a:80'; a line without a colon ends parsing.
			String[] parts = buffer.toString().split(":", 2);
			if (parts.length != 2)return false;
			String key = parts[0].trim();
			String value = parts[1].trim();
			if (!hasContentLength && key.equalsIgnoreCase("content-length")) {
				int length = Integer.parseInt(value);
				if (length < 0)return false;
				hasContentLength = true;
				contentLength = length;
			} else if (key.equalsIgnoreCase("transfer-encoding")) {
				// Only an exact 'chunked' value sets the flag; 'gzip, chunked' clears it.
				chunked = value.equalsIgnoreCase("chunked");
			} else if (!hasHost && key.equalsIgnoreCase("host") && value != null) {
				hasHost = true;
				listener.onHost(value);
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public final ParserState nextState() {
		if (headersEnded) {
			return nextBodyState();
		}
		line.length = 0;
		return this;
	}

	@Override
	public final ParserState skipState() {
		line.length = 0;
		return new LineEndState(this);
	}

	@Override
	public final int getInitialCapacity() {
		return 32;
	}

	@Override
	public final int getMaxCapacity() {
		return 128;
	}

	public HeaderParser(ParserState previous) {
		super(previous);
	}
	public abstract ParserState nextBodyState();
}
