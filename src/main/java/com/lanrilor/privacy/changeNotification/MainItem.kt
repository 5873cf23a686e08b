package com.lanrilor.privacy.changeNotification

import android.content.Context
import android.os.Parcelable
import app.privacy.changes.ChangeItem
import app.privacy.changes.PrivacyViewModel

/**
 * Main item is the primary change type that user can view details for.
 */

interface MainItem : Parcelable {
    /** Method to set the changed list */
    fun setSubItemList(changeItemList: List<ChangeItem>?)

    /** variable that contains the sub-list of changes to display */
    val subItemsList: List<ChangeItem>?

    fun makeViewModel(context: Context): PrivacyViewModel

    /** Identifier of this item */
    val identifierString: String
}
