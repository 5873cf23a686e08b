/*
 * Binds this process to SystemlessCompService and keeps the resulting detector in static fields
 * shared by all callers. bind starts binding under the class lock, then blocks for up to two
 * seconds on a one-count latch. onServiceConnected releases that latch after it stores the
 * detector. onServiceDisconnected and unbind clear the detector and the binding flag so a later
 * bind can start over.
 */
package com.lanrilor.core.security.wizard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SystemlessCompConnector {

    @Nullable
    public static SystemlessCompDetector detector;
    /**
     * This is true from the moment bind calls bindService until a disconnect or unbind. While it
     * is true, bind neither rebinds nor waits.
     */
    public static boolean binding;
    /**
     * bind creates a new latch for each attempt before it calls bindService, so the connection
     * callback for that attempt finds the latch set.
     */
    public static CountDownLatch connectedLatch;

    @NonNull
    public static final SystemlessCompConnector INSTANCE = new SystemlessCompConnector();

    @NonNull
    public static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder service) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(service, "service");
            // asInterface returns the local stub itself when the service runs in this process, and
            // wraps the binder in a Proxy otherwise.
            setDetector(SystemlessCompDetector.Stub.asInterface(service));
            Logger.debugWithThrowable("DorbetecCompDetector", "Service Bounded", null, 4, null);
            CountDownLatch latch = SystemlessCompConnector.connectedLatch;
            if (latch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("latch");
                latch = null;
            }
            latch.countDown();
        }

        @Override
        public void onServiceDisconnected(@NonNull ComponentName name) {
            Intrinsics.checkNotNullParameter(name, "name");
            setDetector(null);
            Logger.debugWithThrowable("DorbetecCompDetector", "Service UnBounded", null, 4, null);
            // Clearing the flag lets the next bind call start a fresh binding.
            binding = false;
        }
    };

    public static final CountDownLatch getConnectedLatch() {
        return connectedLatch;
    }

    public static final void setBinding(boolean binding) {
        SystemlessCompConnector.binding = binding;
    }

    @Nullable
    public final SystemlessCompDetector getDetector() {
        return detector;
    }

    public static final void setDetector(SystemlessCompDetector systemlessCompDetector) {
        detector = systemlessCompDetector;
    }

    public final void bind(@NonNull Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // This check runs outside the lock. A second caller that arrives while binding is true
            // returns at once, possibly before detector is set.
            if (detector == null) {
                synchronized (SystemlessCompConnector.class) {
                    if (!binding) {
                        binding = true;
                        SystemlessCompConnector.connectedLatch = new CountDownLatch(1);

                        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is
                        // not already running.
                        context.bindService(new Intent(context, SystemlessCompService.class), connection, 1);
                        CountDownLatch countDownLatch = connectedLatch;
                        if (countDownLatch == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("latch");
                            countDownLatch = null;
                        }
                        // bind returns after at most 2000 ms whether or not the connection
                        // arrived. On a timeout, detector is still null and binding stays true.
                        countDownLatch.await(2000, TimeUnit.MILLISECONDS);
                    }
                    Unit unit = Unit.INSTANCE;
                }
            } else {
                Logger.debugWithThrowable("DorbetecCompDetector", "Service already bounded", null, 4, null);
            }
        } catch (Throwable thrown) {
            // await can throw the checked InterruptedException, and rethrow passes it, or any
            // other throwable, on unchanged.
            throw rethrow(thrown);
        }
    }

    public final void unbind(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (detector != null) {
            synchronized (SystemlessCompConnector.class) {
                // unbindService does not trigger onServiceDisconnected, so both fields are reset
                // here.
                detector = null;
                binding = false;
                context.unbindService(connection);
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    // Rethrows any throwable unchecked, so callers need no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
