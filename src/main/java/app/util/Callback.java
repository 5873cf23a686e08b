package app.util;

/**
 * Callback with a single no-argument method.
 */
public interface Callback {

    /**
     * Takes and returns nothing, so an implementation must capture any state it needs itself.
     */
    void invoke();
}
