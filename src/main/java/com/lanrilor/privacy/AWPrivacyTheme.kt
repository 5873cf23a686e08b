package com.lanrilor.privacy

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * AWPrivacyTheme Data Model which contains Optional theme styles for any of the following item:
 *
 * @property navigationBarBackgroundColor (Optional) The navigation bar background color
 * @property navigationBarTitleColor (Optional) The navigation bar title color
 * @property buttonBackgroundColor (Optional) The consent button background color
 */
@Parcelize
@JsonClass(generateAdapter = false)
data class AWPrivacyTheme(
    @Json(name = "navigationBarBackgroundColor") var navigationBarBackgroundColor: Int? = null,
    @Json(name = "navigationBarTitleColor") var navigationBarTitleColor: Int? = null,
    @Json(name = "buttonBackgroundColor") var buttonBackgroundColor: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

}
