/*
 * Routes preference problems to the context when it implements PreferenceErrorListener, passing
 * the code and messages on, and otherwise writes each message to the debug log.
 */
package app.util;

import android.content.Context;

import com.lanrilor.storage.PreferenceErrorListener;

public final class ReportAdapterUtil {
    public static final String TAG = "ReportAdapterUtil";

    public static void reportErrors(final Context context, final PreferenceErrorListener.PreferenceErrorCode preferenceErrorCode, final String... messages) {
        // A null context is not a listener, so it takes the logging path.
        if (context instanceof PreferenceErrorListener) {
            ((PreferenceErrorListener) context).notifyWarning(preferenceErrorCode, messages);
        } else if (messages != null) {
            // With a null messages array and no listener, nothing is reported at all.
            for (String message : messages) {
                Logger.debug(TAG, message);
            }
        }
    }

    public static void reportWarnings(final Context context, final PreferenceErrorListener.PreferenceErrorCode preferenceErrorCode, final String... messages) {
        if (context instanceof PreferenceErrorListener) {
            ((PreferenceErrorListener) context).notifyError(preferenceErrorCode, messages);
        } else if (messages != null) {
            for (String message : messages) {
                Logger.debug(TAG, message);
            }
        }
    }
}
