/*
 * Holds one text in HTML and plain forms, parcelable between Android components.
 */
package com.lormevio.solrodor.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Description(
  val html: String,
  val plain: String,
) : Parcelable
