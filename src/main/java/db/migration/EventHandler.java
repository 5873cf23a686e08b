package db.migration;

import h.n0_2;

/**
 * Both values are fixed at construction; subclasses must handle every event.
 */
public abstract class EventHandler {
    public final int first;
    public final int second;

    public EventHandler(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public abstract void onEvent(@n0_2 h8.d_2 event);
}
