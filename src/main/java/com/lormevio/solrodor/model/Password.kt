/*
 * A Parcelable password held as a CharArray, empty by default.
 */
package com.lormevio.solrodor.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Password(val passwordCharArray : CharArray = charArrayOf()) : Parcelable {
    /**
     * Builds a new String from the array on every read.
     */
    val passwordAsString
        get() = String(passwordCharArray)
}
