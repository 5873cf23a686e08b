package com.lanrilor.integration.app;

// Job 43: while the app is locked, service starts and broadcasts are queued instead of handled.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import app.injectors.DefaultAppState;
import app.injectors.IntentQueue;
import app.injectors.QueuedMessage;

import com.lanrilor.integration.content.LockSafeReceiver;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LockSafeQueueTest.InjectingApp.class)
public class LockSafeQueueTest {

    static final AppState state = new DefaultAppState();
    static final List<QueuedMessage> queued = new ArrayList<>();
    static final List<String> handled = new ArrayList<>();

    /** Stands in for the app's Dagger graph: sets the two injected members. */
    public static class InjectingApp extends Application implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            IntentQueue queue = new IntentQueue() {
                @Override
                public void enqueue(QueuedMessage message) {
                    queued.add(message);
                }

                @Override
                public void flush(Context context) {
                }
            };
            return instance -> {
                if (instance instanceof LockSafeService) {
                    ((LockSafeService) instance).appState = state;
                    ((LockSafeService) instance).intentQueue = queue;
                } else if (instance instanceof LockSafeReceiver) {
                    ((LockSafeReceiver) instance).appState = state;
                    ((LockSafeReceiver) instance).intentQueue = queue;
                } else if (instance instanceof LockSafeIntentService) {
                    ((LockSafeIntentService) instance).appState = state;
                    ((LockSafeIntentService) instance).intentQueue = queue;
                }
            };
        }
    }

    public static class ProbeService extends LockSafeService {
        @Override
        public int handleOnStartCommand(Intent intent, int flags, int startId) {
            handled.add("service " + intent.getAction());
            return Service.START_REDELIVER_INTENT;
        }
    }

    public static class ProbeIntentService extends LockSafeIntentService {
        public ProbeIntentService() {
            super("probe");
        }

        @Override
        public void handleIntent(Intent intent) {
            handled.add("intent-service " + intent.getAction());
        }
    }

    public static class ProbeReceiver extends LockSafeReceiver {
        @Override
        public void onUnlockedReceive(Context context, Intent intent) {
            handled.add("receiver " + intent.getAction());
        }
    }

    @Test
    public void lockedWorkIsQueuedAndUnlockedWorkIsHandled() {
        queued.clear();
        handled.clear();
        state.set(AppState.State.Locked);
        Intent sync = new Intent("sync");

        ProbeService locked = Robolectric.buildService(ProbeService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, locked.onStartCommand(sync, 0, 1));
        assertTrue(shadowOf(locked).isStoppedBySelf());
        Robolectric.buildService(ProbeIntentService.class).create().get().onHandleIntent(new Intent("fetch"));
        ProbeReceiver receiver = new ProbeReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("push"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), null);   // dropped

        assertTrue(handled.isEmpty());
        assertEquals(3, queued.size());
        assertEquals("service", queued.get(0).getKind());
        assertEquals("sync", queued.get(0).getIntent().getAction());
        assertEquals("service", queued.get(1).getKind());
        assertEquals("fetch", queued.get(1).getIntent().getAction());
        assertEquals("broadcast", queued.get(2).getKind());
        assertEquals("push", queued.get(2).getIntent().getAction());

        state.set(AppState.State.Unlocked);
        ProbeService open = Robolectric.buildService(ProbeService.class).create().get();
        assertEquals(Service.START_REDELIVER_INTENT, open.onStartCommand(sync, 0, 1));
        Robolectric.buildService(ProbeIntentService.class).create().get().onHandleIntent(new Intent("fetch"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("push"));
        assertEquals(3, queued.size());
        assertEquals(List.of("service sync", "intent-service fetch", "receiver push"), handled);

        // the lock state is read once, at creation: a service made while locked keeps queueing
        assertEquals(Service.START_NOT_STICKY, locked.onStartCommand(sync, 0, 2));
        assertEquals(4, queued.size());
    }
}
