package profile2;

import a00.g_2;

/**
 * Holds only a tag constant. Final, so it cannot be subclassed.
 */
public final class ProfileRepositoryTags {
    @g_2
    public static final String TAG = "ProfileRepository";
}
