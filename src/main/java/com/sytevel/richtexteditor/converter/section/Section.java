package com.sytevel.richtexteditor.converter.section;

/**
 * A run of text [start, end) in which the same character spans apply.
 */
public abstract class Section {

    private int mStart;
    private int mEnd;

    public Section(int start, int end) {
        mStart = start;
        mEnd = end;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }
}
