package console.server;

import android.app.Application;

import app.koin.KoinSetup;

import com.lanrilor.sdk.context.SDKContextImpl;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

import sdk.prefs.DefaultContextFactory;
import sdk.prefs.SdkContextHolder;

/**
 * Runs the console stand-in for one test, with a fresh SDK context: this machine trusts its certificate (as a device that
 * installed it), and the SDK is started as far as its application delegate starts it before the
 * unlock: the SDK context gets the application context and its OpenSSL instance, Koin its graph
 * (KoinSetup.init). Once unlocked, every console answer goes through the policy-signing check,
 * which reads the app's meta-data through a class named by a hidden string.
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
        SdkContextHolder.setContextFactory(new DefaultContextFactory());
        SdkContextHolder.getContext().initializeContext(app);
        ((SDKContextImpl) SdkContextHolder.getContext()).initOpenSsl(app);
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
