/*
 * Holds ten text strings, titles and summaries, that customize a privacy screen. Each string maps
 * to the JSON key of the same name and defaults to empty. Parcel support writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. Adding a field or
 * changing the order means changing both places together. CREATOR builds instances through the
 * Parcel constructor.
 */
package com.lanrilor.privacy

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class AWPrivacyCustomizations() : Parcelable {


    @Json(name = "privacySummary")
    var privacySummary: String = ""

    @Json(name = "dataCollectedSummary")
    var dataCollectedSummary: String = ""

    @Json(name = "permissionsSummary")
    var permissionsSummary: String = ""

    @Json(name = "mdmSummary")
    var mdmSummary: String = ""

    @Json(name = "dataCollectedTitle")
    var dataCollectedTitle: String = ""

    @Json(name = "permissionsTitle")
    var permissionsTitle: String = ""

    @Json(name = "mdmTitle")
    var mdmTitle: String = ""


    @Json(name = "yourCompanyPrivacyPolicyTitle")
    var yourCompanyPrivacyPolicyTitle: String = ""

    @Json(name = "dataSharingTextTitle")
    var dataSharingTextTitle: String = ""

    @Json(name = "dataSharingTextSummary")
    var dataSharingTextSummary: String = ""

    /**
     * Parcelable
     */

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, or every value after a mismatch lands in the wrong property.
        parcel.writeString(privacySummary)
        parcel.writeString(dataCollectedSummary)
        parcel.writeString(permissionsSummary)
        parcel.writeString(mdmSummary)
        parcel.writeString(dataCollectedTitle)
        parcel.writeString(permissionsTitle)
        parcel.writeString(mdmTitle)
        parcel.writeString(yourCompanyPrivacyPolicyTitle)
        parcel.writeString(dataSharingTextTitle)
        parcel.writeString(dataSharingTextSummary)
    }

    override fun describeContents(): Int = 0

    /**
     * Parcelable
     */
    constructor(parcel: Parcel) : this() {
        // A null read, such as from a parcel that ran short, becomes an empty string, so every
        // property stays non-null.
        privacySummary = parcel.readString() ?: ""
        dataCollectedSummary = parcel.readString() ?: ""
        permissionsSummary = parcel.readString() ?: ""
        mdmSummary = parcel.readString() ?: ""
        dataCollectedTitle = parcel.readString() ?: ""
        permissionsTitle = parcel.readString() ?: ""
        mdmTitle = parcel.readString() ?: ""
        yourCompanyPrivacyPolicyTitle = parcel.readString() ?: ""
        dataSharingTextTitle = parcel.readString() ?: ""
        dataSharingTextSummary = parcel.readString() ?: ""
    }

    /**
     * Android looks up this companion by the name CREATOR when it recreates instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AWPrivacyCustomizations> {
        override fun createFromParcel(parcel: Parcel): AWPrivacyCustomizations {
            return AWPrivacyCustomizations(parcel)
        }

        override fun newArray(size: Int): Array<AWPrivacyCustomizations?> {
            // The platform fills the array later, so every slot starts as null.
            return arrayOfNulls(size)
        }
    }
}
