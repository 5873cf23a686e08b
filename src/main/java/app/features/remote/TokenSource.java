package app.features.remote;

import org.jetbrains.annotations.NotNull;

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
    @NotNull
    Deferred<String> getTokenAsync();
}
