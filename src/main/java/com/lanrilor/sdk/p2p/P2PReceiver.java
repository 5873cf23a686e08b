package com.lanrilor.sdk.p2p;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import app.p2p.ChannelRegistry;
import app.p2p.P2PChannel;
import app.p2p.P2PUtils;

import app.util.Logger;
import app.util.PackageUtils;

/**
 * A {@link P2PReceiver} is a broadcast receiver that routes pull and push
 * broadcasts sent by peer apps to the matching p2p channel.
 */

@Deprecated()
public class P2PReceiver extends BroadcastReceiver {
    /**
     * Broadcast action asking the receiver to pull data of a channel.
     */
    public static final String ACTION_PULL_DATA = "com.lanrilor.p2p.intent.action.PULL_DATA";

    /**
     * Broadcast action asking the receiver to push data of a channel.
     */
    public static final String ACTION_PUSH_DATA = "com.lanrilor.p2p.intent.action.PUSH_DATA";

    /**
     * {@code ComponentName} extra describing the calling service.
     */
    public static final String EXTRA_SERVICE = "service";

    /**
     * {@code String} extra holding the id of the channel.
     */
    public static final String EXTRA_DATA_TYPE = "data_type";

    /**
     * Sends a pull broadcast for the given channel to all peer packages.
     *
     * @param dataType identifier of the {@code channelId} provided from caller context.
     * @param service  component name calling service.
     */
    @Deprecated()
    public static void sendPullBroadcast(@NonNull final Context context, @NonNull final String dataType, final ComponentName service) {
        // FLAG_INCLUDE_STOPPED_PACKAGES lets stopped peers receive the broadcast;
        // FLAG_RECEIVER_FOREGROUND lets it run at foreground priority.
        final Intent intent = new Intent(ACTION_PULL_DATA)
                .putExtra(EXTRA_SERVICE, service)
                .putExtra(EXTRA_DATA_TYPE, dataType)
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        BroadcastToPackages(context, intent);
    }

    /**
     * Sends a push broadcast for the given channel to all peer packages.
     *
     * @param service the caller component service.
     * @param dataType identifier of the {@code channelId} provided from caller context.
     */
    @Deprecated()
    public static void sendPushBroadcast(@NonNull final Context context, @NonNull final String dataType, final ComponentName service) {
        final Intent intent = new Intent(ACTION_PUSH_DATA)
                .putExtra(EXTRA_SERVICE, service)
                .putExtra(EXTRA_DATA_TYPE, dataType)
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        BroadcastToPackages(context, intent);
    }

    /**
     * Broadcast intent will be sent to all peer applications.
     *
     * @param context Application context
     * @param intent  Can be {@link #ACTION_PUSH_DATA} or
     *                {@link #ACTION_PULL_DATA}
     */
    @Deprecated()
    public static void BroadcastToPackages(@NonNull final Context context, @NonNull final Intent intent) {
        // One intent object is reused. setPackage makes each send explicit to one peer, so every
        // peer gets its own broadcast.
        for (final String packageName : P2PUtils.getPackageNames(context)) {
            intent.setPackage(packageName);
            context.sendBroadcast(intent);
        }
    }

    @NonNull
    public ComponentName getServiceComponent(final Context context) {
        return new ComponentName(context.getApplicationContext(), P2PService.class);
    }

    public void onPullData(final Context context, final P2PChannel p2PChannel, final ComponentName component) {
        final ComponentName dataDistributor = getServiceComponent(context);
        // A broadcast naming this app's own P2PService is ignored. For a pull the own service is
        // passed first; for a push the order is reversed.
        if (!dataDistributor.equals(component)) {
            p2PChannel.forwardToService(dataDistributor, component);
        }
    }

    public final void onPushData(final Context context, final P2PChannel p2PChannel, final ComponentName component) {
        final ComponentName dataDistributor = getServiceComponent(context);
        if (!dataDistributor.equals(component)) {
            p2PChannel.forwardToService(component, dataDistributor);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Apps targeting Android O or newer ignore these broadcasts. This checks the app's target
        // SDK, not the device version.
        if (PackageUtils.getTargetSdkVersion(context.getApplicationContext()) >= Build.VERSION_CODES.O) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        Logger.debug("Channel", intent.getAction() + " " + context.getPackageName());
        // The application must implement ChannelRegistry; otherwise the broadcast is logged and
        // dropped.
        if (!(applicationContext instanceof ChannelRegistry)) {
            Logger.warn("Channel", "P2P channel v1 disabled");
            return;
        }
        final ChannelRegistry channelRegistry = (ChannelRegistry) applicationContext;
        final String channelId = intent.getStringExtra(EXTRA_DATA_TYPE);
        final P2PChannel p2PChannel = channelRegistry.getChannel(channelId);
        if (p2PChannel == null) {
            Logger.warn("Channel", "P2P channel for " + channelId + " unavailable");
            return;
        }
        final ComponentName component = intent.getParcelableExtra(EXTRA_SERVICE);
        final String action = intent.getAction();
        Logger.debug("Channel", "P2P action=" + action + ", channel_id=" + channelId + ", service=" + component);
        // Actions other than pull and push are ignored.
        if (ACTION_PULL_DATA.equals(action)) {
            onPullData(context, p2PChannel, component);
        } else if (ACTION_PUSH_DATA.equals(action)) {
            onPushData(context, p2PChannel, component);
        }
    }
}
