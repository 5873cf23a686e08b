package device.info

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Device and platform attributes of the running device.
 */
class DeviceInfo(context: Context) {
    /** The name the user gave the device, else its model. */
    val deviceName: String = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME) ?: Build.MODEL

    val manufacturer: String = Build.MANUFACTURER

    val model: String = Build.MODEL

    val buildNumber: String = Build.DISPLAY

    val fingerprint: String = Build.FINGERPRINT

    val osVersion: String = Build.VERSION.RELEASE

    val platformName: String = "Android"
}
