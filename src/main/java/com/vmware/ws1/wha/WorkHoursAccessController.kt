/*
 * Decides whether the app may be used right now under a work-hour access profile, then pushes the
 * result to a block UI and to a listener. Each checkPolicyCriteria call launches a main-thread
 * coroutine. That coroutine reads the profile from the repository, picks a clock-in or schedule
 * check, updates the display and then notifies the listener. The block UI calls back in to drop
 * the cached profile or to recheck with caching ignored.
 */
package com.vmware.ws1.wha

import com.vmware.ws1.wha.model.WorkHourAccessProfile
import com.vmware.ws1.wha.storage.CachePolicy
import com.vmware.ws1.wha.storage.ConfigStorage
import com.vmware.ws1.wha.ui.BlockUI
import com.vmware.ws1.wha.ui.UIProvider
import com.vmware.ws1.wha.worker.ApplicationAccessStatus
import com.vmware.ws1.wha.worker.ApplicationAccessStatusKt
import com.vmware.ws1.wha.worker.ApplicationAccessStatusMappersKt
import com.vmware.ws1.wha.worker.WorkHourPolicyType
import com.vmware.ws1.wha.worker.WorkHoursAccessPolicyCriteria
import com.vmware.ws1.wha.worker.WorkHoursAccessPolicyRepository
import com.vmware.ws1.wha.worker.WorkHoursAccessProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WorkHoursAccessController(
    private val workHoursAccessProvider: WorkHoursAccessProvider,
    private val uiProvider: UIProvider,
    private val applicationAccessStatusListener: ApplicationAccessStatusListener,
    configStorage: ConfigStorage
) {
    /**
     * A SupervisorJob stops one failed check from cancelling the scope, so later checks can still
     * launch.
     */
    private val job = SupervisorJob()
    private val controllerScope = CoroutineScope(Dispatchers.Main + job)
    private val dispatcher = Dispatchers.Default
    /**
     * Built on first use, which happens only when a SCHEDULE policy is evaluated.
     */
    private val scheduleEvaluator by lazy {
        WorkHoursAccessPolicyCriteria()
    }

    /**
     * Attached to whichever block UI is shown. A status refresh from that UI reruns the check with
     * CachePolicy.IGNORE.
     */
    private val blockUICallback = object : BlockUI.Callback {
        override fun refreshSettings() {
            this@WorkHoursAccessController.refreshSettings()
        }

        override fun refreshStatus() {
            checkPolicyCriteria(CachePolicy.IGNORE)
        }
    }

    private var workHoursAccessPolicyRepository: WorkHoursAccessPolicyRepository =
        WorkHoursAccessPolicyRepository(workHoursAccessProvider, configStorage, dispatcher)

    /**
     * The flag passed to the provider is true only for CachePolicy.IGNORE, which is what the UI's
     * refreshStatus callback uses.
     */
    private suspend fun checkClockInAccess(policy: CachePolicy): ApplicationAccessStatus {
        val clockInStatus = workHoursAccessProvider.fetchWorkerCurrentStatus(
            policy == CachePolicy.IGNORE
        )
        return ApplicationAccessStatusMappersKt.toApplicationAccessStatus(clockInStatus)
    }

    private fun checkScheduleAccess(profile: WorkHourAccessProfile?): ApplicationAccessStatus {
        // The !! cannot fail from checkPolicyCriteria, because the SCHEDULE branch runs only after
        // isEnabled(profile) is true, and that requires a non-null profile.
        val scheduleResult = scheduleEvaluator.checkWorkAccessProfile(profile!!)
        return ApplicationAccessStatusMappersKt.toApplicationAccessStatus(scheduleResult)
    }

    private fun updateWorkAccessDisplay(status: ApplicationAccessStatus) {
        //if custom block ui is available, then use it always.
        //default block ui is not shown, but still need to update status
        var blockUI: BlockUI? = uiProvider.getBlockUI()
        if (blockUI == null) {
            blockUI = AndroidWorkHoursAccessControllerKt.getDefaultBlockUI()
        } else {
            // When a custom UI exists, the default UI still receives NOT_RESTRICTED, so it does
            // not stay blocked alongside the custom one.
            AndroidWorkHoursAccessControllerKt.getDefaultBlockUI()?.applyStatus(ApplicationAccessStatusKt.getNOT_RESTRICTED_STATUS())
        }

        blockUI?.setCallback(blockUICallback)
        // With application blocking disallowed, the UI shows NOT_RESTRICTED, but the listener
        // still receives the real status.
        blockUI?.applyStatus(if (!uiProvider.allowApplicationBlock()) ApplicationAccessStatusKt.getNOT_RESTRICTED_STATUS() else status)
    }

    private fun isEnabled(profile: WorkHourAccessProfile?): Boolean {
        // A null profile or null configuration counts as disabled.
        return profile?.configuration?.isEnabled() == true
    }

    private fun notifyApplicationStatusListener(status: ApplicationAccessStatus) {
        applicationAccessStatusListener.completed(status)
    }

    fun checkPolicyCriteria(cachePolicy: CachePolicy = CachePolicy.ACTIVE) {
        controllerScope.launch {
            val profile = workHoursAccessPolicyRepository.getWorkHourAccessProfile()
            val isPartialBlockAllowed = workHoursAccessProvider.isPartialBlockAllowed()
            val status = when {
                // Partial-block mode always uses clock-in status, whatever the policy type. For
                // example, RESTRICTED with a disabled profile gives isPartialBlock = true. Only
                // RESTRICTED with an enabled profile gives false.
                isPartialBlockAllowed -> {
                    checkClockInAccess(cachePolicy).apply {
                        val isEnabled =
                            value == ApplicationAccessStatus.Status.RESTRICTED && isEnabled(
                                profile
                            )
                        isPartialBlock = isEnabled.not()
                    }
                }
                isEnabled(profile).not() -> ApplicationAccessStatusKt.getNOT_RESTRICTED_STATUS()
                else -> {
                    when (profile?.configuration?.policyType) {
                        WorkHourPolicyType.CLOCK_IN -> checkClockInAccess(cachePolicy)
                        WorkHourPolicyType.SCHEDULE -> checkScheduleAccess(profile)
                        else -> ApplicationAccessStatusKt.getNOT_RESTRICTED_STATUS()
                    }
                }
            }
            // The display is updated before the listener learns the outcome.
            updateWorkAccessDisplay(status)
            notifyApplicationStatusListener(status)
        }

    }

    fun refreshSettings() {
        // This only drops the cached profile; nothing is rechecked until checkPolicyCriteria is
        // called again.
        workHoursAccessPolicyRepository.invalidateCache()
    }
}
