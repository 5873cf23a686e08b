/*
 * Runs a task and then a callback on the same thread within one run call, so the callback sees the
 * task's effects. If the task throws, the callback is skipped and the exception propagates.
 */
package com.lanrilor.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * A wrapper running a task followed by a callback.
 */
public final class RunnableWithCallback implements Runnable {

    @NotNull
    public final Runnable task;
    @NotNull
    public final Function0<Void> callback;

    public RunnableWithCallback(@NotNull Runnable task, @NotNull Function0<Void> callback) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        task.run();
        callback.invoke();
    }
}
