/*
 * Receives a toggled enabled flag and returns a boolean answer.
 */
package app.callbacks;

public interface BooleanCallback {
    boolean onToggled(boolean enabled);
}
