/*
 * Checks whether a package is installed by asking the package manager for its info, and opens the
 * store listing for a package through a market URI.
 */
package apps

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Checks for an installed app and sends the user to its store page.
 */
object PackageHelper {

    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        // Flags 0 asks for no extra package details; only NameNotFoundException is taken to mean
        // the package is not installed.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun promptInstall(context: Context, packageName: String) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
