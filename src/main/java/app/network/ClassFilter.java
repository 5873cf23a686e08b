package app.network;

import a00.g_2;

/**
 * Decides whether a class is accepted.
 */
public interface ClassFilter {
    /**
     * Checks if the class is accepted.
     * @param clazz the {@link Class} to be verified
     * @return true if the class is accepted
     */
    boolean accept(@g_2 Class<?> clazz);
}
