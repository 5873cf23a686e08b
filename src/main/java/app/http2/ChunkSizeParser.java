/*
 * Reads a chunk-size line and parses the hexadecimal size before any ';' extension. It then either
 * starts a ChunkDataState for that many bytes or, on size zero, moves to trailer parsing; the data
 * state returns to this same object for the next size line.
 */
package app.http2;

public final class ChunkSizeParser extends ParserState {
	public int chunkSize = -1;
	@Override
	public final boolean parseLine(LineBuffer line) {
		int semiIndex = -1;
		if (line.length >= 0) {
			for (int i = 0; i < line.length; i++) {
				if (line.chars[i] == ';') {
					semiIndex = i;
					break;
				}
			}
		}
		// A ';' at index 0 is treated as absent, so the whole line is parsed and fails; " 1a;x"
		// parses as 26.
		if (semiIndex <= 0) {
			semiIndex = line.length;
		}
		try {
			chunkSize = Integer.parseInt(line.substringTrimmed(semiIndex), 16);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public final ParserState nextState() {
		if (chunkSize == 0) {
			return new ChunkTrailerParser(this);
		}
		line.length = 0;
		return new ChunkDataState(this, chunkSize);
	}

	@Override
	public final ParserState skipState() {
		return ParserStates.END;
	}

	@Override
	public final int getInitialCapacity() {
		return 16;
	}

	@Override
	public final int getMaxCapacity() {
		return 256;
	}

	@Override
	public final void finish() {
		listener.onBytesConsumed(getConsumed());
		listener.setState(ParserStates.END);
	}

	public ChunkSizeParser(ParserState previous) {
		super(previous);
	}
}
