package app.weltanex;

import android.os.FileObserver;
import android.os.Handler;

import app.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

/**
 * An app monitor that observes the foreground app file and notifies its listeners
 * while any of the monitored apps is active.
 */
public class FileAppMonitor implements ProcessWatcher {

    public static final String MSG_NOT_SET = "Monitored apps list has not been set.";
    public static final String MSG_NULL_APPS = "Monitored Apps cannot be null.";
    public static final String MSG_NULL_LISTENER = "Listener cannot be null.";
    public static final String MSG_NOT_SUBSCRIBED = "Listener not subscribed.";


    /** The source of the installed and foreground apps */
    public final InstalledAppsSource appSource;

    /** A backing data structure for all the services observing this monitor's state */
    public final ArrayList<AppChangeListener> listeners = new ArrayList<>();

    /** The handler on which the listeners are notified */
    public final Handler handler;

    /** The file observer watching the foreground app file of the {@code appSource} */
    public final FileObserver fileObserver;

    /**
     * A simple scheduled debouncer, which schedules the refresh after file events
     */
    public final Debouncer refreshScheduler;

    /**
     * A set of an applications package name for verification against the {@code appSource}
     */
    public volatile HashSet<String> monitoredApps = null;


    /**
     * Both arguments are required. The observer reacts only to OPEN events on the foreground-app
     * file and starts watching on the first addListener.
     */
    public FileAppMonitor(InstalledAppsSource source, Handler handler) {
        if (source == null)
            throw new IllegalArgumentException("\"system\" is null");

        if (handler == null)
            throw new IllegalArgumentException("\"handler\" is null");

        this.appSource = source;
        this.handler = handler;

        // File events go through the debouncer, so a burst of opens leads to a single refresh()
        // call rather than one per event.
        refreshScheduler = new Debouncer(new Timer(), this::refresh);

        // The path is read once here. A later change in getForegroundApp() is not followed.
        fileObserver = new FileObserver(source.getForegroundApp(), FileObserver.OPEN) {
            @Override
            public void onEvent(int event, String path) {
                Logger.debugNoTag("onEvent() 0x" + Integer.toHexString(event).toUpperCase());
                // Tests the OPEN bit, since event may carry other flags alongside it.
                if ((event & FileObserver.OPEN) == FileObserver.OPEN)
                    onFileChanged(FileAppMonitor.this);
            }
        };
    }

    public static void onFileChanged(FileAppMonitor self) {
        self.scheduleRefresh();
    }

    /**
     * Posts the notification of all registered listeners onto the {@code handler}.
     */
    public final void postNotification() {
        // The lock covers only the post. notifyListeners runs later on the handler's thread.
        synchronized (listeners) {
            handler.post(this::notifyListeners);
        }
    }

    /**
     * Responsible for dispatching to each of the registered {@link AppChangeListener}s.
     */
    private void notifyListeners() {
        List<AppChangeListener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        for (AppChangeListener listener : snapshot) {
            listener.onAppsChanged();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see InstalledAppsSource#getInstalledApps()
     * @throws IllegalStateException if this instance is not set {@link #setPackageNames(List)}
     */
    @Override
    public List<String> getPackageNames() {
        // setPackageNames must have been called first.
        if (monitoredApps == null)
            throw new IllegalStateException(MSG_NOT_SET);

        return toUnmodifiableList(getInstalledMonitoredApps());
    }

    /**
     * Transform a set of installed apps into a more generic type consumed by this class internally.
     *
     * @param apps The local application set.
     * @return A list of application names.
     */
    public final List<String> toUnmodifiableList(Set<String> apps) {
        return Collections.unmodifiableList(new ArrayList<>(apps));
    }

    /**
     * @return The intersection of the installed applications
     *     and the {@code monitoredApps}.
     * @see InstalledAppsSource#getInstalledApps()
     */
    public final Set<String> getInstalledMonitoredApps() {
        // retainAll changes the set returned by getInstalledApps, so the source must hand out a
        // modifiable set that it does not reuse.
        Set<String> result = appSource.getInstalledApps();
        result.retainAll(monitoredApps);
        return result;
    }

    /**
     * {@inheritDoc}
     * @see InstalledAppsSource#containsAny(HashSet)
     * @throws IllegalStateException if this instance is not set {@link #setPackageNames(List)}
     */
    @Override
    public boolean isActive() {
        if (monitoredApps == null)
            throw new IllegalStateException(MSG_NOT_SET);

        return appSource.containsAny(monitoredApps);
    }

    /**
     * {@inheritDoc}
     * @throws IllegalArgumentException if the {@code listener} is {@code null}
     */
    @Override
    public void removeListener(AppChangeListener listener) {
        if (listener == null)
            throw new IllegalArgumentException(MSG_NULL_LISTENER);

        synchronized (listeners) {
            listeners.remove(listener);
            // The observer stops when the last listener goes. Removing a listener that was never
            // added changes nothing.
            if (listeners.isEmpty()) {
                fileObserver.stopWatching();
            }
        }
    }

    /**
     * {@inheritDoc}
     * Note this creates a copy out of the {@code packageNames}.  Modifications to
     * {@code packageNames} after this call will not be reflected by this.
     * @throws IllegalArgumentException if the set of {@code packageNames} is {@code null}
     */
    @Override
    public void setPackageNames(List<String> packageNames) {
        if (packageNames == null)
            throw new IllegalArgumentException(MSG_NULL_APPS);

        // Copied into a HashSet, so duplicate names collapse and later edits to the list are not
        // seen. The volatile write makes the new set visible to other threads.
        this.monitoredApps = new HashSet<>(packageNames);
    }

    /**
     * {@inheritDoc}
     * @throws IllegalArgumentException if the {@code listener} is {@code null}
     * @throws IllegalStateException if this instance is not set {@link #setPackageNames(List)}
     */
    @Override
    public void addListener(AppChangeListener listener) {
        if (monitoredApps == null)
            throw new IllegalStateException(MSG_NOT_SET);

        if (listener == null)
            throw new IllegalArgumentException(MSG_NULL_LISTENER);

        synchronized (listeners) {
            // Adding the same listener twice notifies it twice, and removeListener drops one copy
            // per call.
            listeners.add(listener);
            if (!listeners.isEmpty()) {
                fileObserver.startWatching();
            }
        }
    }

    /**
     * Listeners hear about file events only while a monitored app is active. isActive throws if
     * package names were never set.
     */
    public final void refresh() {
        Logger.debugNoTag("refresh()");
        if (isActive()) {
            postNotification();
        }
    }

    /**
     * Simple scheduler to trigger monitoring.
     */
    public final void scheduleRefresh() {
        refreshScheduler.reschedule();
    }

    /**
     * A façade over {@link ProcessScanner} used to present a subset of behaviour
     * that is related to the file observer.
     *
     * @see FileAppMonitor#FileAppMonitor(InstalledAppsSource, Handler)
     */
    public interface InstalledAppsSource {

        /**
         * @return The path of the file observed for foreground app changes.
         */
        String getForegroundApp();

        /**
         * @return The installed applications.
         */
        Set<String> getInstalledApps();

        /**
         * @param packageNames
         *      The set of application packageNames to match
         * @return
         *      {@code true} if any of the {@code packageNames} matches;
         *      {@code false} otherwise.
         */
        boolean containsAny(HashSet<String> packageNames);

    }

}
