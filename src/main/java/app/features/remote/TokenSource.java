package app.features.remote;

import a00.g_2;

import kotlinx.coroutines.Deferred;

/**
 * Abstraction representing a source able to provide tokens asynchronously.
 */
public interface TokenSource {

    /**
     * @return {@code true} if a token is available, {@code false} otherwise
     */
    boolean isAvailable();

    /**
     * @return a deferred result representing the token
     */
    @g_2
    Deferred<String> getTokenAsync();
}
