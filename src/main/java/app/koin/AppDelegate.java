package app.koin;

import a00.g_2;
import a00.h_2;

import android.app.Application;

import com.lanrilor.solleno.SSLPinningContext;
import com.lanrilor.storage.PreferenceErrorListener;
import com.vmware.chameleon.ChameleonContext;

import beacon.BeaconProvider;
import branding.BrandingHost;
import login.chain.ChainDataProvider;
import clipboard.CopyPasteProvider;
import app.command.CommandSendContext;
import component.AppComponent;
import app.tls.EventLogger;
import app.notification2.EventHandlerProvider;
import app.p2p.ChannelRegistry;
import sdk.config.SdkHost;
import sdk.config.SettingsChangeListener;
import prisabex.PrisaBexComponent;

/**
 * Aggregation of the various capabilities that the application needs to satisfy.
 */
public interface AppDelegate extends AppComponent,
    PrisaBexComponent,
    CopyPasteProvider,
    PreferenceErrorListener,
    SettingsChangeListener,
    BrandingHost,
    ChameleonContext,
    ChannelRegistry,
    ChainDataProvider,
    EventHandlerProvider,
    SdkHost,
    CommandSendContext,
    SSLPinningContext,
    BeaconProvider,
    EventLogger
{
    /**
     * Lifecycle calls, each taking the Application they act on.
     */
    void onCreate(@g_2 Application app);
    void attachApplication(@g_2 Application app);
    boolean isInitialized();
    void onTerminate();
    void onRefresh();
    void onResume();
    /**
     * Passes a tagged call with a parameter to the delegate.
     */
    @h_2 Object callDelegate(@g_2 String tag, @h_2 Object param);

    /**
     * Returns an AppDelegate; unlike callDelegate, its result carries no nullable marker.
     */
    @g_2 AppDelegate getDelegate();

    void onLogout();
}
