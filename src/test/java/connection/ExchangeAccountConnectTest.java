/*
 * Tests connecting a mail account through the account screen's bloc, against the HTTPS server that
 * the exchange rule runs. Each test first makes the JVM trust that server's certificate and sets
 * the server address as a policy. It then builds the bloc from graph parts looked up by name and
 * has it connect with an e-mail address and password. It checks the stored account and sync status
 * through the data manager. Bloc states are single instances, so waiting for one compares by
 * identity while the main looper is idled.
 */
package connection;

// Connect an Exchange account: the account screen's bloc, as the graph builds its parts, stores
// the account entered by e-mail and password, and the sync it starts signs in to the Exchange stand-in
// over HTTPS with the e-mail address as its login.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.data.SolrodorDataManager;
import app.ews.EwsClientTest;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.Policy;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExchangeAccountConnectTest {

    @Rule
    public final EwsClientTest.Exchange exchange = new EwsClientTest.Exchange(true);

    @Test
    public void wrongPasswordFailsTheSyncTheRightOneConnects() throws Exception {
        // This runs before the bloc exists, so the trust-store properties are already set when the
        // sync opens its HTTPS connection.
        trustServerCertificate();
        exchange.policies(new Policy.DefaultExchangeUrl("https://127.0.0.1:" + exchange.server.url().getPort()));
        SolrodorDataManager data = exchange.get("solrodorDataManager");
        ExchangeAccountBloc bloc = openBloc();

        // With a wrong password the account is still stored, but its sync fails and the default
        // folder gets no server id.
        connect(bloc, "wrong");
        assertEquals(exchange.server.url().toString(), data.getFirstNotebook().getExternalUrl());
        assertEquals(NBNotebook.SyncStatus.SYNC_FAILED, data.getFirstNotebook().getSyncStatus(FolderClass.StickyNote));
        assertNull(data.getDefaultFolder(data.getFirstNotebook().getId(), FolderClass.StickyNote).getExternalId());

        // signed out, the password entered again
        bloc.clearPasswordAndNotify();
        // Clearing the password takes the bloc back to Error and removes the stored account, so no
        // first notebook remains.
        await(bloc, ConnectionState.Error.INSTANCE);
        assertNull(data.getFirstNotebook());
        // The server accepts "secret": the folder is linked to a server id and the status becomes
        // SYNCED.
        connect(bloc, "secret");
        NBNotebook account = data.getFirstNotebook();
        assertNotNull(data.getDefaultFolder(account.getId(), FolderClass.StickyNote).getExternalId());
        assertEquals(NBNotebook.SyncStatus.SYNCED, account.getSyncStatus(FolderClass.StickyNote));
    }

    @Test
    public void aServerNameWithPortAndPathButNoSchemeConnects() throws Exception {
        trustServerCertificate();
        exchange.policies(new Policy.DefaultExchangeUrl("127.0.0.1:" + exchange.server.url().getPort() + "/owa"));
        SolrodorDataManager data = exchange.get("solrodorDataManager");
        ExchangeAccountBloc bloc = openBloc();
        connect(bloc, "secret");
        assertEquals(exchange.server.url().toString(), data.getFirstNotebook().getExternalUrl());
        assertEquals(NBNotebook.SyncStatus.SYNCED, data.getFirstNotebook().getSyncStatus(FolderClass.StickyNote));
    }

    /**
     * The bloc is built from six graph parts fetched by name. It starts in Error, the state with
     * no account connected, and is returned only once that state shows.
     */
    private ExchangeAccountBloc openBloc() throws Exception {
        ExchangeAccountBloc bloc = new ExchangeAccountBloc(exchange.get("toggleable"), exchange.get("exchangeAccountStore"),
                exchange.get("credentialValidator"), exchange.get("policyRepository"), exchange.get("playbackListener"), exchange.get("settingsStore"));
        await(bloc, ConnectionState.Error.INSTANCE);
        return bloc;
    }

    /**
     * Fills in both fields and starts the attempt. Once the bloc shows Connecting, the rule runs a
     * sync, and callers read its outcome from the data manager.
     */
    private void connect(ExchangeAccountBloc bloc, String password) throws Exception {
        bloc.getEmailState().setValue("jane@mail.example"); // the e-mail screen has no user-name field
        bloc.getPasswordState().setValue(password);
        bloc.onRetry();
        await(bloc, ConnectionState.Connecting.INSTANCE);
        exchange.sync(0);
    }

    /** Runs the main looper until the screen shows the state (policies are read on the IO dispatcher). */
    private static void await(ExchangeAccountBloc bloc, ConnectionState state) throws InterruptedException {
        // At most 200 rounds with a 20 ms sleep each, about 4 s in all, before assertSame fails on
        // the state last shown.
        for (int i = 0; i < 200 && bloc.getStateLiveData().getValue() != state; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertSame(state, bloc.getStateLiveData().getValue());
    }

    /** The device trusts the server's certificate, as a user installs a company's CA. */
    private void trustServerCertificate() throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // Loading from a null stream creates an empty key store; without this, adding an entry
        // throws.
        trust.load(null, null);
        trust.setCertificateEntry("exchange", exchange.server.certificate);
        File file = new File(exchange.context.getCacheDir(), "trust.p12");
        try (FileOutputStream out = new FileOutputStream(file)) {
            trust.store(out, "trust".toCharArray());
        }
        // These three properties point the JVM's default trust manager at the file just written,
        // with its password and format.
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "trust");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
