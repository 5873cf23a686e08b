package app.actions;

// Job 11: OAuth sign-in as the UseOAuth policy decides it, for the account screen and a stored account.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.auth.AuthViewModel;
import app.core2.DispatcherProvider;
import app.listeners.PlaybackListener;

import auth.AuthRefresher;

import com.lormevio.solrodor.model.AuthOpeningReason;
import com.lormevio.solrodor.model.CredentialSecret;
import com.lormevio.solrodor.model.IExchangeAccount;
import com.lormevio.solrodor.model.Policy;

import exchange.ExchangeAccountStore;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import policy.PolicyRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OAuthPolicyAccountTest {

    private boolean useOAuth;
    private IExchangeAccount account;
    private final List<String> calls = new ArrayList<>();

    @Test
    public void authScreenFollowsAccountAndPolicy() {
        account = account(new CredentialSecret.OAuthToken());
        authViewModel();
        account = account(CredentialSecret.CBA.INSTANCE);
        authViewModel();
        assertEquals(List.of("openSignIn AuthIssue", "dismiss"), calls);

        account = null;
        useOAuth = true;
        AuthViewModel vm = authViewModel();
        assertNotNull(vm.getResult().getValue());
        useOAuth = false;
        authViewModel();
        assertEquals(List.of("openSignIn AuthIssue", "dismiss", "dismiss"), calls);
    }

    @Test
    public void storedAccountIsBroughtInLineWithThePolicy() throws Exception {
        account = null;
        assertFalse(check());

        useOAuth = true;
        account = account(CredentialSecret.Kerberos.INSTANCE);
        assertTrue(check());
        assertEquals(List.of("saveAccount"), calls);

        account = account(new CredentialSecret.OAuthToken());
        assertFalse(check());

        useOAuth = false;
        assertTrue(check());
        // disconnected: sync paused and the OAuth state reset
        assertTrue(calls.toString(), calls.indexOf("onPause") > 0 && calls.indexOf("refreshAuthState") > calls.indexOf("onPause"));
    }

    private boolean check() throws Exception {
        DisconnectUseCase disconnect = new DisconnectUseCase(proxy(PlaybackListener.class), proxy(AuthRefresher.class), accounts());
        CheckOAuthPolicyUseCase useCase = new CheckOAuthPolicyUseCase(policies(), accounts(), disconnect);
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> useCase.invoke(continuation));
    }

    private AuthViewModel authViewModel() {
        DispatcherProvider dispatchers = new DispatcherProvider() {
            @Override
            public CoroutineDispatcher getIoDispatcher() {
                return Dispatchers.getUnconfined();
            }

            @Override
            public CoroutineDispatcher getMainDispatcher() {
                return Dispatchers.getUnconfined();
            }
        };
        AuthViewModel vm = new AuthViewModel(AuthOpeningReason.AuthIssue, policies(), proxy(AuthNavigator.class), accounts(), dispatchers);
        shadowOf(Looper.getMainLooper()).idle();
        return vm;
    }

    private PolicyRepository policies() {
        return (PolicyRepository) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PolicyRepository.class},
                (p, m, a) -> new Policy.UseOAuth(useOAuth));
    }

    private ExchangeAccountStore accounts() {
        return (ExchangeAccountStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ExchangeAccountStore.class},
                (p, m, a) -> {
                    if (m.getName().equals("getAccount")) return account;
                    calls.add(m.getName());
                    return null;
                });
    }

    private IExchangeAccount account(CredentialSecret secret) {
        return (IExchangeAccount) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IExchangeAccount.class},
                (p, m, a) -> m.getName().equals("getSecret") ? secret : m.getName().equals("getId") ? (Object) 1L : "x");
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (!m.getDeclaringClass().equals(Object.class)) {
                calls.add(m.getName() + (a != null && a.length == 1 ? " " + a[0] : ""));
            }
            return null;
        });
    }
}
