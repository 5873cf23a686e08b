/*
 * Moshi reads the "app_access" JSON key into the action and passes it to the
 * WorkHourAccessActionSet constructor.
 */
package com.vmware.ws1.wha.json

import com.squareup.moshi.Json
import com.vmware.ws1.wha.model.WorkHourAccessAction
import com.vmware.ws1.wha.model.WorkHourAccessActionSet

internal data class WorkHourAccessActionSetJson(
    @Json(name = "app_access") val appAccessJson: WorkHourAccessAction
) : WorkHourAccessActionSet(appAccessJson)
