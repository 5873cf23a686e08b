package feedback;

import android.view.View;

/**
 * Written for EditorAreaFragment, its only user, with just the member it calls; the class exists
 * nowhere else in the tree.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The view can no longer take focus, by key or by touch (as a note in the trash is shown). */
    public static void disableFocus(View view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }
}
