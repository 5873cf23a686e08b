/*
 * Gathers fifteen capability interfaces, among them ChainDataProvider, into one delegate type, and
 * adds the application lifecycle hooks that an implementation must answer: creation, attachment,
 * pause, resume, termination and logout. One object implementing it can be handed to any code that
 * expects one of those capabilities. ManagedAppChain, for one, casts its collector's context to
 * ChainDataProvider while building its handlers, so a Context that implements this type passes
 * that cast.
 */
package app.koin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
    void onCreate(@NotNull Application app);
    void attachApplication(@NotNull Application app);
    boolean shouldInitialize();
    void onTerminated();
    void onPause();
    void onResume();
    /**
     * Passes a tagged call with a parameter to the delegate.
     */
    @Nullable Object callDelegate(@NotNull String tag, @Nullable Object param);

    /**
     * Declared non-null, so callers may call methods on the returned delegate without a null
     * check.
     */
    @NotNull AppDelegate getDelegate();

    void onLogout();
}
