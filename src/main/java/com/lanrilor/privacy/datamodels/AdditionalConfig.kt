/*
 * Carries an optional title, description and link, each mapped to a JSON key of the same name and
 * copyable through a Parcel.
 */
package com.lanrilor.privacy.datamodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class AdditionalConfig(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "link")
    val link: String?) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel wrote them, so a null written comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * This order must match the Parcel constructor, or the values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalConfig> {
        override fun createFromParcel(parcel: Parcel): AdditionalConfig {
            return AdditionalConfig(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalConfig?> {
            return arrayOfNulls(size)
        }
    }

}
