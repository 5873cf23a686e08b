package com.vmware.ws1.lorvemex.uem

import com.vmware.ws1.lorvemex.model.DeviceType

/**
 * Device enrollment details; the HMAC is read on demand
 */
data class EnrollmentInfo(val serverURL: String, val groupID: String, val uuid: String,
                          val deviceType: DeviceType, val packageName: String,
                          val hmac: () -> ByteArray?) {
    /**
     * Invokes the hmac lambda on every read, so the value reflects the source at read time and may
     * be null.
     */
    val HMAC: ByteArray?
        get() = hmac()
}
