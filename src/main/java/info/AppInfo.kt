package info

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * Name, package and version of the running app, read once from the package manager.
 */
class AppInfo(context: Context) {
    val packageName: String = context.packageName

    val appName: String = context.applicationInfo.loadLabel(context.packageManager).toString()

    private val packageInfo = context.packageManager.getPackageInfo(packageName, 0)

    val versionName: String = packageInfo.versionName ?: ""

    val versionCode: String = PackageInfoCompat.getLongVersionCode(packageInfo).toString()
}
