package console.server;

import android.app.Application;

import app.koin.KoinSetup;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

import sdk.prefs.SdkContextHolder;

/**
 * Runs the console stand-in for one test: this machine trusts its certificate (as a device that
 * installed it), and the SDK is started as its application delegate starts it: the SDK context
 * gets the application context and Koin its graph (KoinSetup.init).
 */
public class ConsoleRule extends ExternalResource {

    public final ConsoleServer console = new ConsoleServer();
    private SSLSocketFactory before;

    @Override
    protected void before() throws Throwable {
        console.start();
        before = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(console.clientContext().getSocketFactory());
        Application app = RuntimeEnvironment.getApplication();
        SdkContextHolder.getContext().initializeContext(app);
        KoinSetup.INSTANCE.init(app);
    }

    @Override
    protected void after() {
        GlobalContext.INSTANCE.stopKoin();
        KoinSetup.INSTANCE.setKoinApplication(null);
        HttpsURLConnection.setDefaultSSLSocketFactory(before);
        console.close();
    }

    public String url() {
        return console.url();
    }
}
