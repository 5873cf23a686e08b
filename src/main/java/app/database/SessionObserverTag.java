/*
 * Holds one string constant, copied into each class that reads it when that class is compiled.
 */
package app.database;

import org.jetbrains.annotations.NotNull;

public final class SessionObserverTag {
    @NotNull
    public static final String SESSION_WORK_OBSERVER_TAG = "SessionWorkObserver";
}
