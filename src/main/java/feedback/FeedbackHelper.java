package feedback;

import android.view.View;

/**
 * Written for SortView, its only user, with just the member it calls; the class exists nowhere
 * else in the tree.
 */
public final class FeedbackHelper {

    private FeedbackHelper() {
    }

    /** Enables or disables the view (SortView disables its order switcher for custom order). */
    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
