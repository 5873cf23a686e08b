/*
 * Holds one non-null string constant, TAG, set to ProfileRepository.
 */
package profile2;

import org.jetbrains.annotations.NotNull;

public final class ProfileRepositoryTags {
    @NotNull
    public static final String TAG = "ProfileRepository";
}
