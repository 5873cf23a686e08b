/*
 * Parcelable record of the added and removed items for three privacy categories.
 */
package com.lanrilor.privacy.changeNotification

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChangeSet(
        val deviceManagementItems: Delta?,
        val appPermissionItems: Delta?,
        val dataCollectionItems: Delta?
) : Parcelable {
    /**
     * Either list may be null, which is distinct from being empty.
     */
    @Parcelize
    data class Delta(val added: List<MainItem>?, val removed: List<MainItem>?) : Parcelable
}
