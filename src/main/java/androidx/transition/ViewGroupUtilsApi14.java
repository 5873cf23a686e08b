package androidx.transition;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Suppresses layout of a ViewGroup by installing a LayoutTransition that always reports
 * a layout change in progress.
 */
public class ViewGroupUtilsApi14 {

    public static final int LAYOUT_TRANSITION_CHANGING = 4;

    /**
     * Shared by every group and created once on first use. Suppress compares against it by
     * identity, so it must not be replaced while any group still holds it.
     */
    public static LayoutTransition sEmptyLayoutTransition = null;

    /**
     * Suppresses requestLayout() calls from the ViewGroup argument. Calling this API with
     * <code>suppress</code> set to false removes the suppression, requests a new layout if the
     * ViewGroup had its layout suppressed, and restores the previously saved LayoutTransition.
     *
     * @param suppress true for suppressing calls to requestLayout() or false to cancel the
     *                 suppression of those calls.
     */
    public static void suppressLayout(@NonNull ViewGroup group, boolean suppress) {
        if (sEmptyLayoutTransition == null) {
            sEmptyLayoutTransition = new LayoutTransition() {
                @Override
                public boolean isChangingLayout() {
                    return true; // Always return true, to suppress calls to requestLayout()
                }
            };
            // With no animators, installing this transition animates nothing. Only its
            // isChangingLayout() override has an effect.
            sEmptyLayoutTransition.setAnimator(LayoutTransition.APPEARING, null);
            sEmptyLayoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
            sEmptyLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
            sEmptyLayoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
            sEmptyLayoutTransition.setAnimator(LayoutTransition.CHANGING, null);
        }
        if (suppress) {
            final LayoutTransition transition = group.getLayoutTransition();
            if (transition != null) {
                // A running transition is stopped first so none of its animations continue once
                // the empty transition takes over.
                if (transition.isRunning()) {
                    cancelTransition(transition);
                }
                // When the group is already suppressed, the saved tag is left alone. Otherwise a
                // repeated suppress would overwrite the group's own transition with the empty one,
                // and unsuppressing would restore the empty one.
                if (transition != sEmptyLayoutTransition) {
                    group.setTag(R.id.transition_layout_save, transition);
                }
            }
            group.setLayoutTransition(sEmptyLayoutTransition);
        } else {
            // Cleared first so the group stops reporting a layout change in progress before the
            // flag is reset and layout is requested.
            group.setLayoutTransition(null);
            // Reset the flag in ViewGroup that suppresses multiple calls to requestLayout()
            if (!sLayoutSuppressedFieldFetched) {
                try {
                    sLayoutSuppressedField = ViewGroup.class.getDeclaredField("mLayoutSuppressed");
                    sLayoutSuppressedField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // Field not found; the flag is left untouched
                }
                // Marked as fetched even when the lookup fails, so a missing field is looked up
                // only once and stays null afterwards.
                sLayoutSuppressedFieldFetched = true;
            }
            boolean layoutSuppressed = false;
            if (sLayoutSuppressedField != null) {
                try {
                    layoutSuppressed = sLayoutSuppressedField.getBoolean(group);
                    if (layoutSuppressed) {
                        sLayoutSuppressedField.setBoolean(group, false);
                    }
                } catch (IllegalAccessException e) {
                    // Ignore
                }
            }
            // Layout is requested only when a request was actually held back while suppressed.
            if (layoutSuppressed) {
                group.requestLayout();
            }
            final LayoutTransition layoutTransition = (LayoutTransition) group
                    .getTag(R.id.transition_layout_save);
            if (layoutTransition != null) {
                // The tag is cleared before restoring so a second unsuppress call finds nothing to
                // restore.
                group.setTag(R.id.transition_layout_save, null);
                group.setLayoutTransition(layoutTransition);
            }
        }
    }

    // Hidden LayoutTransition APIs:

    public static final String TAG = "ViewGroupUtilsApi14";

    public static Method sCancelMethod;
    public static boolean sCancelMethodFetched;

    @SuppressLint("SoonBlockedPrivateApi")
    public static void cancelTransition(LayoutTransition transition) {
        if (!sCancelMethodFetched) {
            try {
                sCancelMethod = LayoutTransition.class.getDeclaredMethod("cancel");
                sCancelMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Method not found; cancelling is skipped
            }
            sCancelMethodFetched = true;
        }
        if (sCancelMethod != null) {
            try {
                sCancelMethod.invoke(transition);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Call failed; just ignore
            }
        }
    }

    public static Field sLayoutSuppressedField;
    public static boolean sLayoutSuppressedFieldFetched;
}
