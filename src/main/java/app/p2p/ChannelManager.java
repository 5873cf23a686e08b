/*
 * Builds and maintains the set of P2P channels held by this registry. Each channel is chosen by
 * the kinds of component the context implements, an app-metadata flag and the stored SSO status.
 * Construction subscribes the manager to a shared preferences file and then registers channels. A
 * later change to the host, the group id or the SSO status prunes the registry down to the
 * server-details and common-id entries and registers again. Static helpers add or remove the two
 * pin channels on any context that is both a component and a registry.
 */
package app.p2p;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.lanrilor.sdk.AppMetaDataReader;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import app.keysetup.TokenChannel;
import app.keysetup.PrisaBexChangeChannel;
import app.util.Logger;
import clipboard.CopyPasteProvider;
import sdk.prefs.SdkContextHolder;
import prisabex.PrisaBexComponent;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The channels map is inherited from SynchronizedChannelRegistry; pruneChannels locks on it while
 * removing entries.
 */
public class ChannelManager extends SynchronizedChannelRegistry implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String PREFS_NAME = "";
    /**
     * Every registration decision tests the type of this context. The prune and refresh paths also
     * require it to be a ChannelRegistry.
     */
    public Context appContext;

    public ChannelManager(Context context) {
        appContext = context;
        // The manager registers itself as listener before building channels, so it is subscribed
        // from the moment the first set of channels exists.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .registerOnSharedPreferenceChangeListener(this);
        registerChannels();
    }

    /**
     * Both checks test the passed context itself, but the manager and constants objects are taken
     * from its application context.
     */
    public static void registerPinChannels(Context context) {
        if (context instanceof PrisaBexComponent) {
            if (context instanceof ChannelRegistry) {
                ChannelRegistry channelRegistry = (ChannelRegistry) context;
                PrisaBexComponent unifiedComponent = (PrisaBexComponent) context.getApplicationContext();
                channelRegistry.registerChannel(TokenChannel.buildChannelId(context), unifiedComponent.getPrisaBexManager());
                channelRegistry.registerChannel(PrisaBexChangeChannel.buildChannelId(context), unifiedComponent.getPrisaBexConstants());
                Logger.verbose(PREFS_NAME, "SITHUnified pin channels registered");
            }
        }
    }

    /**
     * Removes by the same ids that registerPinChannels builds from the same context, so it undoes
     * that call.
     */
    public static void unregisterPinChannels(Context context) {
        if (context instanceof PrisaBexComponent) {
            if (context instanceof ChannelRegistry) {
                ChannelRegistry channelRegistry = (ChannelRegistry) context;
                channelRegistry.unregisterChannel(TokenChannel.buildChannelId(context));
                channelRegistry.unregisterChannel(PrisaBexChangeChannel.buildChannelId(context));
            }
        }
    }

    /**
     * Initializes the SDK in the background when the SDK context is idle and the channel id is not empty.
     * @param channelId id of the requested channel
     */
    @Override
    public void ignoreChannel(String channelId) {
        // Nothing happens unless the SDK context is idle and an id was given; an empty id returns
        // at once.
        if ((SdkContextHolder.getContext().getState()== SDKContext.State.IDLE)&&(!TextUtils.isEmpty(channelId))) {
            try {
                if (appContext instanceof PrisaBexComponent) {
                    // The blocking unlock path runs only off the main thread; on the main thread
                    // control falls through to the init callback.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        PrisaBexComponent prisaBexComponent = (PrisaBexComponent) appContext.getApplicationContext();
                        if (prisaBexComponent.getDeviceInfo().isEncrypted() && prisaBexComponent.getPolicy().isExpired()) {
                            // get() blocks until the unlock request completes. The early return
                            // means the init callback is skipped for an encrypted device with an
                            // expired policy.
                            prisaBexComponent.getPrisaBexManager().requestUnlock(false, 2, TimeUnit.SECONDS, 1).get();
                            return;
                        }
                    }
                }
                // Initialization runs only when the context implements the init callback; a fresh
                // listeners object is created on each call.
                if (appContext instanceof SDKContextListeners.InitCallback){
                    SDKContextListeners listeners=new SDKContextListeners();
                    listeners.initialize((SDKContextListeners.InitCallback) appContext);
                }
            } catch (Exception e) {
                // Any exception here, including one thrown by the blocking get(), is logged and
                // swallowed.
                Logger.warnNoTag("unable to init in backGround");
            }
        }
    }

    /**
     * @return the stored SSO status, false if not set
     */
    @Override
    public boolean isAvailable() {
        final SDKContext sdkCtx = SdkContextHolder.getContext();
        // Initializes the shared SDK context on every call, so the secure preferences can be read
        // even before other setup has run.
        sdkCtx.initializeContext(appContext);
        return sdkCtx.getSecurePreferences().getBoolean("current_sso_status", false);
    }
    /**
     * Registers the channels available for this context; the common identity channels only when enabled in the app metadata.
     * @note method invoked by the constructor
     */
    public void registerChannels() {
        // The pin channels are registered here only when the stored SSO status is true;
        // registerPinChannels registers them without that check.
        if((appContext instanceof PrisaBexComponent)&&(isAvailable())){
            PrisaBexComponent prisaBexComponent=(PrisaBexComponent) this.appContext.getApplicationContext();
            registerChannel(TokenChannel.buildChannelId(appContext), prisaBexComponent.getPrisaBexManager());
            registerChannel(PrisaBexChangeChannel.buildChannelId(appContext), prisaBexComponent.getPrisaBexConstants());
        }
        // The copy-paste channel needs only the provider type and a non-empty id; the metadata
        // flag does not gate it.
        if ((appContext instanceof CopyPasteProvider)&&(!TextUtils.isEmpty(CopyPasteChannel.buildChannelId(appContext)))) {
            registerChannel(CopyPasteChannel.buildChannelId(appContext), new CopyPasteChannel(appContext));
        }
        // A missing flag counts as false, so such an app gets at most the pin and copy-paste
        // channels.
        if(!AppMetaDataReader.getAppMetaData(appContext).getBoolean("commonIdentity",false)){
            return;
        }
        if ((!TextUtils.isEmpty(ServerDetailsChannel.getChannelKey()))) {
            registerChannel(ServerDetailsChannel.getChannelKey(), new ServerDetailsChannel(appContext));
        }
        // The id comes from cacheHost; an empty result skips this channel.
        if (!TextUtils.isEmpty( HmacP2PChannel.cacheHost(appContext))) {
            registerChannel( HmacP2PChannel.cacheHost(appContext), new HmacP2PChannel(appContext));
        }

        // The user-credentials channel is the only identity channel that also needs the SSO
        // status, which re-reads and re-initializes through isAvailable.
        if ((!TextUtils.isEmpty(UserCredentialsChannel.getChannelId(appContext)))&&(isAvailable())) {
            registerChannel(UserCredentialsChannel.getChannelId(appContext), new UserCredentialsChannel(appContext));
        }

        if (!TextUtils.isEmpty(EnterpriseWipeChannel.buildChannelId(appContext))) {
            registerChannel(EnterpriseWipeChannel.buildChannelId(appContext), new EnterpriseWipeChannel(appContext));
        }
        // Each remaining channel is registered only when its id is non-empty, so a channel whose
        // id cannot be built is silently left out.
        String commonIdChannelId = CommonIdChannel.defaultChannelId();
        if (!TextUtils.isEmpty(commonIdChannelId)){
            registerChannel(commonIdChannelId,
                     new CommonIdChannel(appContext));
        }


        String iaCertificatedIdentifierChannelId = IACertificateIdentifierChannel.buildChannelId(appContext);
        if(!TextUtils.isEmpty(iaCertificatedIdentifierChannelId)){
            registerChannel(iaCertificatedIdentifierChannelId,
                     new IACertificateIdentifierChannel(appContext));
        }
        String credentialChannelId = CredentialChannel.buildChannelId(appContext);
        if (!TextUtils.isEmpty(credentialChannelId)) {
            registerChannel(credentialChannelId,
                     new CredentialChannel(appContext));
        }
        String p2pPasscodeChannelId = P2pPasscodeChannel.channelId();
        if(!TextUtils.isEmpty(p2pPasscodeChannelId)){
            registerChannel(p2pPasscodeChannelId,
                     new P2pPasscodeChannel(appContext));
        }

    }

    @VisibleForTesting
    public void pruneChannels() {
        if(appContext instanceof ChannelRegistry){
            // Locks the shared map so concurrent registry calls see either the old set or the
            // pruned one. Removal goes through the iterator, which avoids concurrent-modification
            // failures during the loop.
            synchronized (channels) {
                Iterator<Map.Entry<String, P2PChannel>> itr = channels.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry<String, P2PChannel> entry = itr.next();
                    // Keys are compared ignoring case. For example, "SERVER_DETAILS_P2P_CHANNEL"
                    // survives alongside the common-id entry, and every other entry is removed.
                    if (!ServerDetailsChannel.getChannelKey().equalsIgnoreCase(entry.getKey())
                            && !CommonIdChannel.defaultChannelId().equalsIgnoreCase(entry.getKey())) {
                        itr.remove();
                    }
                }
            }
        }

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Null keys are ignored so the switch never sees null.
        if (key == null) return;

        boolean needsRefresh = false;
        switch (key) {
            case "host":
            case "groupId":
                // A host or group id cleared to "" does not refresh the channels; only a non-empty
                // new value does.
                needsRefresh = !TextUtils.isEmpty(prefs.getString(key, ""));
                break;
            case "current_sso_status":
                // Any change to the SSO status refreshes, whether it turns on or off, because
                // several registrations depend on it.
                needsRefresh = true;
                break;
            default:
                break;
        }

        // Pruning before re-registering drops channels whose conditions no longer hold. The two
        // kept entries are then re-registered with fresh instances.
        if (needsRefresh && appContext instanceof ChannelRegistry) {
            pruneChannels();
            registerChannels();
        }
    }


}
