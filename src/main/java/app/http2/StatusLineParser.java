/*
 * Reads the status code from a response status line, reports it and passes it to the
 * ResponseHeaderParser that follows.
 */
package app.http2;

public final class StatusLineParser extends ParserState {
	public int statusCode = -1;
	@Override
	public final boolean parseLine(LineBuffer line) {
		String[] parts = line.toString().split(" ");
		// 'HTTP/1.1 200 OK' gives 200, but 'HTTP/1.1 200' has only two parts and ends parsing, as
		// does a line over 64 characters.
		if (parts.length >= 3) {
			try {
				statusCode = Integer.parseInt(parts[1]);
				listener.onStatusCode(statusCode);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return false;
	}

	@Override
	public final ParserState nextState() {
		return new ResponseHeaderParser(this, statusCode);
	}

	@Override
	public final ParserState skipState() {
		return ParserStates.END;
	}

	@Override
	public final int getInitialCapacity() {
		return 20;
	}

	@Override
	public final int getMaxCapacity() {
		return 64;
	}

	public StatusLineParser(ParserListener listener) {
		super(listener);
	}
}
