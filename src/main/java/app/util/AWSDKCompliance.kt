/*
 * Connects the app to the compliance processor. configureInactivityCompliance initializes it with
 * dependencies resolved from Koin. registerListener subscribes this object, so each batch of
 * results runs handleWipeActions. clearCompliance resets all results and cancels the inactivity
 * worker. A WIPE failure action takes priority over WIPE_APP_DATA, and both paths resolve an
 * UnenrollWipeHandler from Koin with positional parameters.
 */
package app.util

import app.util.Logger as LanriLorLogger

import android.content.Context
import com.lanrilor.core.compliance.ComplianceAction
import com.lanrilor.core.compliance.ComplianceStatus
import com.lanrilor.core.compliance.ComplianceTaskResult
import com.lanrilor.sdk.shareddevice.ClearReasonCode
import com.lanrilor.storage.PreferenceErrorListener
import compliance.ComplianceConfiguration
import compliance.ComplianceProcessor
import compliance.ComplianceResultListener
import compliance.ComplianceResults
import androidx.work.WorkManager
import androidx.annotation.VisibleForTesting
import login.chain.UnenrollWipeHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import sdk.config.SdkHost

object AWSDKCompliance: KoinComponent, ComplianceResultListener {

    /**
     * Positional arguments for UnenrollWipeHandler: null, then the reason code, then a flag; the
     * full-wipe path always passes NON_COMPLIANT and false.
     */
    object NonCompliantParams: () -> ParametersHolder {
        override fun invoke(): ParametersHolder {
            return parametersOf(null, ClearReasonCode.NON_COMPLIANT, false)
        }
    }

    /**
     * Invoked at each resolution, so the reason code reflects the results current at that moment;
     * the flag is true here, unlike NonCompliantParams.
     */
    object WipeAppDataParams: () -> ParametersHolder {
        override fun invoke(): ParametersHolder {
            return parametersOf(null, clearReasonCode, true)
        }
    }

    @JvmStatic
    fun clearCompliance() {
        LanriLorLogger.info("AWSDKCompliance", "Clearing compliance")
        ComplianceProcessor.clearAll()
        stopInactivityWorker()
    }

    @JvmStatic
    fun configureInactivityCompliance() {
        val context = get<Context>()
        // The cast requires the Koin-provided Context to be an SdkHost, or it throws
        // ClassCastException; a missing flag map, missing key or non-Boolean value all default to
        // enabled.
        val isFactor2Enabled =
            ((context as SdkHost).getFlags()?.getValue("enableInactiveCompliance") as? Boolean)
                ?: true

        ComplianceProcessor.initialize(
            context, ComplianceConfiguration.Builder()
                .withFeature("EnableInactivityComplianceFeature", isFactor2Enabled)
                .withDelegate(get())
                .withReporter(get())
                .build()
        )
    }


    @JvmStatic
    fun handleWipeActions(): Boolean {
        val results = ComplianceResults.instance
        // Checked in order, so when results hold both WIPE and WIPE_APP_DATA only the full wipe
        // runs; returns true once a wipe is started and false when neither action is present.
        return when {
            results.getResultsWithFailureAction(ComplianceAction.WIPE).isNotEmpty() -> {
                LanriLorLogger.info("AWSDKCompliance", "Device unenrolling because of WIPE action")
                get<UnenrollWipeHandler>(parameters = NonCompliantParams).wipe()
                return true
            }

            results.getResultsWithFailureAction(ComplianceAction.WIPE_APP_DATA).isNotEmpty() -> {
                LanriLorLogger.info("AWSDKCompliance", "Wiping App data because of WIPE APP action")
                get<UnenrollWipeHandler>(parameters = WipeAppDataParams).wipe()
                return true
            }

            else -> false
        }
    }

    @JvmStatic
    fun registerListener() {
        ComplianceProcessor.addListener(this)
    }

    @JvmStatic
    fun unregisterListener() {
        ComplianceProcessor.removeListener(this)
    }

    /**
     * Ignores the passed list and re-reads the shared ComplianceResults instance.
     */
    override fun onResults(taskResultList: List<ComplianceTaskResult>) {
        handleWipeActions()
    }

    @VisibleForTesting
    private fun stopInactivityWorker() {
        try {
            // WorkManager.getInstance throws IllegalStateException when WorkManager is not
            // initialized; that case is reported instead of propagated.
            WorkManager.getInstance(get<Context>()).cancelUniqueWork("InactiveComplianceWork")
        } catch (ex: IllegalStateException) {
            ReportAdapterUtil.reportErrors(
                get<Context>(),
                PreferenceErrorListener.PreferenceErrorCode.NOT_IN_APP_PROCESS,
                "Unable to cancel inactivity worker ${ex.message}"
            )
        }
    }

    /**
     * A getter, so it is recomputed on each read: APP_INACTIVITY when the inactivity policy failed
     * with WIPE_APP_DATA, otherwise NON_COMPLIANT.
     */
    private val clearReasonCode: ClearReasonCode get() =
                if (isAppInactive()) {
                    ClearReasonCode.APP_INACTIVITY
                } else {
                    ClearReasonCode.NON_COMPLIANT
                }

    /**
     * False when no result exists for the policy; the status and the failure action must both
     * match.
     */
    private fun isAppInactive() =
        ComplianceResults.instance
            .findResult("AndroidApplicationInactivityPolicy")?.run {
                status == ComplianceStatus.NON_COMPLIANT &&
                        ComplianceAction.WIPE_APP_DATA == failureAction
            } ?: false

}
