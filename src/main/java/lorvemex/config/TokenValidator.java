/*
 * Decides whether a hub service token can be used: it must be non-null, have non-empty access and
 * refresh tokens, and expire after the current wall-clock time.
 */
package lorvemex.config;

import android.text.TextUtils;

import com.vmware.ws1.lorvemex.model.HubServiceToken;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Util class to encapsulate access token validation logic.
 */
public final class TokenValidator {

    @NotNull
    public static final String TAG = "LorveMexConfig";

    public static final boolean isTokenValid(@Nullable HubServiceToken token) {
        if (token == null) {
            return false;
        }

        // Expiration is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds. A token expiring at exactly this millisecond counts as invalid.
        return !TextUtils.isEmpty(token.getAccessToken()) &&
               !TextUtils.isEmpty(token.getRefreshToken()) &&
               System.currentTimeMillis() < token.getExpiration();
    }
}
