/*
 * Declares profile storage operations as Kotlin suspend functions seen from Java. Each takes a
 * Continuation and returns either its result or the coroutine suspension marker, which is why the
 * return type is Object. Queries and deletes select by type and an optional component.
 * DefaultImpls holds the helpers Kotlin calls when a caller leaves out the component argument.
 */
package com.lanrilor.sdkprofile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.koin.AppMarker;

import java.util.List;

import kotlin.coroutines.Continuation;

@AppMarker
public interface ProfileDao {
    @Nullable
    Object getProfiles(
            @NonNull Profile.Type profileType,
            @Nullable Profile.Component profileComponent,
            @NonNull Continuation<? super List<Profile>> continuation
    );

    @Nullable
    Object delete(
            @NonNull Profile.Type profileType,
            @Nullable Profile.Component profileComponent,
            @NonNull Continuation<? super Integer> continuation
    );

    @Nullable
    Object countProfiles(@NonNull Continuation<? super Integer> continuation);

    @Nullable
    Object insert(@NonNull Profile profile, @NonNull Continuation<? super Long> continuation);

    @Nullable
    Object insertAll(@NonNull List<Profile> profiles, @NonNull Continuation<? super List<Long>> continuation);

    @Nullable
    Object updateProfile(@NonNull Profile profile, @NonNull Continuation<? super Integer> continuation);

    final class DefaultImpls {
        /**
         * mask is the bit set of omitted parameters, and bit value 2 marks the second one,
         * component. For example, mask 2 replaces any passed component with null, while mask 0
         * passes it through. A non-null marker means a super call and always throws.
         */
        public static Object getProfilesDefault(ProfileDao dao, Profile.Type profileType, Profile.Component component, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }

            if ((mask & 2) != 0) {
                component = null;
            }

            return dao.getProfiles(profileType, component, continuation);
        }

        /**
         * Uses the same default handling as getProfilesDefault, applied to delete.
         */
        public static Object deleteDefault(ProfileDao dao, Profile.Type profileType, Profile.Component component, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: delete");
            }
            if ((mask & 2) != 0) {
                component = null;
            }

            return dao.delete(profileType, component, continuation);
        }
    }
}
