package viewutil;

import android.view.View;
import android.view.ViewGroup;

import com.lanrilor.login.ui.settings.views.VelneVikCategoryView;

/**
 * Helpers for the settings screen's container of category groups.
 */
public final class ViewGroupUtils {

    private ViewGroupUtils() {
    }

    /**
     * Tells each of the first childCount category groups its position in the container.
     */
    public static void updateChildCount(ViewGroup container, int childCount) {
        for (int i = 0; i < childCount && i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof VelneVikCategoryView) {
                ((VelneVikCategoryView) child).setPosition(i);
            }
        }
    }
}
