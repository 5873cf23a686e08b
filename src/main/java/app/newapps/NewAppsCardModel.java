package app.newapps;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The new apps a card announces, shown as up to four icons and, when there are more, a "+N" label
 * for the rest.
 */
public class NewAppsCardModel {
    public static final int MAX_ICONS = 4;

    /**
     * One announced app: its identifier, its name, its icon URL and whether its tile is drawn
     * disabled.
     */
    public static class NewApp {
        private final String appIdentifier;
        private final String displayName;
        private final String icon;
        private final boolean shouldRenderDisabled;

        public NewApp(String appIdentifier, String displayName, String icon, boolean shouldRenderDisabled) {
            this.appIdentifier = appIdentifier;
            this.displayName = displayName;
            this.icon = icon;
            this.shouldRenderDisabled = shouldRenderDisabled;
        }

        public String getAppIdentifier() {
            return appIdentifier;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getIcon() {
            return icon;
        }

        public boolean getShouldRenderDisabled() {
            return shouldRenderDisabled;
        }
    }

    private final List<NewApp> newAppsList;

    // Given an app identifier, returns the action that a click on that app's tile runs.
    private final Function1<String, Function0<Unit>> onNewAppClick;

    public NewAppsCardModel(List<NewApp> newAppsList, Function1<String, Function0<Unit>> onNewAppClick) {
        this.newAppsList = newAppsList != null ? new ArrayList<>(newAppsList) : new ArrayList<>();
        this.onNewAppClick = onNewAppClick;
    }

    public List<NewApp> getNewAppsList() {
        return newAppsList;
    }

    public Function1<String, Function0<Unit>> getOnNewAppClick() {
        return onNewAppClick;
    }

    public List<String> getIconUrls() {
        List<String> iconUrls = new ArrayList<>(newAppsList.size());
        for (NewApp app : newAppsList) {
            iconUrls.add(app.getIcon());
        }
        return iconUrls;
    }

    /**
     * The icon URL at a position from 1 to 4, or null when there is no app at that position.
     */
    public String getIconUrlAt(int position) {
        return position >= 1 && position <= Math.min(MAX_ICONS, newAppsList.size()) ? newAppsList.get(position - 1).getIcon() : null;
    }

    public String getOverflowLabel() {
        int rest = newAppsList.size() - MAX_ICONS;
        return rest > 0 ? "+" + rest : null;
    }

    public int getOverflowVisibility() {
        return newAppsList.size() > MAX_ICONS ? View.VISIBLE : View.GONE;
    }
}
