package connection;

// Job 10: connect an Exchange account: e-mail, then username entry, CBA by policy, and a stored account.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.credential.CredentialValidator;
import app.listeners.PlaybackListener;
import app.settings.SettingsStore;
import app.toggle.Toggleable;

import com.lormevio.solrodor.model.AuthenticationMode;
import com.lormevio.solrodor.model.CredentialSecret;
import com.lormevio.solrodor.model.ExchangeCredential;
import com.lormevio.solrodor.model.IExchangeAccount;
import com.lormevio.solrodor.model.Password;
import com.lormevio.solrodor.model.Policy;

import exchange.ExchangeAccountStore;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import policy.PolicyRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExchangeAccountConnectTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Object> saved = new ArrayList<>();
    private boolean valid;
    private boolean cba;
    private IExchangeAccount account;

    private ExchangeAccountBloc bloc() {
        PolicyRepository policies = (PolicyRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PolicyRepository.class}, (p, m, a) -> {
                    switch (((Class<?>) a[0]).getSimpleName()) {
                        case "AccountUseCBA": return new Policy.AccountUseCBA(cba);
                        case "AccountUseDualAuth": return new Policy.AccountUseDualAuth(false);
                        case "Kerberos": return new Policy.Kerberos(false);
                        case "DefaultExchangeUrl": return new Policy.DefaultExchangeUrl("mail.example");
                        case "DefaultExchangeEmail": return new Policy.DefaultExchangeEmail(cba ? "cert@mail.example" : "");
                        case "DefaultPassword": return new Policy.DefaultPassword("");
                        default: return new Policy.DefaultUsername("");
                    }
                });
        ExchangeAccountStore accounts = (ExchangeAccountStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ExchangeAccountStore.class}, (p, m, a) -> {
                    if (m.getName().equals("getAccount")) return account;
                    calls.add(m.getName());
                    saved.add(a[a.length - 1]);
                    return null;
                });
        CredentialValidator validator = credential -> valid;
        ExchangeAccountBloc bloc = new ExchangeAccountBloc(proxy(Toggleable.class), accounts, validator, policies,
                proxy(PlaybackListener.class), proxy(SettingsStore.class));
        shadowOf(Looper.getMainLooper()).idle();
        return bloc;
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass().equals(Object.class)) return null;
            calls.add(m.getName() + (a != null && a.length == 1 ? " " + a[0] : ""));
            return m.getName().equals("getAuthenticationMode") ? AuthenticationMode.ByKerberos : null;
        });
    }

    @Test
    public void emailThenUsernameEntryConnects() {
        ExchangeAccountBloc bloc = bloc();
        assertSame(ConnectionState.Error.INSTANCE, bloc.getStateLiveData().getValue());
        assertEquals("mail.example", bloc.getExchangeUrlState().getValue());
        assertEquals("", bloc.getEmailState().getValue());

        bloc.getEmailState().setValue("jane@@mail.example");
        bloc.getPasswordState().setValue("pw");
        bloc.onRetry();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame("refused: the username is asked for", ConnectionState.Idle.INSTANCE, bloc.getStateLiveData().getValue());
        assertNotNull(bloc.getConnectionEvents().getValue());
        assertEquals(List.of("setEnabled true"), calls);

        valid = true;
        calls.clear();
        bloc.getUsernameState().setValue("jane");
        bloc.onRetry();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ConnectionState.Connecting.INSTANCE, bloc.getStateLiveData().getValue());
        assertEquals(List.of("setEnabled true", "onPause", "setAuthenticationMode ByUsername", "saveCredential", "onResume"), calls);
        ExchangeCredential credential = (ExchangeCredential) saved.get(0);
        assertEquals("jane@mail.example", credential.getEmail());
        assertEquals("jane", credential.getUsername());
        assertEquals("https://mail.example/EWS/Exchange.asmx", credential.getExchangeUrl());
    }

    @Test
    public void certificatePolicyOrStoredAccountNeedsNoEntry() {
        cba = true;
        valid = true;
        ExchangeAccountBloc bloc = bloc();
        assertSame(ConnectionState.Connecting.INSTANCE, bloc.getStateLiveData().getValue());
        ExchangeCredential credential = (ExchangeCredential) saved.get(0);
        assertSame(CredentialSecret.CBA.INSTANCE, credential.getSecret());
        assertEquals("cert@mail.example", credential.getEmail());
        assertEquals("mail.example", credential.getExchangeUrl());
        assertEquals(List.of("onPause", "setAuthenticationMode ByCba", "saveCredential", "onResume"), calls);

        calls.clear();
        account = (IExchangeAccount) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IExchangeAccount.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getSecret": return new CredentialSecret.Password(new Password("secret".toCharArray()));
                        case "getEmail": return "jane@mail.example";
                        case "getUsername": return "jane";
                        case "getExchangeUrl": return "https://mail.example/EWS/Exchange.asmx";
                        default: return null;
                    }
                });
        bloc = bloc();
        assertEquals(new ConnectionState.Connected(AuthenticationMode.ByKerberos), bloc.getStateLiveData().getValue());
        assertEquals("secret", bloc.getPasswordState().getValue());
        assertEquals("jane", bloc.getUsernameState().getValue());
        assertNull(bloc.getConnectionEvents().getValue());
    }
}
