/*
 * Holds one sub-entry of a privacy item, a required name and label plus an optional description,
 * readable from JSON through Moshi and passable in Android parcels.
 */
package com.lanrilor.privacy.datamodels

import android.os.Parcelable
import app.privacy.changes.ChangeItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PrivacySubItem(
    @Json(name = "SubItemName") val identifier: String,
    @Json(name = "Label") override val title: String,
    @Json(name = "Description") override val subTitle: String?) : ChangeItem, Parcelable {
    override val identifierString: String
        get() = identifier
}
