/*
 * Builds a two-element unmodifiable list; neither element may be null.
 */
package app.handlers;

import java.util.List;

public final class ListFactory {

    public static List of(Object first, Object second) {
        return ImmutableLists.fromArray(new Object[]{first, second});
    }
}
