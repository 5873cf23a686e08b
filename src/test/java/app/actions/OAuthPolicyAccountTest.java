/*
 * Checks OAuth sign-in behaviour against the Exchange rule, which supplies the graph's objects by
 * name along with its server and lets a test set the policies it reports. Navigator calls are
 * recorded as strings in `opened`, so assertions can check which screens were asked for and in
 * what order. The first test builds the auth view model under different accounts and policies. The
 * second runs the policy check use case, which returns true when it changed the stored account. It
 * also checks the store, the token holder and the service started afterwards.
 */
package app.actions;

// OAuth sign-in as the UseOAuth policy decides it, for the account screen and a stored account,
// with the graph's policy store, account store and sync.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import app.auth.AuthViewModel;
import app.ews.EwsClientTest;

import auth.AuthConfigHolder;

import com.lormevio.solrodor.model.AuthOpeningReason;
import com.lormevio.solrodor.model.CredentialSecret;
import com.lormevio.solrodor.model.ExchangeCredential;
import com.lormevio.solrodor.model.Policy;
import com.lormevio.solrodor.model.UniId;

import exchange.ExchangeAccountStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OAuthPolicyAccountTest {

    @Rule
    public final EwsClientTest.Exchange exchange = new EwsClientTest.Exchange(false);

    /**
     * Entries build up across every authViewModel call within a test, so later assertions list the
     * earlier entries too.
     */
    private final List<String> opened = new ArrayList<>();

    @Test
    public void authScreenFollowsAccountAndPolicy() throws Exception {
        // With an OAuth credential stored and no policy set, building the view model asks for the
        // sign-in screen with reason AuthIssue.
        accounts().saveCredential(oauthAccount());
        authViewModel();
        assertEquals(List.of("openSignIn AuthIssue"), opened);

        accounts().saveAccount(accounts().getAccount());
        // When OAuth is required the view model posts a result. When OAuth is forbidden it
        // dismisses, which appends "dismiss" after the first entry.
        exchange.policies(new Policy.UseOAuth(true));
        assertNotNull(authViewModel().getResult().getValue());
        exchange.policies(new Policy.UseOAuth(false));
        authViewModel();
        assertEquals(List.of("openSignIn AuthIssue", "dismiss"), opened);
    }

    @Test
    public void storedAccountIsBroughtInLineWithThePolicy() throws Exception {
        // With no policy and no stored account there is nothing to change, so check returns false.
        assertFalse(check());

        // OAuth required: a password account is dropped, so that the user signs in again
        exchange.policies(new Policy.UseOAuth(true));
        // The "secret" credential is a password account, which a UseOAuth(true) policy rejects.
        accounts().saveCredential(exchange.credential("secret"));
        assertTrue(check());
        assertNull(accounts().getAccount());
        signIn();
        accounts().saveCredential(oauthAccount());
        // An OAuth account under a policy that requires OAuth already fits, so check changes
        // nothing.
        assertFalse(check());

        // OAuth no longer allowed: the OAuth account is disconnected, the sign-in's token dropped and the sync stopped
        exchange.policies(new Policy.UseOAuth(false));
        assertTrue(check());
        assertNull(accounts().getAccount());
        // The access token that signIn put into the holder has been cleared by the disconnect.
        assertNull(AuthConfigHolder.getInstance().getCurrent().getAccessToken());
        assertEquals("com.lanrilor.notebook.ews.EWSService.ACTION_SYNC_STOP_EWS",
                shadowOf((Application) exchange.context).getNextStartedService().getAction());
    }

    private ExchangeAccountStore accounts() throws Exception {
        return exchange.get("exchangeAccountStore");
    }

    /** The state that the OAuth sign-in screen leaves in its holder once the provider gave a token. */
    private void signIn() {
        // The mock server's URL serves as both the authorization and the token endpoint.
        Uri provider = Uri.parse(exchange.server.url().toString());
        AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(provider, provider);
        AuthConfigHolder.getInstance().replace(new AuthState(config));
        TokenRequest request = new TokenRequest.Builder(config, "notebook").setAuthorizationCode("code").setRedirectUri(provider).build();
        // A null exception makes this a successful response, which leaves the holder with access
        // token "token".
        AuthConfigHolder.getInstance().setTokenResponse(new TokenResponse.Builder(request).setAccessToken("token").build(), null);
    }

    private ExchangeCredential oauthAccount() {
        return new ExchangeCredential("jane@mail.example", "jane", new CredentialSecret.OAuthToken(), exchange.server.url().toString());
    }

    /**
     * Both use cases are built fresh for each call from the rule's objects, and invoke is run
     * blocking to get its boolean.
     */
    private boolean check() throws Exception {
        DisconnectUseCase disconnect = new DisconnectUseCase(exchange.get("playbackListener"), exchange.get("authRefresher"), accounts());
        CheckOAuthPolicyUseCase useCase = new CheckOAuthPolicyUseCase(exchange.get("policyRepository"), accounts(), disconnect);
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> useCase.invoke(continuation));
    }

    private AuthViewModel authViewModel() throws Exception {
        // Only dismiss, openAuth, openSignIn, close, reload and showError are recorded; opening a
        // project, folder or task is ignored.
        AuthNavigator navigator = new AuthNavigator() {
            @Override public void dismiss() { opened.add("dismiss"); }
            @Override public void openAuth(AuthOpeningReason reason) { opened.add("openAuth " + reason); }
            @Override public void openProject(UniId projectId) { }
            @Override public void openFolder(UniId folderId) { }
            @Override public void openSignIn(AuthOpeningReason reason) { opened.add("openSignIn " + reason); }
            @Override public void close() { opened.add("close"); }
            @Override public void openTask(UniId projectId, long id, boolean addTask) { }
            @Override public void reload() { opened.add("reload"); }
            @Override public void showError() { opened.add("showError"); }
        };
        AuthViewModel vm = new AuthViewModel(AuthOpeningReason.AuthIssue, exchange.get("policyRepository"), navigator, accounts(), exchange.get("dispatcherProvider"));
        // The main looper is drained 50 times with 10 ms sleeps, about half a second, so work the
        // view model dispatches reaches the main thread before the caller asserts.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return vm;
    }
}
