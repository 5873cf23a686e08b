/*
 * Parses a request line into method and target, reports them to the listener and moves to
 * ChunkedHeaderParser. The line is split on single spaces and needs exactly three parts, so a
 * double space fails; lines over 2048 characters end parsing.
 */
package app.http2;

public final class RequestLineParser extends ParserState {
	@Override
	public final boolean parseLine(LineBuffer line) {
		String[] parts = line.toString().split(" ");
		if (parts.length != 3) {
			return false;
		} else {
			listener.onRequestLine(parts[0], parts[1]);
			return true;
		}
	}

	@Override
	public final ParserState nextState() {
		return new ChunkedHeaderParser(this);
	}

	@Override
	public final ParserState skipState() {
		return ParserStates.END;
	}

	@Override
	public final int getInitialCapacity() {
		return 64;
	}

	@Override
	public final int getMaxCapacity() {
		return 2048;
	}

	public RequestLineParser(ParserListener listener) {
		super(listener);
	}
}
