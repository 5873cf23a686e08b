/*
 * Holds the SDK's lifecycle state and running state, and passes changes on to three kinds of
 * listeners. Each listener set doubles as the lock for its data: the SDK-state set guards state,
 * the running-state set guards runningState, and the action set guards itself. An update notifies
 * only when the value actually changes. Every callback is posted to the main looper from a copy of
 * the set, so listeners run later on the UI thread and may register or unregister without
 * disturbing the loop.
 */
package com.lanrilor.sdk.context;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.lanrilor.sdk.context.state.SDKRunningState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class responsible for notifying state changes of class
 */
@Keep
public class SDKStateManager
{
    private SDKContext.State state = SDKContext.State.IDLE;

    private SDKRunningState runningState = SDKRunningState.NORMAL;

    private final Set<SDKRunningState.StateChangeListener> runningStateListeners = new HashSet<>(2);

    private final Set<ChangeObserver> actionListeners = new HashSet<>(4);

    private final Set<SDKContext.State.StateChangeListener> sdkStateListeners = new HashSet<>(1);

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * changed the state.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private void notifyListeners(final SDKContext.State newState)
    {
        Logger.debug("SDKState", String.format("State changing to %s notifying runningStateListeners", newState));
        // Iterating a copy keeps the loop valid if the set changes. The new state is captured in
        // each callback, so a later update cannot alter what an earlier post delivers.
        for (final SDKContext.State.StateChangeListener listener : new ArrayList<>(sdkStateListeners))
        {
            uiHandler.post(() -> listener.onStateChanged(newState));
        }
    }

    private void notifyListeners(final SDKRunningState oldState, final SDKRunningState newState)
    {
        Logger.debug("SDKState", String.format("RunningState, from %s to %s notifying runningStateListeners", oldState, newState));
        for (final SDKRunningState.StateChangeListener listener : new ArrayList<>(runningStateListeners))
        {
            uiHandler.post(() -> listener.onStateChanged(oldState, newState));
        }
    }

    public SDKRunningState getSdkRunningState()
    {
        synchronized (runningStateListeners)
        {
            return runningState;
        }
    }

    public void updateSdkRunningState(SDKRunningState stateUpdate)
    {
        synchronized (runningStateListeners)
        {
            // For example, setting NORMAL while already NORMAL posts nothing. Changing to a
            // different value posts one callback per registered listener, carrying both the old
            // and the new value.
            final SDKRunningState oldRunningState = runningState;
            runningState = stateUpdate;

            if (oldRunningState != stateUpdate)
            {
                notifyListeners(oldRunningState, stateUpdate);
            }
        }
    }

    public void updateSdkState(SDKContext.State stateUpdate)
    {
        synchronized (sdkStateListeners)
        {
            final SDKContext.State oldSdkState = state;
            state = stateUpdate;

            if (oldSdkState != stateUpdate)
            {
                notifyListeners(stateUpdate);
            }
        }
    }

    public void publishAction(@NonNull final SDKAction sdkAction)
    {
        publishAction(sdkAction, null);
    }

    public void publishAction(@NonNull final SDKAction sdkAction, @Nullable final Map<String, Object> data)
    {
        Logger.debug("SDKState", "publish sdk action");
        // The snapshot is taken under the lock, but posting happens outside it, so posting never
        // holds up registration. data may be null, which is what the one-argument overload passes.
        final List<ChangeObserver> actionListenerList;
        synchronized (actionListeners)
        {
            actionListenerList = new ArrayList<>(actionListeners);
        }

        for (final ChangeObserver observer : actionListenerList)
        {
            uiHandler.post(() -> observer.onSdkAction(sdkAction, data));
        }
    }

    public void registerListener(SDKContext.State.StateChangeListener listener)
    {
        synchronized (sdkStateListeners)
        {
            // Because this is a set, adding the same listener twice keeps one entry and yields one
            // callback per change.
            sdkStateListeners.add(listener);
        }
    }

    public void registerListener(SDKRunningState.StateChangeListener listener)
    {
        synchronized (runningStateListeners)
        {
            runningStateListeners.add(listener);
        }
    }

    public void registerListener(ChangeObserver listener)
    {
        synchronized (actionListeners)
        {
            actionListeners.add(listener);
        }
    }

    public synchronized void unRegisterListener(SDKContext.State.StateChangeListener listener)
    {
        synchronized (sdkStateListeners)
        {
            // Removing a listener after a change has been posted does not cancel that callback,
            // since the posted task already holds the listener.
            sdkStateListeners.remove(listener);
        }
    }

    public void unRegisterListener(SDKRunningState.StateChangeListener listener)
    {
        synchronized (runningStateListeners)
        {
            runningStateListeners.remove(listener);
        }
    }

    public void unRegisterListener(ChangeObserver listener)
    {
        synchronized (actionListeners)
        {
            actionListeners.remove(listener);
        }
    }
}
