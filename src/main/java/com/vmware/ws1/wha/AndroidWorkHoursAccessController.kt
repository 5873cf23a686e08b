/*
 * Wraps a WorkHoursAccessController built from the given provider, UI, listener and storage, and
 * forwards both public calls to it. Construction also writes an AndroidBlockUI for the given
 * context into the shared AndroidWorkHoursAccessControllerKt.blocker, so the most recently built
 * instance decides which blocker is used.
 */
package com.vmware.ws1.wha

import android.content.Context
import com.vmware.ws1.wha.storage.CachePolicy
import com.vmware.ws1.wha.storage.ConfigStorage
import com.vmware.ws1.wha.ui.AndroidBlockUI
import com.vmware.ws1.wha.ui.UIProvider
import com.vmware.ws1.wha.worker.WorkHoursAccessProvider

public class AndroidWorkHoursAccessController(
    context: Context,
    workHoursAccessProvider: WorkHoursAccessProvider,
    uiProvider: UIProvider,
    applicationAccessStatusListener: ApplicationAccessStatusListener,
    configStorage: ConfigStorage
) {

    private val controller: WorkHoursAccessController
    init {
        controller = WorkHoursAccessController(workHoursAccessProvider, uiProvider,
            applicationAccessStatusListener, configStorage)
        AndroidWorkHoursAccessControllerKt.blocker = AndroidBlockUI(context)
    }

    /**
     * With no argument the check runs with CachePolicy.ACTIVE.
     */
    public fun checkWorkHoursAccess(cachePolicy: CachePolicy = CachePolicy.ACTIVE) {
        controller.checkPolicyCriteria(cachePolicy)
    }

    public fun refreshWorkHourAccessProfile() {
        controller.refreshSettings()
    }
}
