/*
 * Base of a byte-driven HTTP parsing state machine. Each state collects characters into its own
 * LineBuffer until '\n', then parseLine decides between nextState and END, while a line past
 * getMaxCapacity characters goes to skipState; any change is announced through listener.setState.
 * A new state inherits the listener and running byte count from the one that created it, and
 * feedBytes hands bytes left after a change to listener.getBodyParser().
 */
package app.http2;

public abstract class ParserState {
	public ParserListener listener;
	public LineBuffer line;
	public int maxLength;
	public int consumed;
	public ParserState(ParserListener listener) {
		init(listener, 0);
	}
	public abstract boolean parseLine(LineBuffer lineBuffer);
	public abstract ParserState nextState();
	public abstract ParserState skipState();

	@Override
	public String toString() {
		return line.toString();
	}
	public final void onEndOfStream() {
		listener.setState(ParserStates.END);
	}
	public void finish() {
		if (listener != null)
			listener.setState(ParserStates.END);
	}
	public final void init(ParserListener listener, int consumed) {
		this.listener = listener;
		this.maxLength = getMaxCapacity();
		line = new LineBuffer(getInitialCapacity());
		this.consumed = consumed;
	}
	public int consumeBytes(byte[] buffer, int offset, int length) {
		boolean fellThrough = false;
		if (length == -1) {
			onEndOfStream();
			return -1;
		} else if (buffer == null || length == 0) {
			return -1;
		}
		int idx = 0;
		while (!fellThrough && idx < length) {
			// Bytes are cast to char, so 0xFF arrives as 65535 rather than -1 and never looks like
			// end of stream; feeding stops right after the byte that changed state.
			fellThrough = feedChar((char) buffer[offset + idx]);
			idx++;
		}
		return idx;
	}
	public final void feedBytes(byte[] buffer, int offset, int length) {
		int consumed = consumeBytes(buffer, offset, length);
		// After a state change the remaining bytes go to the listener's current state
		while (consumed > 0 && consumed < length) {
			ParserState next = listener.getBodyParser();
			int read = next.consumeBytes(buffer, offset + consumed, length - consumed);
			if (read > 0) {
				consumed += read;
				continue;
			}
			return;
		}
	}
	public boolean feedChar(int chi) {
		if (chi == -1) {
			onEndOfStream();
			return true;
		}
		consumed++;
		char ch = (char) chi;
		ParserState next;
		if (ch == '\n') {
			// The '\n' itself is never stored, but a preceding '\r' stays in the buffer.
			next = parseLine(line) ? nextState() : ParserStates.END;
		} else if (line.length < maxLength) {
			int newLength = line.length + 1;
			if (newLength > line.chars.length) {
				// Capacity doubles, or becomes 1 from 0: a full 32-char buffer grows to 64.
				char[] newChars = new char[Math.max(line.chars.length << 1, newLength)];
				System.arraycopy(line.chars, 0, newChars, 0, line.length);
				line.chars = newChars;
			}
			line.chars[line.length] = ch;
			line.length = newLength;
			next = this;
		} else {
			next = skipState();
		}
		if (next != this) {
			listener.setState(next);
		}
		return next != this;
	}

	public final int getConsumed() {
		return consumed;
	}
	public final void setConsumed(int consumed) {
		this.consumed = consumed;
	}

	public abstract int getInitialCapacity();
	public abstract int getMaxCapacity();

	public ParserState(ParserState previous) {
		init(previous.listener, previous.consumed);
	}

}
