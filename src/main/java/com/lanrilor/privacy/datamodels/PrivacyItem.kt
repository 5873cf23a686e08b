/*
 * Describes one privacy entry, decoded from capitalised JSON keys and passed between Android
 * components as a Parcelable. For display it turns its keys into localized text through
 * PrivacyMitaNoKeys, and falls back to the raw strings when a key is not one of that type's
 * constants. From that text it builds a PrivacyViewModel holding a title, a summary and an icon.
 * Through MainItem it exposes the collect sub-items as its editable list, and setSubItemList
 * replaces that list, its only mutable property.
 */
package com.lanrilor.privacy.datamodels

import android.content.Context
import android.os.Parcelable
import com.lanrilor.privacy.PrivacyMitaNoKeys
import com.lanrilor.privacy.changeNotification.MainItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import app.privacy.changes.ChangeItem
import app.privacy.changes.PrivacyViewModel

@Parcelize
@JsonClass(generateAdapter = true)
data class PrivacyItem(
    @Json(name = "ItemName")
    val identifier: String,
    @Json(name = "ItemImageLabel")
    val title: String,
    @Json(name = "ItemMainImageLabel")
    val subTitle: String,
    @Json(name = "SubItems")
    val subItems: List<PrivacySubItem> = emptyList(),
    @Json(name = "SubItemsVisible")
    val subItemsVisible: Boolean,
    @Json(name = "CollectSubItemsList")
    var collectSubItemsList: List<PrivacySubItem> = emptyList(),
    @Json(name = "CannotSeeSubItemsList")
    val cannotSeeSubItemsList: List<PrivacySubItem> = emptyList(),
    @Json(name = "ProtectActionSubItemsList")
    val protectActionSubItemsList: List<PrivacySubItem> = emptyList()
) : MainItem, Parcelable {

    /**
     * Builds the summary text displayed in the privacy section.
     */
    private fun buildSummary(context: Context): String {
        // Fallback is the sub title when it is not a known key
        return runCatching { StringBuilder(PrivacyMitaNoKeys.valueOf(subTitle).getDisplayText(context)) }
            .getOrDefault(StringBuilder(subTitle)).apply {
            // The summary grows only when subItemsVisible is true. Each collect sub-item adds a
            // blank line and then its text, so two items give: header, blank, text one, blank,
            // text two.
            if (subItemsVisible) {
                collectSubItemsList.forEachIndexed { _, item ->
                    appendLine()
                    appendLine()
                    // Fallback is the identifier when it is not a known key
                    append(
                        runCatching { PrivacyMitaNoKeys.valueOf(item.identifier).getDisplayText(context) }
                            .getOrDefault(item.identifier)
                    )
                }
            }
        }.toString()
    }

    /**
     * The title and icon both come from the identifier key. An unknown key makes valueOf throw,
     * and runCatching turns that into the raw identifier as the title and 0 as the icon.
     */
    override fun makeViewModel(context: Context): PrivacyViewModel {
        // Fallback is the identifier when it is not a known key
        val title: String = runCatching { PrivacyMitaNoKeys.valueOf(identifier).getDisplayText(context) }
            .getOrDefault(identifier)
        // The summary starts from subTitle, not from the title computed above.
        val subtitle: String = buildSummary(context)
        val icon: Int = runCatching { PrivacyMitaNoKeys.valueOf(identifier).getIconResId() }
            .getOrDefault(0)
        return PrivacyViewModel(title, subtitle, icon)
    }

    override val identifierString: String
        get() = identifier

    /**
     * This collect list is the one that MainItem callers read and replace. The cannot-see and
     * protect-action lists are not exposed here.
     */
    override val subItemsList: List<ChangeItem>?
        get() = collectSubItemsList

    override fun setSubItemList(list: List<ChangeItem>?) {
        // Each ChangeItem is rebuilt as a PrivacySubItem from its identifierString, title and
        // subTitle. A null list clears the sub-items to an empty list rather than null.
        collectSubItemsList = list?.map {
            PrivacySubItem(it.identifierString, it.title, it.subTitle)
        } ?: emptyList()
    }
}
