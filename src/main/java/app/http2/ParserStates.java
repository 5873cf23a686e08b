package app.http2;

/**
 * Shared parser states. END is the state after parsing is over: it has no listener and takes no
 * more bytes.
 */
public final class ParserStates {
	public static final ParserState END = new EndState();

	private ParserStates() {
	}

	static final class EndState extends ParserState {
		EndState() {
			super((ParserListener) null);
		}

		@Override
		public final boolean parseLine(LineBuffer lineBuffer) {
			return false;
		}

		@Override
		public final ParserState nextState() {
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
			return true;
		}

		@Override
		public final int consumeBytes(byte[] buffer, int offset, int length) {
			return -1;
		}
	}
}
