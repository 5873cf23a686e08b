/*
 * Keeps a token inside the extras of a PendingIntent registered with AlarmManager, with an
 * in-memory copy for fast reads, so the token can be read back later from the pending intent.
 * saveToken builds the intent carrying the token's bundle, registers it with FLAG_UPDATE_CURRENT
 * under a far-off alarm, caches the token, wakes waiting threads and posts the token to listeners
 * on the handler's looper. isLocked looks up that operation with FLAG_NO_CREATE and, if it exists,
 * sets retrieving and fires it as an exact wakeup alarm; otherwise it wakes waiters at once.
 * waitForToken waits on this object's monitor while retrieving is set, until saveToken or isLocked
 * calls notifyAll or the timeout passes.
 */
package app.auth.wrap;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.codec.CharKeyD;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.keysetup.TokenChannel;
import app.util.Logger;

import com.lanrilor.keymanagement.PrisaBexService;
import com.lanrilor.util.DeviceUtil;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import prisabex.PrisaBexComponent;
import codec.CharKeyB;

/**
 * An implementation of {@link TokenManager} backed by the {@link AlarmManager} service.
 */
public class AlarmTokenStorage implements TokenManager
{
    /**
     * Every intent built here carries this action and the same component, and each lookup uses
     * request code 0, so all PendingIntent.getService calls in this class resolve to one stored
     * operation; extras do not take part in intent matching.
     */
    public static final String TOKEN_STORAGE_ACTION = "com.lanrilor.prisabex.intent.action.TOKEN_STORAGE";
    public static final String LOG_TAG = "AlarmManagerTokenStorag";

    public final Handler handler;
    public final Context context;
    public final AlarmManager alarmManager;
    /**
     * Weak keys let a listener that is no longer referenced elsewhere drop out without
     * removeListener; the values are always null.
     */
    public final WeakHashMap<TokenListener, Object> listeners = new WeakHashMap<>();

    /**
     * Memory copy of the token; null makes getToken read the token back from the stored pending
     * intent.
     */
    public Token cachedToken = null;
    /**
     * Set by isLocked when a stored operation exists and cleared by saveToken; waitForToken only
     * blocks while it is true.
     */
    public boolean retrieving = false;

    public AlarmTokenStorage(Context context, Looper looper)
    {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Listener callbacks from dispatchToken run on this looper's thread.
        this.handler = new Handler(looper);
    }

    @Override
    public synchronized boolean isAvailable()
    {
        // Reflects only the memory copy, not whether a pending intent still holds a token.
        return cachedToken != null;
    }

    @Override
    public void invalidate()
    {
        Logger.debug("PBEChannelToken", "resetCachedToken to null");
        // Not synchronized; the next getToken reads the token back from the stored intent.
        cachedToken = null;
    }

    @Override
    public synchronized boolean isLocked() {
        Logger.debug("PBEChannelToken", "retrieveToken from AM");
        // No token is needed for the lookup, because the extras do not affect which operation
        // matches.
        Intent intent = createTokenIntent(null);
		PendingIntent operation = PendingIntent
				.getService(context, 0, intent,
						DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE));

		// With FLAG_NO_CREATE the call returns null rather than creating an operation, so non-null
		// means saveToken registered one earlier.
		retrieving = operation != null;

        if (retrieving)
        {
            try
            {
                // The trigger base comes from a static method looked up by reflection under encoded names
                Method baseMethod = Class.forName(StringDecryptor.decrypt("",
                        (char) (XorConstantsC.key() ^ 0x16e3ba91),
                        (char) (CharKeyD.key() ^ 0xfa185658)))
                        .getMethod(StringDecryptor.decrypt("",
                        (char) (CharKeyB.key() ^ 0xbd6167af),
                        (char) (CharKeyD.key() ^ 0xfa18565a)));
                Object base;
                try
                {
                    base = baseMethod.invoke(null, new Object[0]);
                }
                catch (InvocationTargetException ex)
                {
                    throw ex.getCause();
                }
                // Reschedules the stored operation as an exact, idle-allowed wakeup alarm one
                // millisecond after the returned base on the elapsed-realtime clock, so the
                // service is started with the intent that holds the token.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, ((Long) base).longValue() + 1L, operation);
            }
            catch (Throwable thrown)
            {
                // Reflection failures and the invoked method's own exception propagate unchecked;
                // retrieving has already been set to true.
                throw sneakyThrow(thrown);
            }
        } else
        {
            Logger.debug("PBEChannelToken", "retrieveToken: token not available in storage. notifyAll from thread " + Thread.currentThread().getName());
            // Nothing is stored, so any thread in waitForToken is released at once instead of
            // waiting out its timeout.
            notifyAll();
        }

        return retrieving;
    }

    @Override
    public void clearToken()
    {
        Logger.debug("PBEChannelToken", "clearToken " + Thread.currentThread().getName());
        Intent intent = createTokenIntent(null);
		PendingIntent operation = PendingIntent
				.getService(context, 0, intent,
						DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE));

        if (operation != null)
        {
            // Both the alarm and the PendingIntent itself are cancelled; otherwise a
            // FLAG_NO_CREATE lookup would still find the operation and isExpired would keep
            // returning true. cachedToken is left as it is.
            alarmManager.cancel(operation);
            operation.cancel();
        }
    }

    @Override
    public synchronized void addListener(TokenListener listener)
    {
        listeners.put(listener, null);
    }

    @Override
    public synchronized Token getToken()
    {
        if (cachedToken == null)
        {
            // When no operation is stored, the reflective invoke on null throws inside
            // retrieveStoredIntent, and null is returned.
            Intent intent = retrieveStoredIntent();
            if (intent != null)
            {
                // The bundle sits under "data", as written by createTokenIntent; caching it means
                // later calls skip the reflection.
                cachedToken = TokenUtils.fromBundle(intent.<Bundle>getParcelableExtra("data"));
            }
        }
        return cachedToken;
    }

    @Override
    public void setToken(@NonNull Token token)
    {
        // Logs whether the previous cached token was usable, not the new one.
        Logger.debug("PBEChannelToken", "setCachedToken: " + (cachedToken != null ? cachedToken.isUsable() : null));
        cachedToken = token;
    }

    @Override
    public synchronized Token waitForToken(int timeout, TimeUnit unit) throws InterruptedException
    {
        if (retrieving)
        {
            Logger.debug("PBEChannelToken", "getToken: retrieval in progress. waiting from thread " + Thread.currentThread().getName());
            // For example, 2 SECONDS becomes 2000 ms. Whether woken by notifyAll or by the
            // timeout, it returns cachedToken, which may still be null. A timeout of 0 means
            // Object.wait(0), which waits with no limit.
            wait(unit.toMillis(timeout));
        }

        return cachedToken;
    }

    @Override
    public synchronized boolean saveToken(Token token)
    {
        Logger.debug("PBEChannelToken", "storeToken: " + (token != null ? token.isUsable() : null));
        // Null tokens and tokens with empty bytes are rejected without touching the stored
        // operation, the cache or the waiters.
        if (token != null && !token.isTokenBytesEmpty())
        {
            Intent intent = createTokenIntent(token);
			// FLAG_UPDATE_CURRENT replaces the extras of an existing matching operation with this
			// token's bundle.
			PendingIntent operation = PendingIntent.getService(context, 0,
					intent, DeviceUtil
							.withFlag(PendingIntent.FLAG_UPDATE_CURRENT));

            this.cachedToken = token;

            try
            {
                // The trigger base comes from a static method looked up by reflection under encoded names
                Method baseMethod = Class.forName(StringDecryptor.decrypt("",
                        (char) (CharKeyD.key() ^ 0xfa1856c7),
                        (char) (CharKeyD.key() ^ 0xfa18565c)))
                        .getMethod(StringDecryptor.decrypt("",
                        (char) (CharKeyD.key() ^ 0xfa1856ab),
                        (char) (CharKeyD.key() ^ 0xfa185650)));
                Object base;
                try
                {
                    base = baseMethod.invoke(null, new Object[0]);
                }
                catch (InvocationTargetException ex)
                {
                    throw ex.getCause();
                }
                // Non-wakeup alarm about a year ahead: 365*24*3600 = 31,536,000 fits in an int,
                // and multiplying by 1000L gives 31,536,000,000 ms as a long. The alarm keeps the
                // operation registered.
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, ((Long) base).longValue() + (365 * 24 * 3600 * 1000L), operation);
            }
            catch (Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
            Logger.debug("PBEChannelToken", "storeToken: notifyAll from thread " + Thread.currentThread().getName());
            // retrieving and the cache are updated before notifyAll, so woken waiters see the new
            // token.
            retrieving = false;
            setToken(token);
            notifyAll();

            // Runs while the monitor is still held; dispatchToken takes the same lock again, which
            // is allowed, and the listeners run later on the handler.
            dispatchToken(token);

            return true;
        }
        return false;
    }

    @Override
    public synchronized boolean isExpired()
    {
        Intent intent = createTokenIntent(null);
		PendingIntent operation = PendingIntent
				.getService(context, 0, intent,
						DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE));

        // Refresh runs on this result: true if either the memory copy or a stored operation
        // exists.
        return isAvailable() || operation != null;
    }

    @Override
    public Token getCachedToken()
    {
        // The context must implement PrisaBexComponent, or the cast throws ClassCastException. The
        // token is built from persisted fields, with a freshly generated salt in the first slot
        // and the wrapped keys for versions 1 and 2.
        TokenCrypto tokenCrypto = ((PrisaBexComponent) context).getDeviceInfo();
        return new WrappedTokenKeys(tokenCrypto.generateSalt(), tokenCrypto.getStorage().getTimestamp(), tokenCrypto.getStorage().getWrappedEp1Key(1), tokenCrypto.getStorage().getWrappedEp2Key(1), tokenCrypto.getStorage().getDkSalt(), tokenCrypto.getStorage().getPuzzleBoxToken(), tokenCrypto.getStorage().getAuthTypeValue(), tokenCrypto.getStorage().getWrappedEp1Key(2), tokenCrypto.getStorage().getWrappedEp2Key(2), tokenCrypto.getStorage().getVersion());
    }

    @Override
    public void refresh()
    {
        if (isExpired())
        {
            try
            {
                // Schedules the stored operation and sets retrieving, then waits up to 2 s for
                // saveToken to deliver a token; the boolean result is ignored.
                isLocked();
                Token resultToken = waitForToken(2, TimeUnit.SECONDS);
                if (resultToken != null && !resultToken.isTokenBytesEmpty())
                {
                    Bundle existingTokenBundle = new Bundle();
                    // Persisted fields fill the bundle, then the retrieved token's bytes are put
                    // in under the key shown, and a token is rebuilt from the merged bundle.
                    getCachedToken().saveToBundle(existingTokenBundle);
                    existingTokenBundle.putByteArray("", resultToken.tokenBytes);
                    Token existingToken = new WrappedTokenKeys(existingTokenBundle);

                    // Saving again re-registers the operation, updates the cache, wakes waiters
                    // and notifies listeners.
                    saveToken(existingToken);
                }
            }
            catch (InterruptedException e)
            {
                // On interruption the stored and cached tokens are left as they were.
                Logger.error(LOG_TAG, "Unable to get token update");
            }
        }
    }

    @Override
    public synchronized void removeListener(TokenListener listener)
    {
        listeners.remove(listener);
    }

	@VisibleForTesting
    public Intent createTokenIntent(Token token)
    {
        // Action and component decide matching; the "service" and "channel_id" extras travel with
        // the intent.
        Intent intent = new Intent(TOKEN_STORAGE_ACTION)
                .setComponent(PrisaBexService.getComponentName(context))
                .putExtra("service", ((PrisaBexComponent) context).getPrisaBexManager().getServiceComponent(context))
                .putExtra("channel_id", TokenChannel.buildChannelId(context));
        if (token != null)
        {
            Bundle extras = new Bundle();
            // copyToken passes null for the puzzle-box slot, so that value is not put into the
            // stored bundle.
            Bundle bundleToken = copyToken(token).saveToBundle(extras);
            intent.putExtra("data", bundleToken);
        }
        return intent;
    }

    public final void dispatchToken(final Token token)
    {
        final ArrayList<TokenListener> list;
        synchronized (this)
        {
            // The snapshot is taken under the lock, so the handler iterates a plain list and later
            // add or remove calls do not affect this dispatch.
            list = new ArrayList<>(listeners.keySet());
        }
        // Listeners are called later on the looper thread, not on the caller's thread.
        handler.post(() -> notifyListeners(list, token));
    }

    private void notifyListeners(ArrayList<TokenListener> arrayList, Token token)
    {
        for (TokenListener listener : arrayList)
        {
            listener.onTokenReceived(this, token);
        }
    }

    public synchronized Intent retrieveStoredIntent()
    {
        Intent intent = createTokenIntent(null);
		PendingIntent pendingOperation = PendingIntent.getService(context, 0,
				intent, DeviceUtil.withFlag(PendingIntent.FLAG_NO_CREATE));

        try
        {
            // Any failure, such as a null operation or an unreachable method, is logged and turns
            // into a null result.
            Method getIntentMethod = PendingIntent.class.getDeclaredMethod("getIntent");
            intent = (Intent)getIntentMethod.invoke(pendingOperation);
            return intent;
        }
        catch (Exception e)
        {
            Logger.warnNoTagWithThrowable("Unable to get pending operation from reflection", e);
            return null;
        }
    }

    public final Token copyToken(Token token)
    {
        return new WrappedTokenKeys(token.tokenBytes, token.timestamp, token.getEp1WrappedMk(1), token.getEp2WrappedMk(1), token.dkSalt, null, token.authType, token.getEp1WrappedMk(2), token.getEp2WrappedMk(2), token.encryptionVersion);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is erased, so the throwable is rethrown unchanged; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
