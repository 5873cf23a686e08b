/*
 * Holds the log tag shared by the secure messaging code.
 */
package securechannel;

import androidx.annotation.NonNull;

public final class SecureMessageConstants {

    @NonNull
    public static final String TAG = "AWSecureMsg";

}
