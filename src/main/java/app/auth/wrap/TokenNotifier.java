package app.auth.wrap;

import android.os.Handler;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Helper class for notifying {@link TokenManager.TokenListener}s with actual Tokens.
 *
 */
public class TokenNotifier {

    /** Set of listeners that will be notified when a Token becomes available. */
    public final WeakHashMap<TokenManager.TokenListener, Object> listeners = new WeakHashMap<>();
    /**
     * Listener callbacks run on this handler's thread.
     */
    public final Handler handler;

    public TokenNotifier(Handler handler) {
        this.handler = handler;
    }

    /**
     * Listeners receive null as the token manager.
     */
    public static void notifyListeners(ArrayList<TokenManager.TokenListener> listeners, Token token) {
        for(TokenManager.TokenListener listener : listeners) {
            listener.onTokenReceived(null, token);
        }
    }

    /**
     * Send the Token (possibly null) to all listeners.
     *
     * @param token - current Token.
     */
    public void dispatchToken(final Token token) {
        final ArrayList<TokenManager.TokenListener> currentActiveListeners;

        synchronized (this) { // notification happens on other thread, so need to synchronize listener changes.
            // Copied under the lock so that adding or removing listeners during dispatch cannot
            // disturb iteration. A listener removed after this point still gets this token.
            currentActiveListeners = new ArrayList<>(listeners.keySet()); // copy listeners into local list
        }
        handler.post(() -> notifyListeners(currentActiveListeners, token));
    }

    /**
     * Register a new listener.
     * Note: listener should implement weak reference semantics.
     */
    public synchronized void addListener(TokenManager.TokenListener listener) {
        // Held only weakly, so a listener with no other strong reference may be collected and then
        // receives nothing. Values are unused.
        listeners.put(listener, null);
    }

    /**
     * Remove a listener.
     */
    public synchronized void removeListener(TokenManager.TokenListener listener) {
        listeners.remove(listener);
    }
}
