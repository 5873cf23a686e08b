/*
 * Lazily creates one MitaNoFetchHelper and one profile loaded from secure preferences, and starts
 * periodic fetching on the main thread.
 */
package mitano;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sdk.prefs.SdkContextHolder;

/**
 * Class responsible for scheduling the periodic MitaNo profile fetch.
 */
public class MitaNoSchedulerImpl implements MitaNoScheduler {

    public MitaNoFetchHelper fetchHelper;
    public Context context;
    public MitaNoProfile profile;

    public MitaNoSchedulerImpl(Context context) {
        this.context = context;
    }



    private void runScheduled(int timeInMilliseconds) {
        fetchHelper.schedule(timeInMilliseconds);
    }

    @Override
    public void schedule(final int timeInMilliseconds) {
        if (null == fetchHelper) {
            fetchHelper = new MitaNoFetchHelper(context);
        }

        // The helper's scheduler is always started on the main thread. Calls from other threads
        // post the work to the main looper, so scheduling may happen after this method returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            fetchHelper.schedule(timeInMilliseconds);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> runScheduled(timeInMilliseconds));
        }
    }

    @Override
    public MitaNoProfile getProfile() {
        // Loaded only once from secure preferences; when no value is stored, the profile starts as
        // an empty string.
        if (null == profile) {
            String profileStr = SdkContextHolder.getContext().getSecurePreferences().getString("webclipprofile",
                    "");
            profile = new MitaNoProfileImpl(profileStr);
        }
        return profile;
    }
}
