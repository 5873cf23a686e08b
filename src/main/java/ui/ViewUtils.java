package ui;

import android.view.View;

/**
 * Visibility helpers that accept a missing view.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the visibility (View.VISIBLE, INVISIBLE or GONE); a null view is ignored. */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Like setVisibility, but leaves a view that already has this visibility untouched. */
    public static void updateVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
