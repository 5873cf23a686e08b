/*
 * Abstract handler holding two integers fixed at construction and a callback that receives a
 * SupportSQLiteDatabase.
 */
package db.migration;

import androidx.annotation.NonNull;

public abstract class EventHandler {
    public final int first;
    public final int second;

    public EventHandler(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public abstract void onEvent(@NonNull androidx.sqlite.db.SupportSQLiteDatabase event);
}
