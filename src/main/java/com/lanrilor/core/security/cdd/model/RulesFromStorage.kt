/*
 * Holds stored rules bytes, a signature string and an error code, with value equality that
 * compares the byte payload by content.
 */
package com.lanrilor.core.security.cdd.model

data class RulesFromStorage(val rulesPayload: ByteArray?, val signature: String?, val errorCode: Int) {

    // Compares the payload by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RulesFromStorage

        // Two null payloads count as equal, while one null and one non-null payload do not.
        if (rulesPayload != null) {
            if (other.rulesPayload == null) return false
            if (!rulesPayload.contentEquals(other.rulesPayload)) return false
        } else if (other.rulesPayload != null) return false
        if (signature != other.signature) return false
        return errorCode == other.errorCode
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, which keeps this consistent with equals so that equal instances
        // share a hash.
        var result = rulesPayload?.contentHashCode() ?: 0
        result = 31 * result + (signature?.hashCode() ?: 0)
        result = 31 * result + errorCode
        return result
    }
}
