package app.util;

import java.util.Collections;
import java.util.List;

/**
 * Helpers for lists.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Sorts the list in place, in natural order. */
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        Collections.sort(list);
    }
}
