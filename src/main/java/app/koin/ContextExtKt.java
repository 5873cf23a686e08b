/*
 * Answers process questions for a Context: whether this process runs under a given name, as listed
 * by the activity manager, and whether a uid lies in the isolated range.
 */
package app.koin;

import org.jetbrains.annotations.NotNull;

import android.app.ActivityManager;
import android.content.Context;

import core.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

/**
 * Extension functions on Context.
 */
@SourceDebugExtension("SMAP\nContextExt.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ContextExt.kt\ncom/lanrilor/app/ContextUtils\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,63:1\n1855#2:64\n1856#2:67\n13579#3,2:65\n*S KotlinDebug\n*F\n+ 1 ContextExt.kt\ncom/lanrilor/app/ContextUtils\n*L\n55#1:64\n55#1:67\n56#1:65,2\n*E\n")
public final class ContextExtKt {
    public static final boolean isSessionDataProcessRunning(@NotNull Context $this$isSessionDataProcessRunning) {
        Intrinsics.checkNotNullParameter($this$isSessionDataProcessRunning, "<this>");
        // The name comes from a string resource and is the only candidate passed on.
        return ContextExtKt.isAppProcessRunning($this$isSessionDataProcessRunning, $this$isSessionDataProcessRunning.getString(R.string.session_data_process));
    }

    // true if the current process is running under one of the given process names
    public static final boolean isAppProcessRunning(@NotNull Context $this$isAppProcessRunning, @NotNull String ... processNames) {
        int id2 = android.os.Process.myPid();
        // Without an ActivityManager, or without a process list, the method returns false.
        Object object = $this$isAppProcessRunning.getSystemService("activity");
        ActivityManager manager = object instanceof ActivityManager ? (ActivityManager) object : null;
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                for (String name : processNames) {
                    // Only this process's own pid counts, so another process with the same name
                    // gives false; an empty name list gives false too.
                    if (process.pid == id2 && Intrinsics.areEqual(process.processName, name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // uids whose per-user part falls in 99000..99999 belong to isolated processes
    public static final boolean isIsolatedUid(int $this$isIsolatedUid) {
        // Example: uid 1099005 leaves 99005 and gives true; 1010050 leaves 10050 and gives false;
        // a negative uid leaves a negative remainder and gives false.
        if (99000 <= ($this$isIsolatedUid %= 100000) && $this$isIsolatedUid < 100000) {
            return true;
        }
        return false;
    }
}
