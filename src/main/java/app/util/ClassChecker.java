/*
 * Probes the classpath by name with Class.forName, either as a yes/no check or returning the
 * class, giving null and a debug log when it is absent.
 */
package app.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassChecker {
    public final boolean isClassAvailable(@NotNull String fullyQualifiedClassName) {
        boolean available = false;

        try {
            // Class.forName also initializes the class, and only ClassNotFoundException is caught,
            // so a failing static initializer or linkage error still propagates.
            Class.forName(fullyQualifiedClassName);
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }

        return available;
    }

    @Nullable
    public final Class<?> loadClass(@NotNull String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            String message = "Class not found: '" + className + "'";
            Logger.debugNoTag(message);
            return null;
        }
    }
}
