package app.p2p;

import android.content.Context;

import app.auth.wrap.TokenManager;
import prisabex.PrisaBexComponent;

import java.util.concurrent.TimeUnit;

public class DefaultTimerConfig implements TimerConfig {
    public final Context context;
    public boolean lastCallTimedOut = false;
    public static final int P2P_TIMEOUT_MS = 1000;
    public static final int DEFAULT_TIMEOUT_MS = 3000;
    public static final int SHORT_TIMEOUT_MS = 1_000;
    public static final int SLOW_TIMEOUT_MS = SHORT_TIMEOUT_MS *7;
    public static final int CHANNEL_TIMEOUT_MS = SHORT_TIMEOUT_MS * 1;
    public static final int MIN_TIMEOUT_MS = 500;
    public static final int MAX_TIMEOUT_MS = DEFAULT_TIMEOUT_MS + SHORT_TIMEOUT_MS * 5;
    public DefaultTimerConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public TimeUnit getTimeUnit(String channelID) {
        return TimeUnit.MILLISECONDS;
    }

    @Override
    public int getMaxRetries(String channelID) {
        return 1;
    }
    @Override
    public void setLastCallTimedOut(boolean timedOut) {
        lastCallTimedOut = timedOut;
    }
    @Override
    public boolean isLastCallTimedOut() {
        return lastCallTimedOut;
    }

    @Override
    public int getTimeoutMs(String channelID) {

        P2PChannel channel = ((ChannelRegistry) context).getChannel(channelID);
        if (channel != null) {
            if (channel instanceof CommonIdChannel) {
                return CHANNEL_TIMEOUT_MS;
            } else if (channel instanceof IACertificateIdentifierChannel) {
                return CHANNEL_TIMEOUT_MS;
            }else if (channel instanceof ServerDetailsChannel) {
                return CHANNEL_TIMEOUT_MS;
            }
        }
        return computeDefaultTimeout();
    }

    /**
     * Computes a default timeout based on component type and token state.
     */
    public final int computeDefaultTimeout() {
        if (context instanceof PrisaBexComponent) {
            TokenManager tokenManager = ((PrisaBexComponent) context).getPolicy();
            // 1. If the token is expired, expect a longer timeout unless it is available
            if(tokenManager.isExpired()){
                return tokenManager.isAvailable() ? DEFAULT_TIMEOUT_MS : SLOW_TIMEOUT_MS;
            }else{
                // 2. If the last call timed out, return a shorter default.
                // If no recent timeout, allow a more generous default timeout.
                return isLastCallTimedOut() ? 4000 : MAX_TIMEOUT_MS;
            }
        }
        // 3. For all other cases, return the standard default timeout.
        return DEFAULT_TIMEOUT_MS;
    }
}
