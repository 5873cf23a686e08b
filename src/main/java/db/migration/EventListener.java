/*
 * Callback interface whose onEvent receives a SupportSQLiteDatabase; the default body does
 * nothing.
 */
package db.migration;

import androidx.annotation.NonNull;

public interface EventListener {
    default void onEvent(@NonNull androidx.sqlite.db.SupportSQLiteDatabase event) {};
}
