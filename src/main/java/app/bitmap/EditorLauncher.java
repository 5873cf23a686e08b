/*
 * Opens the note editor activity for a note id, optionally in preview mode, using the intent built
 * by EditorActivity's companion.
 */
package app.bitmap;

import android.content.Context;
import android.content.Intent;

import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;

public class EditorLauncher {

    public static final int REQUEST_CODE_EDITOR = 101;

    public static void startEditor(Context context,
                                   long noteId,
                                   boolean isPreview,
                                   boolean clearTop,
                                   EditingEntity editingEntity) {

        Intent intent = EditorActivity.Companion.createIntent(context, noteId, isPreview, editingEntity);
        // setFlags replaces every flag on the intent, so when clearTop is false any flags that
        // createIntent set are cleared as well.
        intent.setFlags(clearTop ? Intent.FLAG_ACTIVITY_CLEAR_TOP : 0);
        context.startActivity(intent);

    }
}
