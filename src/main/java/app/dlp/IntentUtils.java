/*
 * Static helpers that build ACTION_VIEW intents and guess MIME types for opening a URI in other
 * apps. createViewIntent builds the base intent, and queryViewIntents returns one copy of it per
 * matching activity, each pinned to that activity's package. resolveMimeType falls back to
 * getMimeType when no type is given.
 */
package app.dlp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility class for using intents to query the system
 */
public class IntentUtils {

    /**
     * Every member is static; creating an instance throws.
     */
    public IntentUtils() {
        throw new IllegalStateException("Utility class");
    }
    public static Set<String> toLowerCaseSet(List<String> allowedAppList) {
        Set<String> result = new HashSet<>();
        // A null list gives an empty set, not null, and entries that differ only in case collapse,
        // so "Com.App" and "com.app" both become "com.app".
        if (allowedAppList == null) {
            return result;
        }
        for (String app : allowedAppList) {
            result.add(app.toLowerCase());
        }
        return result;
    }

    public static List<Intent> queryViewIntents(Activity activity, Uri uri, String mimeType) {
        Intent viewIntent = createViewIntent(uri, mimeType);
        PackageManager packageManager = activity.getPackageManager();
        List<Intent> intents = new ArrayList<>();
        // Only activities whose filters include the default category are returned; each copy keeps
        // the action, data, type and flags.
        for(ResolveInfo info : packageManager.queryIntentActivities(viewIntent,PackageManager.MATCH_DEFAULT_ONLY))
        {
            Intent intent = new Intent(viewIntent);
            intent.setPackage(info.activityInfo.packageName);
            intents.add(intent);
        }
        return intents;
    }

    public static Intent createViewIntent(Uri uri, String mimeType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // Grants read access to the URI and opens the target as a new document.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static String getMimeType(Uri uri) {
        String mimeType;
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (TextUtils.isEmpty(extension)) {
               // If the raw string yields no extension, the lookup is retried with apostrophes and
               // exclamation marks removed and the string URI-encoded.
               extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(uri.toString().replace("'", "").replace("!", "")));
            }
            if (extension != null) {
                // The extension is lowercased first, so "PDF" is looked up as "pdf".
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            } else {
                mimeType = null;
            }
        } else {
            mimeType = null;
        }
        return mimeType;
    }

    public static String resolveMimeType(Uri uri, String mimeType) {
        // A non-empty given type always wins; a null or empty type falls back to guessing from the
        // URI.
        return !TextUtils.isEmpty(mimeType)? mimeType: getMimeType(uri);
    }
}
