/*
 * Collects peer responses for one queryPeers call and keeps the preferred bundle. Each
 * onDataResponse updates the best bundle through the channel's comparator and counts the response
 * by transport version. Once both per-version targets are met it releases the latch, and
 * awaitResult waits on that latch up to a timeout. Each check also records in TimerConfigHolder
 * whether the call is still short of its targets.
 */
package app.p2p;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import app.util.Logger;

import java.util.Comparator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class P2PDataHelper implements P2PResponseListener {

    public static final String LOG_TAG = "P2PDataHelper";
    public final AtomicReference<Bundle> bestBundle = new AtomicReference<>();
    public final CountDownLatch latch = new CountDownLatch(1);

    // Expected and received v1 responses
    public int v1Target;
    public int v1ResponseCount;

    // Expected and received v2 responses
    public int v2Target;
    public int v2ResponseCount;
    public final Comparator<Bundle> comparator;
    public Context appContext;

    public P2PDataHelper(Context context,
                         int minResponses,
                         Comparator<Bundle> comparator) {

        this.comparator = comparator;

        // Both targets are capped by minResponses. Example: 3 pull-only actions, 5 provider
        // packages and minResponses 2 give v1Target min(3, 2) = 2 and v2Target min(4, 2) = 2.
        v1Target = Math.min(P2PUtils.getPullOnlyActions(context).size(), minResponses);
        // the provider actions include this app's own entry, which is not counted
        v2Target = Math.min(P2PUtils.getProviderV2PeerPackages(context).size() - 1, minResponses);
        this.appContext = context;
    }

    public final void checkCompletion() {
        if (v1ResponseCount >= v1Target && v2ResponseCount >= v2Target) {
            TimerConfigHolder.getInstance(appContext).setLastCallTimedOut(false);
            latch.countDown();
        } else {
            TimerConfigHolder.getInstance(appContext).setLastCallTimedOut(true);
        }
    }

    /**
     * Returns whatever bundle is best when the latch opens or the timeout passes; this may be
     * null, and a timeout is not signalled.
     */
    public Bundle awaitResult(int timeout, TimeUnit timeUnit) throws InterruptedException {
        latch.await(timeout, timeUnit);

        return bestBundle.get();
    }

    public final void countResponse(int version) {
        // Any version other than 1 counts toward v2.
        if (version == AbstractP2PChannel.VERSION_1) {
            v1ResponseCount++;
        } else {
            v2ResponseCount++;
        }
    }

    @Override
    public synchronized void onDataResponse(ComponentName from, P2PChannel channel, Bundle data, int version) {
        Logger.debug(LOG_TAG, "onDataResponse - from=" + from);
        Bundle best = bestBundle.get();

        // Keep the response if there is no best bundle yet or it compares higher
        if(best == null || comparator.compare(best, data) < 0) {
            bestBundle.set(data);
        }
        countResponse(version);

        checkCompletion();
    }
}
