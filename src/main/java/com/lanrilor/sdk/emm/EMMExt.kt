/*
 * Decides whether the device is under enterprise mobility management, and reads the feature flag
 * for it. anchorAppState gets a Context from Koin and asks SDKManager for the anchor app's
 * enrollment state. Profile-owner, COPE profile-owner and device-owner states map to MANAGED, a
 * legacy enrollment defers to WorkProfileUtil's admin-app check, and any other state is UNMANAGED.
 * If the SDK throws LanriLorSDKException, the admin-app check alone decides.
 */
package com.lanrilor.sdk.emm

import android.app.Application
import android.content.Context
import androidx.annotation.WorkerThread
import app.util.Logger as LanriLorLogger
import app.workprofile.WorkProfileUtil
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.AnchorAppEnrollmentState
import com.lanrilor.sdk.SDKManager
import sdk.config.SdkHost
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

@WorkerThread
fun anchorAppState(): State {
        val context = (object : KoinComponent {
            val context: Context by inject()
        }).context

    try {
        val statusResult = SDKManager.init(context).anchorAppEnrollmentStatus
        LanriLorLogger.info("EMMStatus_AppEMMTask", "Anchor app Enrollment status $statusResult")
        val hasEmmManagementControl = when {
            listOf(AnchorAppEnrollmentState.PROFILE_OWNER, AnchorAppEnrollmentState.PROFILE_OWNER_COPE,
                AnchorAppEnrollmentState.DEVICE_OWNER).contains(statusResult) -> true
            statusResult == AnchorAppEnrollmentState.LEGACY_ENROLLED -> WorkProfileUtil.INSTANCE.hasValidAdminApps()
            else -> false
        }

        return if (hasEmmManagementControl){
            State.MANAGED
        } else{
            State.UNMANAGED
        }
    } catch (exception: LanriLorSDKException) {
        val hasAdminApp = WorkProfileUtil.INSTANCE.hasValidAdminApps()
        LanriLorLogger.warn("EMMStatus_AppEMMTask", "Anchor app found $hasAdminApp")
        return if (hasAdminApp) State.MANAGED else State.UNMANAGED
    }
}

fun isEmmFeatureEnabled(): Boolean {
    val appSettings = KoinJavaComponent.get<Application>(Application::class.java) as SdkHost
    // A null flags object or a value that is not a Boolean yields false.
    return (appSettings.flags?.getValue("AppEMMFeatureEnabled") as? Boolean) ?: false
}
