/*
 * Callback contract for start, enabled-state change and refresh events.
 */
package sdk.config;

public interface LifecycleCallbacks {

    void onStart();

    void onEnabledChanged(boolean enabled);

    void onRefresh();
}
