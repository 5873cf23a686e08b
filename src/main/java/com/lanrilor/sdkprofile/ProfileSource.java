/*
 * Declares profile access in both blocking and coroutine forms, with plain list results and
 * ApiResponse-wrapped results; the component is optional in each.
 */
package com.lanrilor.sdkprofile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.ApiResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.Deferred;

public interface ProfileSource {

    /**
     * Declares InterruptedException, so callers must catch it or pass it on.
     */
    void clearAllProfiles() throws InterruptedException;

    /**
     * Suspends and then yields a Deferred, so the caller awaits twice: once for the Deferred
     * itself and once for its ApiResponse.
     */
    @Nullable
    Object fetchProfilesAsync(
            @NonNull Profile.Type profileType,
            @Nullable Profile.Component profileComponent,
            @NonNull Continuation<? super Deferred<? extends ApiResponse<List<Profile>>>> continuation
    );

    @NonNull
    List<Profile> getProfiles(
            @NonNull Profile.Type profileType,
            @Nullable Profile.Component profileComponent
    );

    @NonNull
    Deferred<List<Profile>> getProfilesAsync(
            @NonNull Profile.Type profileType,
            @Nullable Profile.Component profileComponent
    );

    @Nullable
    ApiResponse<List<Profile>> fetchProfiles(
            @NonNull Profile.Type profileType,
            @Nullable Profile.Component profileComponent
    );
}
