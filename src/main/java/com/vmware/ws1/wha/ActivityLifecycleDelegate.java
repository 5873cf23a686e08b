/*
 * Tracks the foreground activity through application activity lifecycle callbacks and reports each
 * resume and pause to a UIChangeCallback as OPEN or CLOSE. A resume stores a weak reference to the
 * activity and a pause clears it, and both happen before the callback runs. A
 * CompliancePolicyProvider, fetched from Koin when the object is built, gives isInForeground a
 * second way to report true. The foregroundActivity field is the only state that changes, and the
 * lifecycle callbacks, disable and the two readers all share it.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import compliance.CompliancePolicyProvider;

import java.lang.ref.WeakReference;

import app.koin.AppMarker;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;

/**
 * Only the resume and pause callbacks do anything; the other five lifecycle callbacks are empty.
 */
@AppMarker
@SourceDebugExtension("SMAP\nActivityLifecycleDelegate.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ActivityLifecycleDelegate.kt\ncom/vmware/ws1/wha/ActivityLifecycleDelegate\n+ 2 KoinComponent.kt\norg/koin/core/component/KoinComponentKt\n+ 3 Scope.kt\norg/koin/core/scope/Scope\n+ 4 Koin.kt\norg/koin/core/Koin\n*L\n1#1,70:1\n41#2,6:71\n47#2:78\n133#3:77\n107#4:79\n*S KotlinDebug\n*F\n+ 1 ActivityLifecycleDelegate.kt\ncom/vmware/ws1/wha/ActivityLifecycleDelegate\n*L\n24#1:71,6\n24#1:78\n24#1:77\n24#1:79\n*E\n")
/* compiled from: ActivityLifecycleDelegate.kt */
public class ActivityLifecycleDelegate implements Application.ActivityLifecycleCallbacks, KoinComponent {

    /**
     * Receives OPEN on each resume and CLOSE on each pause, together with the activity concerned.
     */
    @NotNull
    private final UIChangeCallback callback;

    /**
     * Resolved once in the constructor; isInForeground uses its isAccessAllowed result when no
     * activity is resumed.
     */
    @NotNull
    private final CompliancePolicyProvider applicationLifecycleDelegate;

    /**
     * Because the reference is weak, the activity can still be collected, and get() then returns
     * null; isInForeground checks only the reference, so it reports true until the next pause or
     * disable.
     */
    @Nullable
    private WeakReference<Activity> foregroundActivity;

    /* compiled from: ActivityLifecycleDelegate.kt */
    public interface UIChangeCallback {

        /* compiled from: ActivityLifecycleDelegate.kt */
        enum State {
            /**
             * Sent from onActivityResumed.
             */
            OPEN,
            /**
             * Sent from onActivityPaused.
             */
            CLOSE
        }

        /**
         * Runs after the foreground reference is updated, so foregroundActivity() called inside it
         * returns the activity on OPEN and null on CLOSE.
         */
        void onUIChange(@NotNull State state, @NotNull Activity activity);
    }

    /**
     * The lookup is eager, so Koin must already be started with a CompliancePolicyProvider
     * definition when this constructor runs; otherwise construction fails.
     */
    public ActivityLifecycleDelegate(@NotNull UIChangeCallback callback) {
        this.callback = callback;
        // Resolved from the component's own scope when it has one, otherwise from the root scope
        applicationLifecycleDelegate = (CompliancePolicyProvider) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CompliancePolicyProvider.class), null, null);
    }

    /**
     * Clears the reference without notifying the callback; the next resume sets it again.
     */
    public void disable() {
        foregroundActivity = null;
    }

    @Nullable
    public synchronized Activity foregroundActivity() {
        // Reads the field once into a local, so the null check and get() act on the same reference
        // even if a callback replaces it meanwhile.
        WeakReference<Activity> weakReference = foregroundActivity;
        return weakReference != null ? weakReference.get() : null;
    }

    @Override // component.KoinComponent
    @NotNull
    public Koin getKoin() {
        // Uses Koin's default implementation, which returns the globally started Koin instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public boolean isInForeground() {
        // With no resumed activity and isAccessAllowed false the result is false; either a held
        // reference or an allowed access alone gives true.
        return foregroundActivity != null || applicationLifecycleDelegate.isAccessAllowed();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(@NotNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(@NotNull Activity activity) {
        // Cleared before notifying, so the callback sees no foreground activity.
        foregroundActivity = null;
        this.callback.onUIChange(UIChangeCallback.State.CLOSE, activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(@NotNull Activity activity) {
        // Each resume replaces the previous reference, so only the most recently resumed activity
        // is tracked.
        foregroundActivity = new WeakReference<>(activity);
        this.callback.onUIChange(UIChangeCallback.State.OPEN, activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(@NotNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(@NotNull Activity activity) {
    }
}
