/*
 * Holds one compliance task's outcome. Equality and hashing use only complianceTaskName, so
 * results for the same task with different status or payload compare equal and collapse to one set
 * entry.
 */
package com.lanrilor.core.compliance

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ComplianceTaskResult(
    val status: ComplianceStatus,
    val uiString: String?,
    val complianceTaskName: String,
    val failureAction: ComplianceAction?,
    val payload: Any? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComplianceTaskResult) return false

        if (complianceTaskName != other.complianceTaskName) return false
        return true
    }

    override fun hashCode(): Int {
        return complianceTaskName.hashCode()
    }
}
