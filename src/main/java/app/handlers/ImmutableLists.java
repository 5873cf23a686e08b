/*
 * Copies an array into an unmodifiable list, throwing NullPointerException at the first null
 * element.
 */
package app.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableLists {
    public static List fromArray(Object[] items) {
        ArrayList list = new ArrayList(items.length);
        for (Object element : items)
            list.add(Objects.requireNonNull(element));
        return Collections.unmodifiableList(list);
    }
}
