/*
 * Reports whether the current process runs as an isolated process, using the platform call where
 * the API level provides it.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

import android.os.Build;
import android.os.Process;

import kotlin.jvm.JvmStatic;

public final class IsolatedProcessChecker {

    @NotNull
    public static final IsolatedProcessChecker INSTANCE = new IsolatedProcessChecker();

    @JvmStatic
    public static final boolean isIsolatedProcess() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Process.isIsolated();
        }
        // Before API 28 isolated processes are recognised by their app id range
        int myUid = Process.myUid() % 100000;
        return myUid >= 99000 && myUid <= 99999;
    }
}
