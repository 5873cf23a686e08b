/*
 * Counts off exactly a Content-Length's worth of body bytes, either one at a time through feedChar
 * or in blocks through consumeBytes. It then reports the total consumed and switches to the
 * listener's end parser.
 */
package app.http2;

public final class FixedLengthBodyState extends ParserState {
	public int length;
	public int readCount = 0;
	public FixedLengthBodyState(ParserState previous, int length) {
		super(previous);
		this.length = length;
	}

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
		return 0;
	}

	@Override
	public final boolean feedChar(int chi) {
		if (chi == -1) {
			listener.setState(ParserStates.END);
			return true;
		}
		readCount++;
		consumed++;
		if (readCount == length) {
			listener.onBytesConsumed(getConsumed());
			listener.setState(listener.getEndParser());
			return true;
		}
		return false;
	}

	@Override
	public final int consumeBytes(byte[] buffer, int offset, int length) {
		int consumed;
		if (length == -1) {
			listener.setState(ParserStates.END);
			return -1;
		} else if (this.readCount + length < this.length) {
			this.readCount += length;
			consumed = this.consumed;
			consumed += length;
			this.consumed = consumed;
			return length;
		} else {
			// Example: body 10, 4 read, block of 8: 4 + 8 is not below 10, so 6 bytes are taken
			// and parsing ends.
			consumed = this.length - this.readCount;
			this.consumed += consumed;
			listener.onBytesConsumed(getConsumed());
			listener.setState(listener.getEndParser());
			return consumed;
		}
	}

	@Override
	public final void finish() {
		listener.onBytesConsumed(getConsumed());
		listener.setState(ParserStates.END);
	}
}
