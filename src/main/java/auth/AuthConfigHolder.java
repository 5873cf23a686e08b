package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenResponse;

/**
 * Holds the AppAuth state of the OAuth sign-in in progress, shared by the whole process, and
 * folds each response into it. Nothing is persisted: the sign-in screen stores the resulting
 * credential itself. The OAuth LoginActivity writes it, OAuthRequestHelper takes its tokens and
 * AuthStateRefresher resets it when an account is disconnected.
 */
public final class AuthConfigHolder {

    private static final AuthConfigHolder INSTANCE = new AuthConfigHolder();

    private AuthState current = new AuthState();

    private AuthConfigHolder() {
    }

    public static AuthConfigHolder getInstance() {
        return INSTANCE;
    }

    @NonNull
    public synchronized AuthState getCurrent() {
        return current;
    }

    @NonNull
    public synchronized AuthState replace(@NonNull AuthState state) {
        current = state;
        return state;
    }

    @NonNull
    public synchronized AuthState setAuthResponse(@Nullable AuthorizationResponse response,
            @Nullable AuthorizationException ex) {
        current.update(response, ex);
        return current;
    }

    @NonNull
    public synchronized AuthState setTokenResponse(@Nullable TokenResponse response,
            @Nullable AuthorizationException ex) {
        current.update(response, ex);
        return current;
    }

    @NonNull
    public synchronized AuthState setRegistrationResponse(@Nullable RegistrationResponse response,
            @Nullable AuthorizationException ex) {
        // AuthState takes a registration response alone; a failed registration leaves the
        // state as it was.
        if (ex == null) {
            current.update(response);
        }
        return current;
    }
}
