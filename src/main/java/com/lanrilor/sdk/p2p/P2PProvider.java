package com.lanrilor.sdk.p2p;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;


import app.p2p.ChannelRegistry;
import app.p2p.CommonIdChannel;
import app.p2p.CopyPasteChannel;
import app.p2p.CredentialChannel;
import app.p2p.EnterpriseWipeChannel;
import app.p2p.HmacP2PChannel;
import app.p2p.IACertificateIdentifierChannel;
import app.p2p.P2PChannel;
import app.p2p.P2PUtils;
import app.p2p.P2pPasscodeChannel;
import app.p2p.PackageTrustChecker;
import app.p2p.ServerDetailsChannel;
import app.p2p.UserCredentialsChannel;

import app.keysetup.TokenChannel;
import app.keysetup.PrisaBexChangeChannel;

import app.util.Logger;

import prisabex.PrisaBexComponent;

/**
 * This {@link P2PProvider}, abstracts the data transfer between an application and its peer application
 * using common channels.
 */

public class P2PProvider extends ContentProvider {
    public static final String ACTION = "com.lanrilor.sdk.p2p.P2PProvider.action";
    /**
     * These ids are also the UriMatcher codes. They must stay unique and non-negative, because a
     * negative match means an unknown URI.
     */
    @VisibleForTesting
    public static final int ANALYTICS_CHANNEL_ID = 10000;
    @VisibleForTesting
    public static final int COPY_PASTE_CHANNEL_ID = 10001;
    @VisibleForTesting
    public static final int SERVER_DETAILS_CHANNEL_ID = 10002;
    @VisibleForTesting
    public static final int DEFAULT_TOKEN_CHANGE_CHANNEL_ID = 10003;
    @VisibleForTesting
    public static final int DEFAULT_TOKEN_CHANNEL_ID = 10004;
    @VisibleForTesting
    public static final int HMAC_CHANNEL_ID = 10005;
    @VisibleForTesting
    public static final int VALIDATE_CREDENTIAL_CHANNEL_ID = 10006;
    @VisibleForTesting
    public static final int ENTERPRISE_WIPE_CHANNEL_ID = 10007;
    @VisibleForTesting
    public static final int IA_CERTIFICATE_CHANNEL_ID = 10008;
    @VisibleForTesting
    public static final int CREDENTIAL_CHANNEL_ID = 10009;
    public static final int PASSCODE_EXPIRY_CHANNEL_ID = 10010;
    /**
     *<p>
     * Creates a task that pulls data from a peer with a given package name
     * </p>
     * @param packageName Peer package name, from whom we sending out pull request.
     * @param context Server context
     * @param channel requested channel
     * @param selectionArguments pull request for specified channel
     *
     * @return task that performs the pull.
     */
    public static Callable<Void> createPullTask(final Context context, final String packageName, final P2PChannel channel, final String[] selectionArguments)
    {
        // Wraps pullData so it can be submitted to an executor. Any exception it throws ends up in
        // the task's Future.
        return () -> P2PProvider.pullData(packageName, context, channel, selectionArguments);
    }

    /**
     * P2P channel specific URI. Channel operations are performed using SDK features via content URI.
     *
     * @param p2PChannel app can handle the specific peer specific requests like copy to peer.
     *
     * @return returns the URI, or null if the channel is null.
     */
    public static Uri buildChannelUri(final String packageName, @NonNull final P2PChannel p2PChannel) {
        if (p2PChannel == null)
        {
            Logger.debug("Channel", "p2pChannel is null, returning!");
            return null;
        }

        return Uri.parse(SCHEME + packageName + PACKAGE_SUFFIX + '/' + p2PChannel.getName());
    }

    /**
     * <p>
     * Perform pull of data from a peer with given packageName fetches the data from other P2P channel via content resolver query method.
     * </p>
     * @param pullRecipient Data pull request from this packageName.
     * @param context Server context
     * @param channel requested channel
     * @param selectionArguments pull request for specified channel
     *
     * @return null by default
     */
    public static Void pullData(final String pullRecipient, final Context context, final P2PChannel channel, final String[] selectionArguments) throws Exception { //NOSONAR
        Logger.debug("Channel", "pull data from : " + pullRecipient);
        // The channel id is sent as the selection because the peer's isQueryPermitted rejects any
        // selection that differs from its channel id.
        final Cursor cursor = context.getContentResolver().query(
                buildChannelUri(pullRecipient, channel),
                new String[]{PROJECTION_VALUE},
                channel.getId(),
                selectionArguments,
                null
        );
        if (cursor != null) {
            try {
                // The data travels in the cursor extras, not in its rows. A cursor with no first
                // row is ignored even when it has extras.
                if (cursor.getExtras() != null && cursor.moveToFirst()) {
                    final Bundle bundle = cursor.getExtras();
                    if (!P2PUtils.isBundleEmpty(bundle)) {
                        channel.onPeerDataReceived(
                                new ComponentName(pullRecipient, ""),
                                bundle,
                                2
                        );
                    }
                }
            } finally {
                cursor.close();
            }
        }
        Logger.debug("Channel", "getPullTask returning null");
        return null;
    }

    /**
     * <p>
     * Pushes the given values to the peer via content resolver update.
     * </p>
     *
     * @param pushRecipient we are trying to push data to the targeted App identified by pushRecipient packageName.
     * @param context       Server context, we will try to retrieve the content resolver from this application.
     * @param channel       requested channel
     * @param localValue    bundle data
     */
    public static void pushData(final String pushRecipient, final Context context, final P2PChannel channel, final ContentValues localValue) {
        Logger.debug("Channel", " push data to: " + pushRecipient);
                // The channel id goes as the selection so the peer can check permission. The
                // result is ignored; the peer's update always returns 0.
                context.getContentResolver().update(
                        buildChannelUri(pushRecipient, channel),
                        localValue,
                        channel.getId(),
                        new String[]{PROJECTION_VALUE}
                );
    }

    /**
     * <p>
     * Extracts the desired application data from the peers, the peers are filtered from the calling application.
     * </p>
     *
     * @param context       Server context from the caller, this context is used to establish trust between the peer application.
     * @param channel       requested channel
     * @param peers         peers packageNames
     * @param selectionArgs channel arguments
     */
    public static void pullFromPeers(final Context context, final P2PChannel channel, final List<String> peers, final String[] selectionArgs) {
        // A new pool is made per call. shutdown() lets submitted pulls finish but does not wait,
        // so this method returns before they complete.
        final ExecutorService executorService = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
            for (int index = 0; index < peers.size(); index++) {
                final String packageName = peers.get(index);
                // The own package and peers the channel does not trust are skipped.
                if (!packageName.equals(context.getPackageName())) {
                    if (channel.isTrustedPackage(context, peers.get(index))) {
                        executorService.submit(createPullTask(context, packageName, channel, selectionArgs));
                    }
                }
            }
        executorService.shutdown();
    }

    /**
     * Returns the local data of the channel matched by the URI to a permitted caller.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, @Nullable final String[] projection, @Nullable final String selection, @Nullable final String[] selectionArgs, @Nullable final String sortOrder) {
        // Access is checked before any channel work. The selection must equal the channel id and
        // the caller must be trusted.
        final boolean queryPermitted = isQueryPermitted(uri, selection, getCallerId(getContext()));
        if (!queryPermitted) {
            return null;
        }
        Logger.debug("Channel", "query start");
        final int match = URI_MATCHER.match(uri);
        final P2PChannel channel = getChannelForMatch(match);
        if (channel != null) {
            // Channels that are not ready produce a null cursor, just like a rejected caller.
            if (isChannelReady(channel)) {
                try {
                    final Bundle bundle;
                    if (selectionArgs != null) {
                        // Waits at most 2 seconds for the local data.
                        bundle = getChannelForMatch(match).fetchLocalDataWithParams(2, TimeUnit.SECONDS, selectionArgs);
                    } else {
                        bundle = getChannelForMatch(match).fetchLocalData(2, TimeUnit.SECONDS);
                    }
                    final Cursor cursor = P2PUtils.bundleToCursor(bundle);
                    // Only for a token channel queried without a projection. It sets the encrypt flag
                    // and blanks "rs1" when "ep1_mk" is empty.
                    if (projection == null && channel instanceof TokenChannel) {
                        final PrisaBexComponent prisaBexComponent = (PrisaBexComponent) getContext().getApplicationContext();
                        prisaBexComponent.getDeviceInfo()
                                .getStorage()
                                .setEncryptFlag(true);
                        if (bundle.containsKey("rs1") && TextUtils.isEmpty(bundle.getString("ep1_mk"))) {
                            bundle.putString("rs1", "");
                        }
                    }
                    return cursor;
                } catch (InterruptedException ex) {
                    Logger.errorWithThrowable("Channel", "local data fetch interrupted: ", ex);
                }
            }
        }
        return null;
    }

    /**
     * <p>
     * We can update our local data via push content provider method where the peer app pushes data onto our app.
     * </p>
     *
     * @param uri           channel URI.
     * @param contentValues data bundle.
     */
    @Override
    public int update(@NonNull final Uri uri, @Nullable final ContentValues contentValues, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        // Always returns 0, whether the data was accepted, the caller was rejected, or the channel
        // was not ready.
        final String callerId = getCallerId(getContext());
        final boolean queryPermitted = isQueryPermitted(uri, selection, callerId);
        if (!queryPermitted) {
            return 0;
        }
        final int match = URI_MATCHER.match(uri);
        final P2PChannel channel = getChannelForMatch(match);
        Logger.debug("Channel", "update " + callerId);
        if (channel != null) {
            if (isChannelReady(channel)) {
                final Bundle bundle = P2PUtils.contentValuesToBundle(contentValues);
                // The caller's package name identifies the sending peer.
                channel.onPeerDataReceived(
                        new ComponentName(callerId, ""),
                        bundle,
                        2
                );
            }
            return 0;
        }
        return 0;
    }

    @Override
    public int delete(@NonNull final Uri uri, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        // unsupported
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull final Uri uri) {
        // not implemented
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull final Uri uri, @Nullable final ContentValues contentValues) {
        // unsupported
        return null;
    }

    @Override
    public boolean onCreate() {
        // The authority is the package name plus ".p2p", for example "com.example.app.p2p". It is
        // the form buildChannelUri builds, so each path here must equal the peer channel's
        // getName().
        final String galleryChannelSyntax = getContext().getPackageName() + PACKAGE_SUFFIX;
        // AUTHORITY and URI_MATCHER are static and stay unset until this runs.
        AUTHORITY = galleryChannelSyntax;
        URI_MATCHER.addURI(galleryChannelSyntax, "AnalyticsCommonIDChannel", ANALYTICS_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "CopyPasteChannel", COPY_PASTE_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "ServerDetailsP2PChannel", SERVER_DETAILS_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "DefaultTokenChangeChannel", DEFAULT_TOKEN_CHANGE_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "DefaultTokenChannel", DEFAULT_TOKEN_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "HmacP2PChannel", HMAC_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "ValidateCredentialP2PChannel", VALIDATE_CREDENTIAL_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "EnterpriseWipeChannel", ENTERPRISE_WIPE_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "IACertificateIdentifierChannel", IA_CERTIFICATE_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "CredentialChannel", CREDENTIAL_CHANNEL_ID);
        URI_MATCHER.addURI(AUTHORITY, "PasscodeExpiryIntimationChannel", PASSCODE_EXPIRY_CHANNEL_ID);
        return true;
    }

    /**
     * @param channelId channel id sent by the caller.
     * @param peerPackage caller package.
     *
     * @return true if the caller may access the channel matched by the URI.
     */
    @VisibleForTesting
    public boolean isQueryPermitted(@NonNull final Uri uri, final String channelId, final String peerPackage) {
        // Checks in order: a known URI, a local channel for it, a selection equal to that
        // channel's id, and a trusted caller. A null selection is rejected.
        final int match = URI_MATCHER.match(uri);
        if (match < 0) {
            Logger.debug("Channel", "P2P provider unknown uri");
            return false;
        }
        final P2PChannel channel = getChannelForMatch(match);
        if (channel == null) {
            Logger.debug("Channel", "Channel " + channelId + " is not found: " + match);
            return false;
        }
        if (channelId == null || !channelId.equals(channel.getId())) {
            Logger.debug("Channel", "Channel is not match: " + channelId + " : " + channel.getId());
            return false;
        }
        if (PackageTrustChecker.isTrustedCaller(peerPackage, getContext())) {
            return true;
        }
        Logger.debug("Channel", "Query is not permitted :" + peerPackage);
        return false;
    }

    /**
     * @param context context used to look up the caller.
     *
     * @return identifier of the calling package.
     */
    public String getCallerId(final Context context) {
        return PackageTrustChecker.getCallerId(context);
    }

    /**
     * Maps URI match to the channel which can serve the local data.
     *
     * @param match identifying the URI matcher.
     * @return P2PChannel the specific channel.
     */
    @Nullable
    public P2PChannel getChannelForMatch(final int match) {
        // Returns null for any match code not listed, including NO_MATCH.
        final P2PChannel result;
        switch (match) {
            case ANALYTICS_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), CommonIdChannel.defaultChannelId());
                break;
            case COPY_PASTE_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), CopyPasteChannel.buildChannelId(getContext().getApplicationContext()));
                break;
            case SERVER_DETAILS_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), ServerDetailsChannel.getChannelKey());
                break;
            case DEFAULT_TOKEN_CHANGE_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), PrisaBexChangeChannel.buildChannelId(getContext().getApplicationContext()));
                break;
            case DEFAULT_TOKEN_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), TokenChannel.buildChannelId(getContext().getApplicationContext()));
                break;
            case HMAC_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), HmacP2PChannel.cacheHost(getContext().getApplicationContext()));
                break;
            case VALIDATE_CREDENTIAL_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), UserCredentialsChannel.getChannelId(getContext().getApplicationContext()));
                break;
            case ENTERPRISE_WIPE_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), EnterpriseWipeChannel.buildChannelId(getContext().getApplicationContext()));
                break;
            case IA_CERTIFICATE_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), IACertificateIdentifierChannel.buildChannelId(getContext().getApplicationContext()));
                break;
            case CREDENTIAL_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), CredentialChannel.buildChannelId(getContext().getApplicationContext()));
                break;
            case PASSCODE_EXPIRY_CHANNEL_ID:
                result = P2PUtils.getChannel(getContext(), P2pPasscodeChannel.channelId());
                break;
            default:
                result = null;
        }
        return result;
    }

    /**
     * <p>
     * Initialize the SDKs on this channel.
     * </p>
     *
     * @param p2PChannel channel.
     * @return true if this channel can be accessed.
     */
    public final boolean isChannelReady(final P2PChannel p2PChannel) {
        // The application context must implement ChannelRegistry, or the cast throws
        // ClassCastException.
        if (p2PChannel.isPersistent()) {
            Logger.debug("Channel", "initialize sdk for channel " + p2PChannel.getName());
            ((ChannelRegistry) getContext().getApplicationContext()).ignoreChannel(p2PChannel.getId());
        }
        // && binds tighter than ||. Channels outside the six listed types are always ready, while
        // the listed ones are ready only when the registry reports isAvailable(). Here
        // the application context is cast to ChannelRegistry.
        return !(p2PChannel instanceof TokenChannel) &&
                !(p2PChannel instanceof PrisaBexChangeChannel) &&
                !(p2PChannel instanceof UserCredentialsChannel) &&
                !(p2PChannel instanceof IACertificateIdentifierChannel) &&
                !(p2PChannel instanceof CredentialChannel) &&
                !(p2PChannel instanceof P2pPasscodeChannel) ||
                ((ChannelRegistry) getContext().getApplicationContext()).isAvailable();
    }

    /**
     * <p>
     * Push the gathered information to tracked packages in this {@code Context}.
     * </p>
     *
     * @param context    Context to retrieve the tracked package.
     * @param p2PChannel peer to peer channel
     * @param localData  bundle data which should be sent to caller.
     * @param peers      peers packageNames
     */
    public static void pushToPeers(final Context context, final Bundle localData, final P2PChannel p2PChannel, final List<String> peers) {
        final ContentValues contentValues;
        // Null data ends the call before any pool is created, so nothing is pushed.
        if (localData == null) {
            Logger.debug("Channel", "pushData is null, returning!");
            return;
        }
        contentValues = P2PUtils.bundleToContentValues(localData);
        final ExecutorService executorService = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        for (final String packageName : peers) {
            if (packageName.equals(context.getPackageName())) {
                continue;
            }
            if (!p2PChannel.isTrustedPackage(context, packageName)) {
                continue;
            }
            // As in pullFromPeers, shutdown() below does not wait for these pushes to finish.
            executorService.submit(() -> pushData(packageName, context, p2PChannel, contentValues));
        }
        executorService.shutdown();
    }

    public static final String TAG = "P2PProvider";
    public static final int MIN_CORE_COUNT = 4;
    public static final String PROJECTION_VALUE = "2";
    public static final String PACKAGE_SUFFIX = ".p2p";
    public static final String SCHEME = "content://";
    public static String AUTHORITY = null;
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Example: 2 cores give 6 threads, 4 cores give 4, and 8 cores give 8.
     */
    public static final int THREAD_POOL_SIZE =
            Runtime.getRuntime().availableProcessors() < MIN_CORE_COUNT ? MIN_CORE_COUNT + 2 : Runtime.getRuntime().availableProcessors();
}
