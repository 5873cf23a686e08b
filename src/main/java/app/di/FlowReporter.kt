/*
 * Reports each notebook flow to Crittercism as a user flow that begins and ends at once, and only
 * while the user allows analytics and crash reporting is enabled. onFlows checks
 * isReportingAllowed, then startFlow records the flow name in trackedFlows before endFlow checks
 * it and removes it, so the set is empty again after each call.
 */
package app.di

import com.crittercism.app.Crittercism
import com.lormevio.solrodor.NotebookFlows
import app.core.NotebookFlowsListener
import app.bitmap.SyncManager
import app.factory2.PrivacyHelper
import androidx.annotation.Keep
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class FlowReporter @Inject constructor(
        private val privacyHelper: PrivacyHelper,
        private val crashLogger: SyncManager
) : NotebookFlowsListener {

    @Keep
    var trackedFlows: HashSet<String> = HashSet()

    override fun onFlows(flow: NotebookFlows) {
        if (isReportingAllowed()) {
            startFlow(flow = flow.name)
            endFlow(flow = flow.name)
        }
    }

    @Keep
    private fun startFlow(flow: String) {
        trackedFlows.add(flow)
        Crittercism.beginUserflow(flow)
    }

    @Keep
    private fun endFlow(flow: String) {
        // endFlow ends only flows that startFlow recorded, so an unknown name is ignored.
        if (trackedFlows.contains(flow)) {
            Crittercism.endUserflow(flow)
            trackedFlows.remove(flow)
        }
    }

    @Keep
    private fun isReportingAllowed(): Boolean {
        return privacyHelper.isAnalyticsAllowedByUser() && crashLogger.isCrashReportingEnabled()
    }

    companion object {
        var currentFlow: NotebookFlows = NotebookFlows.UNKNOWN
    }
}
