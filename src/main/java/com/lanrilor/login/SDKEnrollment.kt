/*
 * Configures and starts an enrollment activity, but only when the running app passes a package
 * signature check. configure copies a LoginConfig into the shared SDKDataModel and builds the
 * launch Intent with an empty Bundle under BUNDLE_KEY. launch puts resultReceiver into that bundle
 * and starts the activity. Results return through onResult, where REQUEST_RESET drops the intent
 * and callback and REQUEST_ENROLL clears enrollment data. configure must run first, because
 * otherwise intent is null and launch does nothing.
 */
package com.lanrilor.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.signaturevalidation.PackageSignatureCheckUtility
import org.koin.java.KoinJavaComponent
import app.koin.AppMarker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.util.Logger

@AppMarker
open class SDKEnrollment :
    EnrollmentResultReceiver.ResultCallback, KoinComponent {
    @VisibleForTesting
    open val application: Application = get()
    @VisibleForTesting
    open val tag = "SDKEnrollment"
    /**
     * Holds the default config until configure replaces it, and launch takes its context from
     * here.
     */
    private var config = LoginConfig.Builder(application).build()
    @VisibleForTesting
    val resultReceiver: EnrollmentResultReceiver
    @VisibleForTesting
    open var intent: Intent? = null

    @get:VisibleForTesting
    open val dataModel: SDKDataModel
        get() = KoinJavaComponent.get(SDKDataModel::class.java)

    init {
        val looper = Looper.myLooper()
        // myLooper is null on threads without a looper, and the receiver then gets a null handler.
        val handler = if (looper != null) Handler(looper) else null
        resultReceiver = EnrollmentResultReceiver(handler)
    }

    /**
     * Method to apply config for enrollment.
     */
    open fun configure(sdkEnrollmentConfig: LoginConfig): SDKEnrollment {
        // When the check fails nothing changes, and this is still returned so calls can be
        // chained.
        if (isTrustedApp()) {
            config = sdkEnrollmentConfig
            val model = dataModel
            val splash = sdkEnrollmentConfig.splashIntent
            intent = Intent(splash)
            // This empty Bundle is the one attachReceiver later fills with the receiver.
            intent?.putExtra(BUNDLE_KEY, Bundle())
            model.launchIntent = sdkEnrollmentConfig.postSDKEnrollmentIntent
            model.enrollmentConfigServerUrl = sdkEnrollmentConfig.serverDetails
            model.enrollmentConfigGroupId = sdkEnrollmentConfig.groupId
            model.loginActivity = sdkEnrollmentConfig.startActivity
            // serverSource is changed only when server details are given, and otherwise keeps its
            // earlier value.
            if (sdkEnrollmentConfig.serverDetails != null) {
                model.serverSource = SDKDataModel.ServerSource.ENROLLMENT_CONFIG
            }
            Logger.debug(tag, "SDK Enrollment Config applied")
        } else {
            Logger.warn(tag, "SDK Enrollment Config API only allowed for Examplesoft Apps")
        }
        return this
    }

    @VisibleForTesting
    open fun isTrustedApp(): Boolean {
        val packageName = application.packageName
        val packageManager = application.packageManager
        return PackageSignatureCheckUtility.isLanriLorApp(packageName, packageManager)
    }

    /**
     * Clears enrollment data locally.
     */
    fun clearEnrollmentData() {
        val model = dataModel
        with(model) {
            launchIntent = null
            clearEnrollmentConfig()
            setServerUrl("")
            setGroupId("")
            clearAll()
            isSsoEnabled
            setAppSettingsFetched(false)
        }
        Logger.debug(tag, "SDKEnrollment cleared the enrollment data")
    }

    /**
     * Launches Intent to do app login
     */
    open fun launch() {
        // Runs before the check, so even a rejected launch detaches the callback of an earlier
        // launch.
        resultReceiver.clearCallback()
        if (isTrustedApp()) {
            intent?.let { intent ->
                attachReceiver(intent)
                val context = config.context
                if (context is Activity) {
                    Logger.debug(tag, "SDK Enrollment Activity launched in same task queue")
                    // A result is requested only from an Activity context, using REQUEST_ENROLL as
                    // the request code.
                    context.startActivityForResult(intent, REQUEST_ENROLL)
                } else {
                    Logger.debug(tag, "SDK Enrollment Activity launched in new task queue")
                    // Android requires this flag to start an activity from a context that is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    config.context.startActivity(intent)
                }
            }
        } else {
            Logger.warn(tag, "SDK Enrollment Config API only allowed for Examplesoft Apps")
        }
    }

    /**
     * Method to attach result receiver through attached bundle in intent.
     */
    @VisibleForTesting
    open fun attachReceiver(intent: Intent) {
        // If the bundle is missing, the receiver is not attached, but the callback is still set.
        intent.getBundleExtra(BUNDLE_KEY)?.putParcelable(RECEIVER_KEY, resultReceiver)
        resultReceiver.setCallback(this)
    }

    @VisibleForTesting
    final override fun onResult(code: Int, data: Bundle?) {
        when (code) {
            // Any other code is ignored.
            REQUEST_RESET -> resetState()
            REQUEST_ENROLL -> {
                clearEnrollmentData()
            }
        }
    }

    /**
     * Clears the state of the object.
     */
    @VisibleForTesting
    open fun resetState() {
        dataModel.launchIntent = null
        intent?.removeExtra(BUNDLE_KEY)
        resultReceiver.clearCallback()
        // With intent null, launch does nothing until configure runs again.
        intent = null
    }

    // Constants
    private companion object {
        const val BUNDLE_KEY = "SDKEnrollmentBundle"
        const val RECEIVER_KEY = "SDKEnrollmentReceiver"
        const val STATE_KEY = "SDKEnrollmentState"
        const val STATUS_KEY = "SDKEnrollmentStatus"
        const val CODE_KEY = "code"
        const val MESSAGE_KEY = "message"
        /**
         * Used both as the request code in startActivityForResult and as a result code in
         * onResult.
         */
        const val REQUEST_ENROLL = 1000
        const val REQUEST_RESET = 1001
    }
}
