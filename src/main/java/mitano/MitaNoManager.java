/*
 * Lazily creates one process-wide manager and one cached scheduler. Only the Context passed to the
 * first getProvider call is kept; contexts passed later are ignored.
 */
package mitano;

import android.content.Context;

/**
 * Provides the shared MitaNo scheduler.
 */
public final class MitaNoManager{
    public static MitaNoManager instance;
    public static MitaNoScheduler cachedProvider;

    public static MitaNoManager getInstance() {
        if (null == instance) {
            instance = new MitaNoManager();
        }
        return instance;
    }

    /**
     * @return The mitaNo scheduler.
     */
    public MitaNoScheduler getProvider(Context context) {
        if (null == cachedProvider) {
            cachedProvider = new MitaNoSchedulerImpl(context);
        }
        return cachedProvider;
    }
}
