/*
 * Builds a trust verdict for one package name. getApplicationInformation starts from a record
 * marked non-VMware, with signature NONE and not installed, then fills in, in this order,
 * installation status, application type, signature validity and installer-source validity. Each
 * step obtains a PackageManager by a reflective call on the SDK context, and the helpers change
 * the shared ApplicationInformation in place. isApplicationTrusted reads the finished record, and
 * getApplicationName resolves the app's display label, falling back to a string resource.
 */
package app.util

import app.util.Logger as AppLogger

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import app.codec.CharKeyD
import app.codec.StringDecryptor
import app.codec.XorConstantsC
import app.support.R
import com.lanrilor.signaturevalidation.PackageSignatureCheckUtility
import com.lanrilor.util.ApplicationType
import com.lanrilor.util.SignatureValidity
import java.lang.reflect.InvocationTargetException
import sdk.config.CustomConfiguration
import sdk.prefs.SdkContextHolder
import trust.AWSet
import codec.CharKeyA
import codec.CharKeyB

object ApplicationInfoUtility {
    const val TAG = "ApplicationInfoUtility"
    /**
     * Recorded as the installer when getInstallerPackageName returns null, so an allowed or banned
     * list can name this value to match such packages.
     */
    const val ADB_INSTALLER_SOURCE = "adbInstaller"
    @JvmStatic
    fun getApplicationName(context: Context): String = try {
        // Reflective lookup through encrypted class and method names
        val method = Class.forName(StringDecryptor.decryptPair(
                "", (CharKeyB.key() xor 0x16e3ba46).toChar(),
                (CharKeyD.key() xor 0xfa18565e.toInt()).toChar())).getMethod(StringDecryptor.decryptPair(
                "", (CharKeyB.key() xor 0x16e3ba8b).toChar(),
                (CharKeyB.key() xor 0x16e3ba94).toChar()))
        // The reflective call wraps whatever the target throws in InvocationTargetException;
        // rethrowing the cause lets the NameNotFoundException catch below see it directly.
        val result = try {
            method.invoke(context)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val manager = result as PackageManager
        val info = manager.getApplicationInfo(context.applicationInfo.packageName,0)
        manager.getApplicationLabel(info) as String
    } catch (e: PackageManager.NameNotFoundException) {
        AppLogger.log(TAG,"Unable to find application name: $e")
        context.getString(R.string.awsdk_unknown_app)
    }

    @JvmStatic
    fun getApplicationInformation(@NonNull packageName: String): ApplicationInformation {
        // Each later step overwrites only its own field. installerSourceValid starts true through
        // the constructor default.
        val appInfo = ApplicationInformation(ApplicationType.NON_VMWARE_APP,
                                        SignatureValidity.NONE,
                                        false)
        val sdkContext = SdkContextHolder.context
        val context = sdkContext.context
        // An uninstalled result does not stop the later steps; isApplicationTrusted is what
        // rejects such a package.
        checkAppInstalled(packageName, appInfo, context)
        val method = Class.forName(StringDecryptor.decryptPair(
                "", (XorConstantsC.key() xor 0x3b45281e).toChar(),
                (XorConstantsC.key() xor 0x3b452822).toChar())).getMethod(StringDecryptor.decryptPair(
                "", (XorConstantsC.key() xor 0x3b452895).toChar(),
                (CharKeyD.key() xor 0xfa18565d.toInt()).toChar()))
        val result = try {
            method.invoke(context)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // The type is set before the signature and installer checks, but none of the steps reads
        // another's result.
        updateApplicationType(packageName, result as PackageManager, appInfo)
        updateSignatureValidity(packageName, appInfo, context)
        val installerMethod = Class.forName(StringDecryptor.decryptTriple(
                "", (CharKeyD.key() xor 0xfa18568d.toInt()).toChar(),
                (XorConstantsC.key() xor 0x3b45282c).toChar(),
                (CharKeyA.key() xor 0xbd6167f9.toInt()).toChar())).getMethod(StringDecryptor.decryptPair(
                "",
                (CharKeyA.key() xor 0xbd616738.toInt()).toChar(),
                (0xfa18565d.toInt() xor CharKeyD.key()).toChar()))
        val installerResult = try {
            installerMethod.invoke(context)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val sdkConfiguration = sdkContext.sdkConfiguration
        updateInstallerSource(packageName, installerResult as PackageManager, sdkConfiguration, appInfo)
        return appInfo
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun isApplicationTrusted(packageName: String): Boolean {
        val appInfo = getApplicationInformation(packageName)
        if (!appInfo.appInstalled) {
            throw PackageManager.NameNotFoundException(packageName);
        }
        // Order decides the verdict: a VALID signature wins over everything. With an INVALID
        // signature, a VMWARE_APP or NON_VMWARE_SDK_LISTED package gets false, while a
        // NON_VMWARE_APP gets installerSourceValid, which is true when no installer rule is
        // configured.
        if (appInfo.signatureValidity == SignatureValidity.VALID) {
            return true;
        }
        if (appInfo.applicationType == ApplicationType.NON_VMWARE_APP) {
            return appInfo.installerSourceValid
        }
        return false;
    }
    @JvmStatic
    @VisibleForTesting
    fun checkAppInstalled(packageName: String, appInfo: ApplicationInformation, context: Context) {
        try {
            val method = Class.forName(StringDecryptor.decryptTriple(
                    "",
                    (CharKeyA.key() xor 0xbd6167b9.toInt()).toChar(),
                    (CharKeyB.key() xor 0x16e3ba24).toChar(),
                    (CharKeyA.key() xor 0xbd6167fa.toInt()).toChar())).getMethod(StringDecryptor.decryptPair(
                    "",
                    (CharKeyA.key() xor 0xbd616718.toInt()).toChar(),
                    (CharKeyD.key() xor 0xfa18565e.toInt()).toChar()))
            val result = try {
                method.invoke(context)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            // This inner catch handles a package that is not found. The outer catch handles the
            // same exception when it comes from the reflective call as its unwrapped cause.
            try {
                (result as PackageManager).getPackageInfo(packageName,0)
                appInfo.appInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
                appInfo.appInstalled = false
            }
        } catch (e: PackageManager.NameNotFoundException) {
            appInfo.appInstalled = false
        }
    }
    @JvmStatic
    @VisibleForTesting
    fun updateApplicationType(packageName: String, packageManager: PackageManager, appInfo: ApplicationInformation) {
        val vmwareApps = AWSet.INSTANCE.cache
        // A package counts as VMware if any set among the cache values contains it. That test
        // comes before the implicit-trust check, and if neither matches, the type is left
        // unchanged.
        val isVmwareApp = vmwareApps.isNotEmpty() && vmwareApps.values.any { packages -> packages.contains(packageName) }
        if (isVmwareApp) {
            appInfo.applicationType = ApplicationType.VMWARE_APP;
        } else if (PackageSignatureCheckUtility.INSTANCE.isNonVMwareSDKImplicitTrustedApp(packageName, packageManager)) {
            appInfo.applicationType = ApplicationType.NON_VMWARE_SDK_LISTED;
        }
    }
    @JvmStatic
    @VisibleForTesting
    fun updateInstallerSource(
        packageName: String,
        packageManager: PackageManager,
        sdkConfiguration: CustomConfiguration,
        appInfo: ApplicationInformation
    ): ApplicationInformation {
        // A missing or empty setting disables the installer check and leaves installerSourceValid
        // at its current value.
        val sourceType: String = sdkConfiguration.getCustomSetting("installerSourceType", "")
        if (TextUtils.isEmpty(sourceType)) {
            return appInfo
        }
        try {
            var installer = packageManager.getInstallerPackageName(packageName)
            if (installer == null) {
                installer = ADB_INSTALLER_SOURCE
            }
            val sourceList = sdkConfiguration.getCustomSetting("installerSourceList", ArrayList<String?>())
            // A missing or empty list, or one holding a null or empty entry, also disables the
            // check. So does any source type other than AllowedList or BannedList.
            if (sourceList == null || sourceList.isEmpty() || sourceList.contains(null) || sourceList.contains("")) {
                return appInfo
            }
            // Example: with the list ["storeA"] and a null installer, the installer becomes
            // "adbInstaller"; AllowedList then gives false and BannedList gives true.
            if ("AllowedList" == sourceType) {
                appInfo.installerSourceValid = sourceList.contains(installer)
            } else if ("BannedList" == sourceType) {
                appInfo.installerSourceValid = !sourceList.contains(installer)
            }
        } catch (e: IllegalArgumentException) {
            AppLogger.log(TAG, "Package not installed $packageName")
            appInfo.installerSourceValid = false
        }
        return appInfo
    }

    @JvmStatic
    fun updateSignatureValidity(
        packageName: String,
        appInfo: ApplicationInformation,
        context: Context
    ) {
        val checker = SignatureChecker()
        val method = Class.forName(StringDecryptor.decryptTriple(
                "", (XorConstantsC.key() xor 0x3b45282e).toChar(),
                (CharKeyB.key() xor 0x16e3bac0).toChar(),
                (XorConstantsC.key() xor 0x3b452820).toChar())).getMethod(StringDecryptor.decryptPair(
                "", (CharKeyB.key() xor 0x16e3bae5).toChar(),
                (CharKeyB.key() xor 0x16e3ba96).toChar()))
        val result = try {
            method.invoke(context)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // NONE is always replaced here by VALID or INVALID, unless an exception escapes first.
        appInfo.signatureValidity = (if (checker.isSignatureValid(packageName, result as PackageManager, context)) SignatureValidity.VALID else SignatureValidity.INVALID)
    }
}
