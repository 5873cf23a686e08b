/*
 * Parcelable wrapper around a build type string; isBeta and isDebug compare it exactly, so case
 * matters.
 */
package com.lormevio.solrodor.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BuildType(private val type: String) : Parcelable {

  fun isBeta(): Boolean {
    return "beta" == type
  }

  fun isDebug(): Boolean {
    return "debug" == type
  }

}
