/*
 * Keeps the token as a Bundle in a SessionDataHolder named by PREFS_NAME, converting with
 * TokenUtils on each read and write, and hands listener work to a TokenNotifier bound to the given
 * looper. getInstance returns one instance per process. refresh waits up to two seconds for holder
 * data and, if the data has token bytes, merges them with persisted fields and saves the result.
 */
package app.auth.wrap;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.util.Logger;
import app.util.ByteUtils;

import com.lanrilor.storage.SessionDataHolder;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import prisabex.PrisaBexComponent;

/**
 * Implementation of {@link TokenManager} backed by {@link SessionDataHolder}.
 */
public class SessionTokenStorage implements TokenManager {

    public static final String LOG_TAG = "SessionTokenStorage";
    public static final String PREFS_NAME = "unified_pin_token";
    public static SessionTokenStorage INSTANCE;
    public final SessionDataHolder storage;
    public final TokenNotifier listenerRegistry;
    public Context context;

    public SessionTokenStorage(Context context, Looper looper) {
        storage = new SessionDataHolder(context, PREFS_NAME, looper);
        listenerRegistry = new TokenNotifier(new Handler(looper));
        this.context=context;
    }

    /**
     * Double-checked creation: only the first caller's context and looper are used, and later
     * arguments are ignored.
     */
    public static SessionTokenStorage getInstance(Context context, Looper looper) {
        if (INSTANCE == null) {
            synchronized (SessionTokenStorage.class){
                if (INSTANCE == null) {
                    INSTANCE = new SessionTokenStorage(context, looper);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean isAvailable() {
        // True whenever the holder returns a bundle, whatever that bundle contains.
        return storage.getData() != null;
    }

    @Override
    public void invalidate() {
        Logger.debug("PBEStorage", "Resetting cached token in session service");
        storage.setData(null);
    }

    @Override
    public boolean isLocked() {
        // Returns the holder's requestData result unchanged.
        return storage.requestData();
    }

    @Override
    public void clearToken() {
        Logger.debug("PBEStorage", "Clearing token from session service");
        storage.saveData(null);
        // Calls saveData(null) and then setData(null) through invalidate.
        invalidate();
    }

    @Override
    public void addListener(final TokenListener listener) {
        listenerRegistry.addListener(listener);
    }

    @Override
    public Token getToken() {
        Token token = null;
        // A null bundle yields a null token.
        Bundle data = storage.getData();
        if (data != null) {
            token = TokenUtils.fromBundle(data);
        }
        return token;
    }

    @Override
    public void setToken(final Token token) {
        Logger.debug("PBEStorage", "Setting cached token in session service: " + token);
        storage.setData(TokenUtils.toBundle(token));
    }

    @Override
    public Token waitForToken(final int timeout, final TimeUnit unit) throws InterruptedException {
        Token token = null;
        Bundle tokenBundle = storage.waitForData(timeout, unit);
        if (tokenBundle != null) {
            token = TokenUtils.fromBundle(tokenBundle);
        }
        return token;
    }

    @Override
    public boolean saveToken(@Nullable final Token token) {
        // Same rule as the alarm-backed storage: null tokens and tokens with empty bytes are
        // refused and nothing is dispatched.
        if (token != null && ! token.isTokenBytesEmpty()) {
            Logger.debug("PBEStorage", "Storing token in Session service: " + token);
            storage.saveData(TokenUtils.toBundle(token));
            // Listeners are notified only for accepted tokens.
            dispatchToken(token);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isExpired() {
        // refresh runs only when hasData reports true.
        return storage.hasData();
    }

    @Override
    public Token getCachedToken() {

        TokenCrypto tokenCrypto = ((PrisaBexComponent)context).getDeviceInfo();
        return new WrappedTokenKeys(tokenCrypto.generateSalt(), tokenCrypto.getStorage().getTimestamp(), tokenCrypto.getStorage().getWrappedEp1Key(1), tokenCrypto.getStorage().getWrappedEp2Key(1), tokenCrypto.getStorage().getDkSalt(), tokenCrypto.getStorage().getPuzzleBoxToken(), tokenCrypto.getStorage().getAuthTypeValue(), tokenCrypto.getStorage().getWrappedEp1Key(2), tokenCrypto.getStorage().getWrappedEp2Key(2),tokenCrypto.getStorage().getVersion());
    }

    @Override
    public void refresh()
    {
        if (isExpired())
        {
            try
            {
                // Waits up to 2 s; null means no data arrived within that time.
                Bundle data = storage.waitForData(2, TimeUnit.SECONDS);
                if (data != null)
                {
                    // Reads the raw bytes from the bundle directly rather than decoding a full
                    // token.
                    byte[] esBytes = data.getByteArray("");
                    if (!ByteUtils.isEmpty(esBytes))
                    {
                        Bundle existingTokenBundle = new Bundle();
                        getCachedToken().saveToBundle(existingTokenBundle);
                        existingTokenBundle.putByteArray("", esBytes);
                        // Persisted fields plus the received bytes form the new token; saveToken
                        // then stores it and notifies listeners.
                        Token existingToken = new WrappedTokenKeys(existingTokenBundle);

                        saveToken(existingToken);
                    }
                }
            }
            catch (InterruptedException e)
            {
                // On interruption the stored data is left as it was.
                Logger.error(LOG_TAG, "Unable to get token update");
            }
        }
    }

	@Override
    public void removeListener(final TokenListener listener) {
        listenerRegistry.removeListener(listener);
    }

    public final void dispatchToken(final Token token) {
        // Delivery and threading are left to the TokenNotifier on the constructor's looper.
        listenerRegistry.dispatchToken(token);
    }

}
