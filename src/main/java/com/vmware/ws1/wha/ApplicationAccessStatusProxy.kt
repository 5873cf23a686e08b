/*
 * Fans each access-status result out to every registered listener on the main thread. completed
 * logs, then launches a coroutine on the main dispatcher and loops over a copy of the list, so
 * registering or unregistering during delivery leaves the running loop unchanged. Thanks to
 * SupervisorJob, one failed launch does not cancel later ones.
 */
package com.vmware.ws1.wha

import com.vmware.ws1.wha.worker.ApplicationAccessStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util.Logger

public object ApplicationAccessStatusProxy : ApplicationAccessStatusListener {
    private val listeners : MutableList<ApplicationAccessStatusListener> = mutableListOf()
    private val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun completed(status: ApplicationAccessStatus, t: Throwable?) {
        Logger.log("ApplicationAccessStatusProxy", "Application Access Status Completed")
        mainScope.launch {
            for (listener in listeners.toList()) {
                listener.completed(status, t)
            }
        }
    }

    public fun registerListener(listener: ApplicationAccessStatusListener) {
        this.listeners.add(listener)
    }

    public fun unregisterListener(listener: ApplicationAccessStatusListener)  {
        this.listeners.remove(listener)
    }
}
