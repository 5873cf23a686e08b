/*
 * Presenter contract: attach a Callback view, start, pause, toggle activity.
 */
package presenter;

import app.util.Callback;

public interface Presenter<V extends Callback> {
    void start();

    void pause();

    void attach(V v);

    void setActive(boolean active);
}
