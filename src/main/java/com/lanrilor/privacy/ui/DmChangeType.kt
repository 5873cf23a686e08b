/*
 * Names the three kinds of change tabs and resolves their display strings from a Context.
 */
package com.lanrilor.privacy.ui

import android.content.Context
import androidx.annotation.StringRes
import app.privacy.R

enum class DmChangeType {
    DEVICE_MANAGEMENT,
    APP_PERMISSIONS,
    DATA_COLLECTION,
    ;

    /**
     * Both when expressions cover the enum exhaustively, so a new constant will not compile until
     * it is given labels.
     */
    fun getLabel(context: Context): String {
        @StringRes val labelRes = when (this) {
            DEVICE_MANAGEMENT -> R.string.ChangeNotificationTabDeviceManagement
            APP_PERMISSIONS -> R.string.ChangeNotificationTabPermissions
            DATA_COLLECTION -> R.string.ChangeNotificationTabDataCollection
        }

        return context.getString(labelRes)
    }

    /**
     * Returns the (present, absent) pair: Collected/NotCollected for device management, and
     * Added/Removed for the other two.
     */
    fun getCollectionStatusLabels(context: Context): Pair<String, String> {
        val labels = when (this) {
            DEVICE_MANAGEMENT -> {
                val collected = context.getString(R.string.Collected)
                val notCollected = context.getString(R.string.NotCollected)
                Pair(collected, notCollected)
            }

            APP_PERMISSIONS, DATA_COLLECTION -> {
                val collected = context.getString(R.string.Added)
                val notCollected = context.getString(R.string.Removed)
                Pair(collected, notCollected)
            }
        }

        return labels
    }
}
