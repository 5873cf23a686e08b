/*
 * Keeps OperationalData values current from the activity lifecycle, and only onActivityStarted
 * does any work. On each activity start it launches a block that runs OperationalDataInitializer's
 * steps in a fixed order. That block ends with a launch event once the additional info has been
 * written.
 */
package com.lanrilor.login

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util.Logger as LanriLorLogger
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import app.p2p.ChannelRegistry
import com.vmware.xsw.opdata.OperationalDataStartup

class ActivityLifecycleObserver(
        private val application: Application,
        private val model: SDKDataModel
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // This runs on every activity start, not once per process. The application must implement
        // ChannelRegistry or the cast throws. The device id is settled first, and
        // generateLaunchEvent runs only from initOpDataAdditionalInfo's callback, after that
        // background work finishes.
        OperationalDataStartup.launchInScope {
            val p2pContext = application as ChannelRegistry
            OperationalDataInitializer.generateDeviceIdIfNotExists(p2pContext, model, application.applicationContext)
            OperationalDataInitializer.setProductInfoForThirdParty(application)
            OperationalDataInitializer.setManagementMode(application)
            OperationalDataInitializer.ensureEnrollmentStatus()
            OperationalDataInitializer.initOpDataAdditionalInfo(application) {
                LanriLorLogger.debug("OperationalDataInitializer", "Log application launch event")
                OperationalDataStartup.generateLaunchEvent()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
