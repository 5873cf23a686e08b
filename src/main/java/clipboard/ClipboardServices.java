/*
 * Looks up the system ClipboardManager from a Context; only the static method is meant for use,
 * since constructing the class throws.
 */
package clipboard;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * Provider for services
 *
 */
public class ClipboardServices
{
    public ClipboardServices()
    {
        throw new IllegalStateException("Utility class");
    }

    public static ClipboardManager getClipboardManager(Context context)
    {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
