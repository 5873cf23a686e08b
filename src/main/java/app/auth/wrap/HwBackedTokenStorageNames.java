/*
 * Defines one string constant naming a token storage.
 */
package app.auth.wrap;

public final class HwBackedTokenStorageNames {
    @org.jetbrains.annotations.NotNull
    public static final String HW_BACKED_STORAGE_NAME = "HWBackedTokenStorage";
}
