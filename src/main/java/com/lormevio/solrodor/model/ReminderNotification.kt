/*
 * Carries a task's id and name; @Parcelize generates its Parcelable code.
 */
package com.lormevio.solrodor.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReminderNotification(val taskId: Long, val taskName: String) : Parcelable
