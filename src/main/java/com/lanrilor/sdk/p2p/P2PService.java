/*
 * Sends and handles three kinds of intents that move a channel's Bundle between apps' services on
 * a registered P2P channel. The static senders mergeData, notifyMergeReceipt and pushData look up
 * the channel, refuse targets whose package the channel does not trust, and start the target
 * component with the channel id and a ComponentName in EXTRA_SERVICE. On the receiving side,
 * onHandleIntent checks the calling package against the same channel and dispatches by action. A
 * PUSH_DATA request makes the receiver fetch its local data and answer with mergeData to the
 * component named in the request. Both pushData and onHandleIntent do nothing when the app targets
 * SDK 26 or higher.
 */
package com.lanrilor.sdk.p2p;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import app.util.Logger;

import app.util.PackageUtils;

import app.p2p.P2PChannel;
import app.p2p.ChannelRegistry;
import app.p2p.P2PUtils;
import app.p2p.PackageTrustChecker;

import prisabex.PrisaBexComponent;

@Deprecated
public class P2PService extends IntentService {

    /**
     * Action strings are matched exactly in onHandleIntent; an intent with any other action passes
     * the channel and trust checks but reaches no handler.
     */
    public static final String ACTION_PUSH_DATA = "com.lanrilor.p2p.intent.action.PUSH_DATA";
    public static final String ACTION_MERGE_DATA = "com.lanrilor.p2p.intent.action.MERGE_DATA";
    public static final String ACTION_NOTIFY_MERGE_RECEIPT = "com.lanrilor.p2p.intent.action.NOTIFY_MERGE_RECEIPT";
    /**
     * Extra keys shared by senders and handlers: EXTRA_SERVICE carries a ComponentName naming the
     * source or reply service, and EXTRA_DATA a Bundle that PUSH_DATA intents do not carry.
     */
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_SERVICE = "service";

    public P2PService() {
        this("P2PService");
    }

    public P2PService(String name) {
        super(name);
    }

    /**
     * Delivers data to service as MERGE_DATA and stamps this app's channel service as the source.
     * When the channel id is not registered or the target package is not trusted by it, the method
     * only logs and sends nothing.
     */
    public static void mergeData(Context context, ComponentName service, String channelId, Bundle data) {
        P2PChannel p2pChannel = P2PUtils.getChannel(context, channelId);
        if (p2pChannel == null) {
            Logger.error("Channel", "p2p channel " + channelId + " not registered");
            return;
        }
        if (!p2pChannel.isTrustedPackage(context, service.getPackageName())) {
            Logger.error("Channel", "access to " + service.getPackageName() + " is not permitted");
            return;
        }

        ComponentName sourceService = p2pChannel.getServiceComponent(context);
        // rs1 is blanked when sent to another package without ep1_mk
        if (!sourceService.getPackageName().equals(service.getPackageName())) {
            // The blanking changes the caller's Bundle in place, and a non-empty ep1_mk value
            // leaves rs1 as it is; a target in the same package gets both keys unchanged.
            if (data.containsKey("rs1") && TextUtils.isEmpty(data.getString("ep1_mk"))) {
                data.putString("rs1", "");
            }
        }
        Intent serviceIntent = new Intent(ACTION_MERGE_DATA).setComponent(service)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_DATA, data)
                .putExtra(EXTRA_SERVICE, sourceService);
        // A null result only shows up in the debug log; the caller gets no signal that nothing was
        // started.
        ComponentName started = PackageUtils.startServiceIfResolvable(context, serviceIntent);
        Logger.debug("Channel", "mergeData:service started " + service + " from " + sourceService + "?" + (started != null));
    }

    /**
     * Here data comes before channelId, the reverse of mergeData. It also rejects a null service,
     * and it forwards data without the rs1 blanking that mergeData applies.
     */
    public static void notifyMergeReceipt(Context context, ComponentName service, Bundle data, String channelId) {
        P2PChannel p2PChannel = P2PUtils.getChannel(context, channelId);
        if (p2PChannel == null || service == null) {
            Logger.error("Channel", "p2p channel " + channelId + " not registered or ");
            return;
        }
        if (!p2PChannel.isTrustedPackage(context, service.getPackageName())) {
            Logger.error("Channel", "access to " + service.getPackageName() + " is not permitted");
            return;
        }

        ComponentName sourceService = p2PChannel.getServiceComponent(context);
        Intent serviceIntent = new Intent(ACTION_NOTIFY_MERGE_RECEIPT).setComponent(service)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_DATA, data)
                .putExtra(EXTRA_SERVICE, sourceService);
        Logger.debug("Channel", "notifyMergeReceipt: starting service " + service + " from " + sourceService);
        // Unlike the other two senders, this starts the service directly instead of going through
        // PackageUtils.startServiceIfResolvable.
        context.startService(serviceIntent);
    }

    /**
     * Asks service to send its data back. packageName is the ComponentName carried in
     * EXTRA_SERVICE, and the receiver's onPushData uses it as the reply target.
     */
    public static void pushData(Context context, ComponentName service, ComponentName packageName, String channelId) {
        if (PackageUtils.getTargetSdkVersion(context.getApplicationContext()) >= 26) {
            return;
        }
        P2PChannel p2pChannel = P2PUtils.getChannel(context, channelId);
        if (p2pChannel == null) {
            Logger.error("Channel", "p2p channel " + channelId + " not registered");
            return;
        }
        if (!p2pChannel.isTrustedPackage(context, service.getPackageName())) {
            Logger.error("Channel", "pushData: access to " + service.getPackageName() + " is not permitted");
            return;
        }
        Intent serviceIntent = new Intent(ACTION_PUSH_DATA).setComponent(service)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_SERVICE, packageName);
        ComponentName started = PackageUtils.startServiceIfResolvable(context, serviceIntent);
        Logger.debug("Channel", "start pushData service on " + packageName + "?" + (started != null));
    }

    /**
     * Handles MERGE_DATA by passing the received Bundle and its source component to the channel
     * with the flag value 1. Data whose source is this same package is dropped, so a service
     * merging with itself has no effect.
     */
    public final void onMergeData(P2PChannel p2pChannel, Intent intent) {
        Bundle data = intent.getParcelableExtra(EXTRA_DATA);
        if (data == null) {
            Logger.warn("Channel", "onMergeData: data is null");
            return;
        }
        Logger.debug("Channel", "call mergeData");

        ComponentName service = intent.getParcelableExtra(EXTRA_SERVICE);
        if (!getApplicationContext().getPackageName().equals(service.getPackageName())) {
            p2pChannel.onPeerDataReceived(service, data, 1);
        }
    }

    /**
     * Works like onMergeData but without the same-package filter; the channel's boolean result
     * only decides whether a debug line is logged.
     */
    public final void onNotifyMergeReceipt(P2PChannel p2pChannel, Intent intent) {
        Bundle data = intent.getParcelableExtra(EXTRA_DATA);
        if (data == null) {
            Logger.warn("Channel", "onNotifyMergeReceipt: data is null");
            return;
        }

        if (p2pChannel.onPeerDataReceived(intent.getParcelableExtra(EXTRA_SERVICE), data, 1)) {
            Logger.debug("Channel", "onNotifyMergeReceipt Received data is merged.");
        }
    }

    /**
     * Replies to PUSH_DATA by sending this app's local data to the component in EXTRA_SERVICE
     * through mergeData, so mergeData's trust check and rs1 rule also apply to the reply.
     */
    public final void onPushData(P2PChannel p2pChannel, Intent intent) {
        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        ComponentName service = intent.getParcelableExtra(EXTRA_SERVICE);
        try {
            // Waits at most 2 seconds for local data; a null result ends the request with an error
            // log and no reply.
            Bundle fetchLocalData = p2pChannel.fetchLocalData(2, TimeUnit.SECONDS);
            // Before replying, it casts the application context to PrisaBexComponent and sets its
            // storage encrypt flag; the cast throws ClassCastException if the application class
            // does not implement that type.
            if (fetchLocalData != null) {
                ((PrisaBexComponent) getApplicationContext()).getDeviceInfo().getStorage().setEncryptFlag(true);
                Logger.debug("Channel", "onPushData: sending data to " + service);
                mergeData(getApplicationContext(), service, channelId, fetchLocalData);
                return;
            }
            Logger.error("Channel", "unable to get local data");
        } catch (InterruptedException e) {
            Logger.debugWithThrowable("Channel", "onPushData: interrupted while sending data", e);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (PackageUtils.getTargetSdkVersion(getApplicationContext()) >= 26) {
            return;
        }
        // Sets this worker thread to nice value -1, one step more favourable than the default of
        // 0.
        Process.setThreadPriority(-1);
        if (intent == null) {
            Logger.error("Channel", "P2PService onHandleIntent intent is null");
            return;
        }
        // The caller identity comes from the context rather than from the intent, so the trust
        // check below does not rely on extras the sender supplied.
        String callerPackage = PackageTrustChecker.getCallingPackage(getApplicationContext());

        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        P2PChannel p2pChannel = P2PUtils.getChannel(getApplicationContext(), channelId);
        if (p2pChannel == null) {
            Logger.warn("Channel", "P2P channel for " + channelId + " unavailable");
            return;
        }

        if (!p2pChannel.isTrustedPackage(getApplicationContext(), callerPackage)) {
            Logger.error("Channel", "P2P channel " + channelId + " not trusted from " + callerPackage);
            return;
        }

        // For a persistent channel, it casts the application context to ChannelRegistry and tells
        // it to ignore this channel id before the action runs; the cast throws if the application
        // class does not implement that type.
        if (p2pChannel.isPersistent()) {
            Logger.debug("Channel", "inintialize sdk for " + channelId);
            ((ChannelRegistry) getApplicationContext()).ignoreChannel(channelId);
        }

        String action = intent.getAction();
        Logger.debug("Channel", "onHandleIntent action=" + action + ", from=" + callerPackage);

        if (ACTION_MERGE_DATA.equals(action)) {
            onMergeData(p2pChannel, intent);
        } else if (ACTION_PUSH_DATA.equals(action)) {
            onPushData(p2pChannel, intent);
        } else if (ACTION_NOTIFY_MERGE_RECEIPT.equals(action)) {
            onNotifyMergeReceipt(p2pChannel, intent);
        }

        Logger.debug("Channel", "onHandleIntent action=" + action + " end");
    }
}
