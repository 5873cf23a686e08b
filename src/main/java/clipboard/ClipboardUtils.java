/*
 * Static helpers that move clipboard text between the system clipboard, a peer-to-peer copy/paste
 * channel and legacy clipboard content providers, under a data-loss-prevention policy. Copies made
 * by copyOutToClipboard carry CLIP_LABEL, and isAppClip uses that label to tell them apart from
 * other apps' clips. buildClipData uses this to choose between system clipboard text, text fetched
 * from the channel and a restricted message. Policy comes from the "DataLossPreventionV2"
 * configuration group and, for copy/paste, also from a CopyPasteManager's stored mode.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.support.AppResources;

import sdk.config.CustomConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import app.util.Logger;

import app.util.PackageUtils;

import app.p2p.P2PChannel;
import app.p2p.ChannelRegistry;
import app.p2p.CopyPasteChannel;
import app.concurrent.DefaultTaskQueue;

public class ClipboardUtils {
    public static final String LOG_TAG = "Acme Clipbard";
    /**
     * Label put on every clip this code writes; isAppClip compares against it ignoring case, so
     * changing it makes earlier copies look foreign.
     */
    public static final String CLIP_LABEL = "Lanrilor app content";

    public ClipboardUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static void clearClipboard(final ClipboardManager clipboardManager) {
        // An empty plain-text clip with an empty label, so isAppClip on it returns false.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    public static ClipData getClipData(final ClipboardManager clipboardManager) {
        ClipData primaryClip = null;
        if (clipboardManager.hasPrimaryClip()) {
            primaryClip = clipboardManager.getPrimaryClip();
        }
        return primaryClip;
    }

    /**
     * With copy-in enabled and a foreign clip, the paste is the system clipboard's text; with an
     * app clip, it is the channel's local data; with copy-in disabled and a foreign clip, it is
     * the restricted-content string. For example, copyInEnabled=false with a CLIP_LABEL clip still
     * yields channel data.
     */
    public static ClipData buildClipData(Context targetContext, ClipboardManager clipboardManager, boolean copyInEnabled) {
        String clipData;
        ClipData primaryClip = getClipData(clipboardManager);

        if (copyInEnabled && !isAppClip(primaryClip)) {
            clipData = getClipboardText(clipboardManager);
        } else {
            clipData = getLocalClipboardData(targetContext);
            // Reached with copy-in off or an app clip; the fetched channel data is discarded only
            // when both copy-in is off and the clip is foreign.
            if (!(copyInEnabled || isAppClip(primaryClip))) {
                clipData = targetContext.getString(AppResources.StringRes.awsdk_copy_in_restricted);
            }
        }
        return ClipData.newPlainText(CLIP_LABEL, clipData);
    }


    /**
     * Null unless the context implements both ChannelRegistry and CopyPasteProvider; the channel
     * id is built from the context.
     */
    public static P2PChannel getCopyPasteChannel(Context targetContext) {
        P2PChannel copyPasteChannel = null;
        if (targetContext instanceof ChannelRegistry && targetContext instanceof CopyPasteProvider) {
            copyPasteChannel = ((ChannelRegistry) targetContext).getChannel(CopyPasteChannel.buildChannelId(targetContext));
        }
        return copyPasteChannel;
    }

    /**
     * Empty string when there is no channel or the wait is interrupted.
     */
    public static String getLocalClipboardData(Context targetContext) {
        String clipData = "";
        P2PChannel channel = getCopyPasteChannel(targetContext);
        if (channel != null) {
            Bundle bundle = null;
            try {
                // Blocks the calling thread for up to two seconds.
                bundle = channel.fetchLocalData(2, TimeUnit.SECONDS);
                clipData = bundle.getString("copy_paste_data");
            } catch (InterruptedException e) {
                Logger.error(LOG_TAG, "Exception while getting local data from CopyPaste channel");
            }
        }
        return clipData;
    }


    /**
     * Only the first item's text is read; no clip, item or text gives an empty string.
     */
    public static String getClipboardText(final ClipboardManager clipboardManager) {
        ClipData primaryClip = getClipData(clipboardManager);
        if (primaryClip != null && primaryClip.getItemAt(0) != null &&
                primaryClip.getItemAt(0).getText() != null) {
            return primaryClip.getItemAt(0).getText().toString();
        } else {
            return "";
        }
    }

    public static boolean isAppClip(ClipData primaryClip) {
        final String actualLabel;
        if (primaryClip == null || primaryClip.getDescription() == null ||
                primaryClip.getDescription().getLabel() == null) {
            return false;
        }
        actualLabel = primaryClip.getDescription().getLabel().toString();
        return CLIP_LABEL.equalsIgnoreCase(actualLabel);
    }

    /**
     * True when the group is absent or DLP is off; only when "EnableDataLossPrevention" parses as
     * true does "EnableCopyPasteInTo" decide, defaulting to "true". Boolean.parseBoolean gives
     * false for null or anything but "true" in any case.
     */
    public static boolean isCopyInEnabled(CustomConfiguration sdkConfig) {
        boolean copyInEnabled = true;
        Bundle bundle = sdkConfig.getGroup("DataLossPreventionV2");
        if (bundle != null) {
            boolean isDLPEnabled = Boolean.parseBoolean(bundle.getString("EnableDataLossPrevention"));
            if (isDLPEnabled) {
                copyInEnabled = Boolean.parseBoolean(bundle.getString("EnableCopyPasteInTo", "true"));
            }
        }
        return copyInEnabled;
    }

    /**
     * An explicit mode wins over configuration; in MODE_DEFAULT copy/paste is allowed unless DLP
     * is enabled, when "EnableCopyPaste" decides with default "false". For example DLP "TRUE" and
     * no EnableCopyPaste value gives false.
     */
    public static boolean isCopyPasteAllowed(CustomConfiguration sdkConfig, CopyPasteManager copyPasteManager) {
        boolean copyPasteEnabled = true;
        if (copyPasteManager.getClipboardMode() == CopyPasteManager.MODE_DISABLED) {
            copyPasteEnabled = false;
        } else if (copyPasteManager.getClipboardMode() == CopyPasteManager.MODE_ENABLED) {
            copyPasteEnabled = true;
        } else {
            Bundle bundle = sdkConfig.getGroup("DataLossPreventionV2");
            if (bundle != null) {
                boolean isDLPEnabled = Boolean.parseBoolean(bundle.getString("EnableDataLossPrevention"));
                if (isDLPEnabled) {
                    copyPasteEnabled = Boolean.parseBoolean(bundle.getString("EnableCopyPaste", "false"));
                }
            } else {
                copyPasteEnabled = true;
            }
        }
        return copyPasteEnabled;
    }

    public static void saveToLegacyClipboard(String dataMM, Context targetContext) {
        List<String> knownPackages = new ArrayList<>();
        knownPackages.addAll(Arrays.asList(PackageUtils.getKnownPackages()));
        knownPackages.add("com.sample.airwatchsdk");

        for (String packageName : knownPackages) {
            ContentValues cv = new ContentValues();
            cv.put("clipMimeType", "text/plain");
            cv.put("clipPackage", packageName);
            cv.put("clipData", dataMM);

            String baseURI = "content://" + packageName + ".securepreferences";
            Uri uri = Uri.parse(baseURI);
            uri = uri.buildUpon().appendPath("clipboardTable").build();
            Cursor cursor = null;
            try {
                cursor = targetContext.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    targetContext.getContentResolver().update(uri, cv, "_id == 1", null);
                } else {
                    targetContext.getContentResolver().insert(uri, cv);
                }
            } catch (IllegalArgumentException e) {
                // Logged as a package without such a provider; this and other failures only skip
                // to the next package.
                Logger.debug(LOG_TAG, "Package not found for the uri:" + uri);
            } catch (Exception e) {
                Logger.error(LOG_TAG, "Exception while saving to legacy acme clipboard");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    // updating legacy clipboard
    public static void saveToLegacyClipboardAsync(final String dataMM, final Context targetContext) {
        // Runs the provider writes on DefaultTaskQueue so callers don't wait on them.
        DefaultTaskQueue.submit(() -> saveToLegacyClipboard(dataMM, targetContext));
    }

    /**
     * Empty or null text returns before anything is written. With copy-out disabled the clipboard
     * gets the restricted-content string, still under CLIP_LABEL.
     */
    public static void copyOutToClipboard(Context targetContext,
                                          CharSequence copyText,
                                          ClipboardManager clipboardManager,
                                          boolean copyOutEnabled) {
        if(TextUtils.isEmpty(copyText)) {
            return;
        }
        ClipData clipData = null;
        if(copyOutEnabled) {
            clipData =  ClipData.newPlainText(ClipboardUtils.CLIP_LABEL, copyText);
        } else {
            clipData = ClipData.newPlainText(ClipboardUtils.CLIP_LABEL,
                    targetContext.getString(AppResources.StringRes.awsdk_restricted_content));
        }
        clipboardManager.setPrimaryClip(clipData);

        // when a copy happens, the copied text is also pushed through the copy/paste channel
        Bundle bundle = new Bundle();
        String dataMM = copyText.toString();
        bundle.putString("copy_paste_data", dataMM);
        // The channel gets the original text whichever clip was written, applied as peer data and
        // then pushed as local data.
        P2PChannel copyPasteChannel = getCopyPasteChannel(targetContext);
        if (copyPasteChannel != null) {
            Logger.verbose(LOG_TAG, "SITHText copied");
            copyPasteChannel.applyPeerData(bundle);
            copyPasteChannel.pushLocalData();
        }
        // Legacy clipboards are overwritten with an empty string in the background, not with the
        // copied text.
        saveToLegacyClipboardAsync("", targetContext);
    }

}
