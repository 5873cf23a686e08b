/*
 * Declares a suspend-style fetch of profiles by type and optional component, wrapped in an
 * ApiResponse, with a default-argument helper for the component.
 */
package com.lanrilor.sdkprofile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.ApiResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ProfileFetcher {

    @Nullable
    Object getProfiles(
            @NonNull Profile.Type profileType,
            @Nullable Profile.Component profileComponent,
            @NonNull Continuation<? super ApiResponse<List<Profile>>> continuation
    );

    final class DefaultImpls {
        /**
         * When bit 2 of mask is set, the component argument counts as omitted and null is passed;
         * mask 3 clears it too, since 3 & 2 is 2. A non-null marker throws.
         */
        public static Object getProfilesDefault(ProfileFetcher fetcher, Profile.Type profileType, Profile.Component component, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }

            if ((mask & 2) != 0) {
                component = null;
            }

            return fetcher.getProfiles(profileType, component, continuation);
        }
    }
}
