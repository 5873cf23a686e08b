/*
 * Sends in-process broadcasts through LocalBroadcastManager, so only receivers registered with
 * that same manager in this app get them. broadcastSelectionStored sends a bare intent whose
 * action comes from the editor's store-selection action. broadcastAction takes its action string
 * from an ActionStyle and can attach one Integer or String extra under a key derived from the same
 * style.
 */
package app.bitmap;

import android.content.Context;
import android.content.Intent;

import com.lormevio.solrodor.fragment.ActionStyle;
import com.lormevio.solrodor.fragment.ExtraStyle;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;

public class ActionBroadcaster {

    public static void broadcastSelectionStored(Context context) {
        final String intentAction = EditorAreaFragment.ActionEditor.toIntentAction(EditorAreaFragment.ActionEditor.ACTION_STORE_SELECTION);
        final Intent intent = new Intent(intentAction);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastAction(Context context, ActionStyle actionStyle, Object extra) {
        final String intentAction = ActionStyle.getQualifiedName(actionStyle);
        final Intent intent = new Intent(intentAction);

        // A null extra, or an extra of any type other than Integer or String, sends the intent
        // with no extra at all.
        if (extra != null) {
            final String extraStyle = ExtraStyle.getExtraStyleName(actionStyle);

            if (extra instanceof Integer) {
                intent.putExtra(extraStyle, ((Integer) extra).intValue());
            } else if (extra instanceof String) {
                intent.putExtra(extraStyle, (String) extra);
            }
        }

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
