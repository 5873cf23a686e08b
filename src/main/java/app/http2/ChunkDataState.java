/*
 * Consumes one chunk's data bytes plus the line ending after them, only counting them, then hands
 * control back to the ChunkSizeParser that created it so the next size line can be read. It shares
 * that parser object and passes its running byte count back through setConsumed.
 */
package app.http2;

public final class ChunkDataState extends ParserState {
	public int chunkLength;
	public int readCount = 0;
	public ChunkSizeParser sizeParser;
	public ChunkDataState(ChunkSizeParser sizeParser, int chunkLength) {
		super(sizeParser);
		this.sizeParser = sizeParser;
		this.chunkLength = chunkLength;
	}

	@Override
	public final boolean parseLine(LineBuffer lineBuffer) {
		return true;
	}

	@Override
	public final ParserState nextState() {
		return sizeParser;
	}

	@Override
	public final ParserState skipState() {
		return null;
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
		// Chunk data is followed by CRLF; two extra bytes at most are allowed
		if (readCount >= chunkLength + 2) {
			return false;
		}
		if (chi == -1) {
			listener.onBytesConsumed(getConsumed());
			listener.setState(ParserStates.END);
			return true;
		}
		consumed++;
		char ch = (char) chi;
		readCount++;
		// With chunkLength 5, bytes 1 to 5 are data; a '\n' at byte 6 or 7 resumes sizeParser, and
		// byte 7 being anything else ends parsing.
		if (readCount > chunkLength) {
			if (ch == '\n') {
				sizeParser.setConsumed(getConsumed());
				listener.setState(sizeParser);
				return true;
			} else if (readCount == chunkLength + 2 && ch != '\n') {
				listener.setState(ParserStates.END);
				return true;
			}
		}
		return false;
	}

	@Override
	public final void finish() {
		listener.onBytesConsumed(getConsumed());
		listener.setState(ParserStates.END);
	}
}
