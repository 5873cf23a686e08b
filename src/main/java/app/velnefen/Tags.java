/*
 * Holds one public string constant, Tags.TAG, for other code to share.
 */
package app.velnefen;

import org.jetbrains.annotations.NotNull;

public final class Tags {
    @NotNull public static final String TAG = "ADPublicKeyManager";
}
