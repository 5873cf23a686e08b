package com.lanrilor.sdk.context.awsdkcontext.lifecycle;

import a00.g_2;

/**
 * Listener for lifecycle events.
 */
public interface LifecycleEventListener
{
    /**
     * Receives each DestroyPolicy event; the implementation decides the reaction.
     */
    void onLifecycleEvent(@g_2 final DestroyPolicy.Event event);
}
