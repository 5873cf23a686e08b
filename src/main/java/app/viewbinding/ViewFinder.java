package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Utility methods for locating Views.
 */
public class ViewFinder {
    /**
     * Searches the direct children of a ViewGroup for a Descendant.
     *
     * @param view The View to search
     * @param descendantId View R ID of the descendant to seek
     * @param <T> Template type parameter for the target view
     * @return The descendant view, if found. Otherwise null
     */
    @Nullable
    public static <T extends View> T findDescendantView(View view, @IdRes int descendantId) {
        // A view that is not a ViewGroup has no children to search.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup wrapper = (ViewGroup) view;
        int count = wrapper.getChildCount();
        for (int i = 0; i < count; ++i) {
            final View candidate = wrapper.getChildAt(i);
            // findViewById also matches the child itself, so any depth below the root is found,
            // but never the root passed in.
            final View targetView = candidate.findViewById(descendantId);
            if (targetView != null) {
                // Unchecked cast. A mismatched T fails with ClassCastException in the caller.
                return (T) targetView;
            }
        }
        return null;
    }
}
