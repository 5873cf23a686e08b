package app.newapps;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The new apps a card announces, shown as up to four icons and, when there are more, a "+N" label
 * for the rest.
 */
public class NewAppsCardModel {
    public static final int MAX_ICONS = 4;

    private final List<String> iconUrls;

    public NewAppsCardModel(List<String> iconUrls) {
        this.iconUrls = iconUrls != null ? new ArrayList<>(iconUrls) : new ArrayList<>();
    }

    public List<String> getIconUrls() {
        return iconUrls;
    }

    /**
     * The icon URL at a position from 1 to 4, or null when there is no app at that position.
     */
    public String getIconUrlAt(int position) {
        return position >= 1 && position <= Math.min(MAX_ICONS, iconUrls.size()) ? iconUrls.get(position - 1) : null;
    }

    public String getOverflowLabel() {
        int rest = iconUrls.size() - MAX_ICONS;
        return rest > 0 ? "+" + rest : null;
    }

    public int getOverflowVisibility() {
        return iconUrls.size() > MAX_ICONS ? View.VISIBLE : View.GONE;
    }
}
