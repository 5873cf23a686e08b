package app.network;

import org.jetbrains.annotations.NotNull;

/**
 * Decides whether a class is accepted.
 */
public interface ClassFilter {
    /**
     * Checks if the class is accepted.
     * @param clazz the {@link Class} to be verified
     * @return true if the class is accepted
     */
    boolean accept(@NotNull Class<?> clazz);
}
