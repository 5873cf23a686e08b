/*
 * Reads trailer lines after the zero-size chunk until an empty one, then reports the consumed byte
 * count and hands over to the listener's end parser; overlong lines are skipped up to their
 * newline and parsing resumes here.
 */
package app.http2;

public final class ChunkTrailerParser extends ParserState {
	public boolean lastLineEmpty = false;
	@Override
	public final boolean parseLine(LineBuffer line) {
		lastLineEmpty = line.substringTrimmed(line.length).length() == 0;
		return true;
	}

	@Override
	public final ParserState nextState() {
		if (lastLineEmpty) {
			listener.onBytesConsumed(getConsumed());
			return listener.getEndParser();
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
		return 8;
	}

	@Override
	public final int getMaxCapacity() {
		return 128;
	}

	public ChunkTrailerParser(ParserState previous) {
		super(previous);
	}
}
