/*
 * Discards the rest of an overlong line: bytes are only counted until a newline, after which the
 * count is handed back and the state that created it resumes with its emptied line buffer.
 */
package app.http2;

public final class LineEndState extends ParserState {
	public ParserState returnState;
	@Override
	public final boolean parseLine(LineBuffer lineBuffer) {
		return true;
	}

	@Override
	public final ParserState nextState() {
		// Not reached, since feedChar is overridden and never calls nextState.
		return this;
	}

	@Override
	public final ParserState skipState() {
		return this;
	}

	@Override
	public final int getInitialCapacity() {
		return 0;
	}

	@Override
	public final int getMaxCapacity() {
		return 0;
	}

	@Override
	public final boolean feedChar(int chi) {
		if (chi == -1) {
			listener.setState(ParserStates.END);
			return true;
		}
		consumed++;
		char ch = (char) chi;
		if (ch == '\n') {
			returnState.setConsumed(getConsumed());
			listener.setState(returnState);
			return true;
		}
		return false;
	}

	public LineEndState(ParserState parser) {
		super(parser);
		this.returnState = parser;
	}
}
