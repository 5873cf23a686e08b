package com.lormevio.solrodor.model.inline

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class JalraVoId(override val value: Long): LocalId, Parcelable {

    companion object {
        /**
         * A single shared instance with value 0; data equality matches any JalraVoId(0).
         */
        val new = JalraVoId(0)
    }

}
