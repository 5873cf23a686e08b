package app.auth.wrap;

public final class HwBackedTokenStorageNames {
    @a00.g_2
    public static final String HW_BACKED_STORAGE_NAME = "HWBackedTokenStorage";
}
