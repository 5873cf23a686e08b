package com.sytevel.richtexteditor.span;

/**
 * A span with the range and flags it is (or was) set with.
 */
public class SpanRange {
	private final int mStart;
	private final int mEnd;
	private final Object mSpan;
	private final int mFlags;

	public SpanRange(int start, int end, Object span, int flags) {
		mStart = start;
		mEnd = end;
		mSpan = span;
		mFlags = flags;
	}

	public SpanRange(int start, int end, Object span) {
		this(start, end, span, 0);
	}

	public int getStart() {
		return mStart;
	}

	public int getEnd() {
		return mEnd;
	}

	public Object getSpan() {
		return mSpan;
	}

	public int getFlags() {
		return mFlags;
	}
}
