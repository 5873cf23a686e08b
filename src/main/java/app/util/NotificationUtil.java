package app.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;

/**
 * Styling shared by the SDK's notifications.
 */
public final class NotificationUtil {

    /**
     * Colours the notification with the accent colour of the context's theme, when the theme
     * defines one. Returns the same builder.
     */
    public static NotificationCompat.Builder applyAccentColor(NotificationCompat.Builder builder, Context context) {
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)) {
            builder.setColor(accent.data);
        }
        return builder;
    }
}
