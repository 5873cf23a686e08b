/*
 * Reads a body with no declared length by counting every byte until end of stream, then reports
 * the total and switches to END.
 */
package app.http2;

public final class UntilCloseBodyState extends ParserState {
	@Override
	public final boolean parseLine(LineBuffer lineBuffer) {
		return true;
	}

	@Override
	public final ParserState nextState() {
		return ParserStates.END;
	}

	@Override
	public final ParserState skipState() {
		return ParserStates.END;
	}

	@Override
	public final int getInitialCapacity() {
		return 0;
	}

	@Override
	public final int getMaxCapacity() {
		// feedChar is overridden and never stores characters, so this limit is never reached.
		return Integer.MAX_VALUE;
	}

	@Override
	public final boolean feedChar(int chi) {
		if (chi == -1) {
			listener.onBytesConsumed(getConsumed());
			listener.setState(ParserStates.END);
			return true;
		}
		consumed++;
		return false;
	}

	@Override
	public final int consumeBytes(byte[] buffer, int offset, int length) {
		if (length == -1) {
			listener.onBytesConsumed(getConsumed());
			listener.setState(ParserStates.END);
			return -1;
		}
		// The whole block is always claimed, so feedBytes never has leftover bytes to pass to
		// another state.
		consumed += length;
		return length;
	}

	@Override
	public final void finish() {
		listener.onBytesConsumed(getConsumed());
		listener.setState(ParserStates.END);
	}

	public UntilCloseBodyState(ParserState previous) {
		super(previous);
	}
}
