package db.migration;

import h.n0_2;

public interface EventListener {
    /**
     * Empty by default, so implementers override it only when they need events.
     */
    default void onEvent(@n0_2 h8.d_2 event) {};
}
