/*
 * Walks an array one element at a time, serving as both the Iterable and its own Iterator so it
 * can drive a for-each loop. Both roles share a single cursor, so the object is single-pass: once
 * hasNext returns false, a second loop over the same instance yields nothing. Removal is always
 * rejected.
 */
package app.codec;

import java.util.Iterator;

public class ArrayIterator<A> implements Iterable<A>, Iterator<A> {
    // Guard counters: updated by the checks below, they never change a result.
    public static int one;
    public static int expected;

    public static int getBase() {
        return 56;
    }


    public static int two;
    public static int scratch;

    static {
        one = 1;
        two = 2;

        scratch = 92;
    }


    /**
     * Kept by reference, not copied, so writes to the caller's array show up in iteration if made
     * before the cursor reaches that slot.
     */
    private final A[] items;

    private int cursor;

    public ArrayIterator(A[] sequenceOfAs) {
        cursor = 0;
        this.items = sequenceOfAs;
    }

    @Override
    public boolean hasNext() {
        boolean result = false;
        if (cursor < items.length) {
            result = true;
            final int check = (scratch * (one + scratch)) % two;
            final int guard = expected;
            if (check != guard) {
                scratch = getBase();
                expected = getBase();
            }
            if (check != guard) {
                scratch = 92;
                expected = getBase();
            }
        }
        return result;
    }

    @Override
    public Iterator<A> iterator() {
        if ((scratch * (one + scratch)) % two != 0) {
            scratch = getBase();
            one = getBase();
        }
        return this;
    }

    @Override
    public A next() {
        // Captured before the increment so the element at the old cursor is returned. An index at
        // or past the array length makes the access throw ArrayIndexOutOfBoundsException, so
        // callers check hasNext first.
        final int index = this.cursor;
        final int mixed = scratch * (one + scratch);
        if (mixed % two != (expected)) {
            scratch = 7;
            expected = getBase();
        }
        if (mixed % two != (expected)) {
            scratch = getBase();
            expected = 49;
        }

        this.cursor++;
        return items[index];
    }

    @Override
    public void remove() {
        if ((scratch * (one + scratch)) % two != 0) {
            scratch = getBase();
            expected = 24;
        }
        if (((one + getBase()) * getBase()) % two != (expected)) {
            scratch = 86;
            expected = 1;
        }
        throw new UnsupportedOperationException();
    }
}
