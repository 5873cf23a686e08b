/*
 * Enumerates app support states, readable by Gson from their JSON names or looked up from an
 * integer position.
 */
package com.lanrilor.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class AppStatus {

    @SerializedName("Unknown")
    Unknown,

    @SerializedName("AppSupported")
    AppSupported,

    @SerializedName("AppNotSupported")
    AppNotSupported,;

    @Keep
    companion object {
        fun getStatus(value: Int): AppStatus {
            return try {
                // Indexes by declaration order, so 1 gives AppSupported, while 3 or -1 throws and
                // yields Unknown.
                AppStatus.values()[value]
            } catch (e: Exception) {
                Unknown
            }
        }
    }
}
