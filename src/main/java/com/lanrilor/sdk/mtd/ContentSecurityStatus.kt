/*
 * Lists content-security outcomes as a Parcelable enum. Each constant is written as its name
 * string and read back with valueOf, so the writer and reader must share the same constant names.
 */
package com.lanrilor.sdk.mtd

import android.os.Parcel
import android.os.Parcelable

enum class ContentSecurityStatus: Parcelable {
    OK,
    NOT_ENTITLED,
    NOT_CONFIGURED_FOR_SECURE_DNS,
    SETUP_NOT_COMPLETE,
    UNEXPECTED_ERROR;
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ContentSecurityStatus> {
        override fun createFromParcel(parcel: Parcel): ContentSecurityStatus {
            // A null string fails at the non-null assertion, and an unknown name makes valueOf
            // throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentSecurityStatus?> {
            return arrayOfNulls(size)
        }
    }
}
