package testing;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.notebook.R;

/** The list that the main navigation's current screen shows. */
public final class Lists {

    private Lists() {
    }

    /** The first list on the screen that the navigation host shows, or null while that screen has no view. */
    public static RecyclerView onScreen(FragmentActivity activity) {
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.mainNavFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
        return screen == null ? null : first(screen);
    }

    private static RecyclerView first(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = first(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }
}
