package app.auth.wrap;

import java.util.concurrent.TimeUnit;

/**
 * Provides access to Tokens.
 */
public interface TokenManager {
    /** Listener to return Tokens. */
    interface TokenListener {
        /**
         * Called when a Token is available.
         *
         * @param tokenManager the source of the token, may be null
         * @param token the token
         */
        void onTokenReceived(TokenManager tokenManager, Token token);
    }

    /**
     * Returns the cached Token.
     *
     * @return a Token object that may not be usable.
     */
    Token getCachedToken();


    /**
     * Update the Token with new values.
     *
     * @param token - Token object with values used to wrap a key
     */
    void setToken(Token token);

    /**
     * Returns the current Token.
     *
     * @return a Token object.
     */
    Token getToken();

    /**
     * clears all the key/values stored
     * */
    void clearToken();

    /**
     * Add a {@link TokenListener} for updates to the Token.
     *
     * @param listener a {@code TokenListener} to return Tokens.
     */
    void addListener(TokenListener listener);

    /**
     * Remove a {@link TokenListener} and stop receiving updates.
     */
    void removeListener(TokenListener listener);

    /**
     * Force a Token refresh from the source.
     */
    void refresh();

    /**
     * Stores the given token and tells whether it was stored.
     */
    boolean saveToken(Token token);

    /**
     * Wait for a token to become available (or timed out).
     * NOTE: This is a blocking operation.
     *
     * @param timeout maximum time to wait for a token
     * @param unit time unit of the timeout argument
     * @return the received Token
     * @throws InterruptedException if the current thread is interrupted while waiting
     */
    Token waitForToken(final int timeout, final TimeUnit unit) throws InterruptedException;

    /**
     * Checks if the Token Source should be reinitialized.
     */
    void invalidate();

    /**
     * @return {@code true} if the Token is available
     */
    boolean isAvailable();

    /**
     * @return {@code true} if the token is locked
     */
    boolean isLocked();

    /**
     * Checks if the token is expired
     */
    boolean isExpired();
}
