package app.weltanex;

/**
 * Told when one of the watched apps starts or stops.
 */
public interface AppChangeListener {
    void onAppsChanged();
}
