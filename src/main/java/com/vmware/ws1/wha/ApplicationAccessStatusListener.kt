/*
 * Callback for an access status, with an optional throwable that defaults to null.
 */
package com.vmware.ws1.wha

import com.vmware.ws1.wha.worker.ApplicationAccessStatus

public interface ApplicationAccessStatusListener {
    public fun completed(status: ApplicationAccessStatus, t: Throwable? = null)
}
