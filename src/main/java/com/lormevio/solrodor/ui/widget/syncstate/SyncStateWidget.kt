/*
 * Text view that shows an object's sync status as a colored label. Assigning syncStatus sets the
 * text, the text color and the visibility together from the same value. The companion decides
 * visibility. Each when lists every status with no else branch, so a new status must be added to
 * all three before the code compiles.
 */
package com.lormevio.solrodor.ui.widget.syncstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.ui.AppResources
import androidx.core.content.ContextCompat
class SyncStateWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatTextView(context, attrs, defStyleAttr) {

    companion object VisibilityPolicy {
        /**
         * Visible while syncing in either direction, on a conflict or after a failed sync, and
         * hidden for the other four statuses.
         */
        fun isVisible(syncState: SyncStatus): Boolean {
            return when (syncState) {
                SyncStatus.SYNCING_TO_EXCHANGE,
                SyncStatus.SYNCING_FROM_EXCHANGE,
                SyncStatus.CONFLICT,
                SyncStatus.SYNC_TO_EXCHANGE_FAIL,
                SyncStatus.SYNC_FROM_EXCHANGE_FAIL -> true

                SyncStatus.SYNCED,
                SyncStatus.LOCK,
                SyncStatus.DELETED,
                SyncStatus.NON_SYNCED -> false
            }
        }
    }

    /**
     * The initializer does not run the custom setter, so until the first assignment the view keeps
     * the text, color and visibility that come from XML or from defaults.
     */
    var syncStatus: SyncStatus = SyncStatus.SYNCED
        set(value) {
            field = value

            text = context.getString(
                    when (value) {
                        SyncStatus.SYNCING_TO_EXCHANGE -> AppResources.string.sync_state_syncing_to_server
                        SyncStatus.SYNCING_FROM_EXCHANGE -> AppResources.string.sync_state_syncing_from_server
                        SyncStatus.CONFLICT -> AppResources.string.sync_state_editing_conflict
                        // Both failure directions share one message.
                        SyncStatus.SYNC_TO_EXCHANGE_FAIL, SyncStatus.SYNC_FROM_EXCHANGE_FAIL -> AppResources.string.sync_state_not_synced
                        SyncStatus.SYNCED, SyncStatus.LOCK, SyncStatus.DELETED, SyncStatus.NON_SYNCED -> AppResources.string.empty
                    }
            )

            setTextColor(ContextCompat.getColor(context,
                    when (value) {
                        SyncStatus.SYNCING_TO_EXCHANGE -> AppResources.color.notebookColorAccent
                        SyncStatus.SYNCING_FROM_EXCHANGE -> AppResources.color.notebookColorAccent
                        SyncStatus.CONFLICT -> AppResources.color.notebookActionNegative
                        SyncStatus.SYNC_TO_EXCHANGE_FAIL, SyncStatus.SYNC_FROM_EXCHANGE_FAIL -> AppResources.color.notebookActionNegative
                        SyncStatus.SYNCED, SyncStatus.LOCK, SyncStatus.DELETED, SyncStatus.NON_SYNCED -> android.R.color.transparent
                    }
            ))

            // Example: CONFLICT gets the conflict text, the negative color and VISIBLE, and SYNCED
            // gets the empty string, a transparent color and GONE.
            visibility = if (VisibilityPolicy.isVisible(value)) View.VISIBLE else View.GONE
        }
}
