/*
 * Growable character buffer for one protocol line: chars is the storage and length the used
 * prefix, so toString and substringTrimmed ignore stale characters past length.
 */
package app.http2;

public final class LineBuffer {
	public char[] chars;
	public int length;
	/**
	 * Trims only space, tab, CR and LF from both ends of the first endIndex characters; with " 1a
	 * \r" and endIndex 5 it returns "1a", and all-whitespace input gives an empty string.
	 */
	public String substringTrimmed(int endIndex) {
		if (endIndex > length)throw new IndexOutOfBoundsException(new StringBuilder().append("endIndex: ").append(endIndex).append(" > length: ").append(length).toString());
		if (endIndex < 0)throw new IndexOutOfBoundsException(new StringBuilder().append("beginIndex: ").append(0).append(" > endIndex: ").append(endIndex).toString());
		int startIndex = 0;
		while (startIndex < endIndex && isWhitespace(chars[startIndex])) {
			startIndex++;
		}
		while (endIndex > startIndex && isWhitespace(chars[endIndex - 1])) {
			endIndex--;
		}
		return new String(chars, startIndex, endIndex - startIndex);
	}

	public static boolean isWhitespace(char ch) {
		switch (ch) {
			case ' ':
			case '\t':
			case '\r':
			case '\n':
				return true;
			default:
				return false;
		}
	}
	@Override
	public final String toString() {
		return new String(chars, 0, length);
	}
	public LineBuffer(int capacity) {
		chars = new char[capacity];
	}
}
