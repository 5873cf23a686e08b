/*
 * Callback interface through which a single lifecycle event is delivered per call.
 */
package com.lanrilor.sdk.context.awsdkcontext.lifecycle;

import org.jetbrains.annotations.NotNull;

/**
 * Listener for lifecycle events.
 */
public interface LifecycleEventListener
{
    void onLifecycleEvent(@NotNull final DestroyPolicy.Event event);
}
