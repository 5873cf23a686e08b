/*
 * Reacts to file-system events on one watched path by running the compromised-device compliance
 * task, throttled separately for each observer instance. onEvent ignores events that arrive within
 * five minutes of the last accepted one. Otherwise it fetches the application context and the
 * current compromised policy, and only when both are non-null does it initialize the shared
 * compliance processor and hand it a new task built from that policy.
 */
package app.solleza;

import android.content.Context;
import android.os.FileObserver;

import compliance.ComplianceProcessor;
import compliance.CompliancePolicyProvider;
import compliance.RestrictionPolicies;

import compliance.task.CompromisedProtectionTask;

import sdk.prefs.SdkContextHolder;

import org.koin.java.KoinJavaComponent;

/**
 * FileObserver that runs the compromised-device compliance task when a watched path changes,
 * at most once per {@link #MIN_INTERVAL_MS}.
 */
public class RootAttemptFileObserver extends FileObserver {

    public static final String TAG = "RootAttemptFileObserver";

    /** Don't monitor everything. Restrict to things we probably care about */
    public static final int ROOT_EVENT_MASK = MODIFY | ATTRIB | CLOSE_WRITE | MOVED_FROM | MOVED_TO | CREATE | DELETE | DELETE_SELF | MOVE_SELF;

    public RootAttemptFileObserver(String path) {
        super(path, ROOT_EVENT_MASK);
    }

    public RootAttemptFileObserver(String path, int mask) {
        super(path, mask);

    }

    public long lastEventTime;

    /**
     * 5 * 60 * 1000 = 300000 ms: if an event is accepted at t=0, one at t=299999 is dropped and
     * one at t=300000 is accepted.
     */
    public static final int MIN_INTERVAL_MS = 5 * 60 * 1000;
    @Override
    public void onEvent(int event, String path) {
        long now = System.currentTimeMillis();
        //limit the interval between runs.
        if(now - lastEventTime < MIN_INTERVAL_MS) {
            return;
        }
        // Set before the context and policy checks, so an accepted event that finds no policy
        // still starts a new five-minute quiet period; since the field starts at 0, the first
        // event always passes.
        lastEventTime = now;
        Context context = SdkContextHolder.getContext().getContext().getApplicationContext();
        CompromisedProtectionTask.CompromisedPolicy compromisedPolicy  = RestrictionPolicies.instance.getCompromisedPolicy();
        if(null != context && compromisedPolicy != null) {
            ComplianceProcessor manager = ComplianceProcessor.INSTANCE;
            // initialize is called on every accepted event, before executeTask, because this
            // observer keeps no record of whether the processor is already set up.
            manager.initialize(context);
            manager.executeTask(new CompromisedProtectionTask(compromisedPolicy),
                KoinJavaComponent.get(CompliancePolicyProvider.class));
        }
    }
}
