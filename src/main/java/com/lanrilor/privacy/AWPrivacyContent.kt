/*
 * Represents one privacy item, such as a permission or a collected-data category, as a title, a
 * summary, a drawable id and a content-type code, parcelable and readable from JSON. As a MainItem
 * for change listings, identifierString supplies its key and it reports no sub-items.
 * makeViewModel builds a PrivacyViewModel from the title, summary and drawable id. The companion
 * doubles as the Parcelable CREATOR and offers two factories.
 */
package com.lanrilor.privacy

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.privacy.changes.ChangeItem
import app.privacy.changes.PrivacyViewModel
import com.lanrilor.privacy.changeNotification.MainItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.privacy.AppResources

@JsonClass(generateAdapter = false)
class AWPrivacyContent() : Parcelable, MainItem {

    @Json(name = "identifier")
    var identifier: String = ""

    @Json(name = "title")
    var title: String = ""

    @Json(name = "summary")
    var summary: String = ""

    @Json(name = "contentType")
    var contentType: Int = AWPrivacyConfig.OTHER

    /**
     * Stores a drawable resource id, set by setImageId or the factories and handed to
     * PrivacyViewModel. It is 0 by default.
     */
    @Json(name = "id")
    var id: Int = 0

    /**
     * Reads in writeToParcel's order: three strings, then id before contentType. A null string
     * becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        identifier = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        summary = parcel.readString() ?: ""
        id = parcel.readInt()
        contentType = parcel.readInt()
    }

    /**
     * Overwrites id with the drawable matching the type and leaves contentType unchanged. The when
     * is exhaustive, so a new PrivacyContentImageType value must be mapped here before this
     * compiles.
     */
    fun setImageId(type: PrivacyContentImageType) {
        id = when (type) {
            PrivacyContentImageType.CONTACTS -> AppResources.Drawables.privacy_ic_contacts
            PrivacyContentImageType.CALENDAR -> AppResources.Drawables.privacy_ic_calendar
            PrivacyContentImageType.CAMERA -> AppResources.Drawables.privacy_ic_camera
            PrivacyContentImageType.PHOTO_GALLERY -> AppResources.Drawables.privacy_ic_photo
            PrivacyContentImageType.LOCATION_SERVICES -> AppResources.Drawables.privacy_ic_location
            PrivacyContentImageType.NOTIFICATION -> AppResources.Drawables.privacy_ic_notification
            PrivacyContentImageType.DEVICE_HARDWARE -> AppResources.Drawables.privacy_ic_device
            PrivacyContentImageType.USER_INFORMATION -> AppResources.Drawables.privacy_ic_user
            PrivacyContentImageType.APP_INFORMATION -> AppResources.Drawables.privacy_ic_apps
            PrivacyContentImageType.DIAGNOSTICS -> AppResources.Drawables.privacy_ic_diagnostics
            PrivacyContentImageType.FINGERPRINT -> AppResources.Drawables.privacy_ic_fingerprint
            PrivacyContentImageType.PHONE -> AppResources.Drawables.privacy_ic_phone
            PrivacyContentImageType.NETWORK -> AppResources.Drawables.privacy_ic_network
            PrivacyContentImageType.STORAGE -> AppResources.Drawables.privacy_ic_storage
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeInt(id)
        parcel.writeInt(contentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses identifier unless it is empty, then falls back to title. For example, identifier ""
     * with title "Camera" gives "Camera".
     */
    override val identifierString: String
        get() = if (identifier.isEmpty()) title else identifier

    override val subItemsList: List<ChangeItem>?
        get() = null

    /**
     * The list is ignored, and subItemsList stays null whatever is passed.
     */
    override fun setSubItemList(list: List<ChangeItem>?) {
    }

    override fun makeViewModel(context: Context): PrivacyViewModel {
        return PrivacyViewModel(title, summary, id)
    }

    /**
     * Naming the companion CREATOR makes the companion itself the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<AWPrivacyContent> {
        /**
         * Copies the title into identifier as well, so changing title later still leaves
         * identifierString as the original title.
         */
        @JvmStatic
        fun makeInstance(title: String, summary: String, resId: Int, contentType: Int) =
            AWPrivacyContent().apply {
                identifier = title
                this.title = title
                this.summary = summary
                id = resId
                this.contentType = contentType
            }

        /**
         * Keeps identifier separate from title, so identifierString follows the given identifier
         * unless it is empty.
         */
        @JvmStatic
        fun makeInstance(
            identifier: String,
            title: String,
            summary: String,
            resId: Int,
            contentType: Int
        ) =
            AWPrivacyContent().apply {
                this.identifier = identifier
                this.title = title
                this.summary = summary
                id = resId
                this.contentType = contentType
            }

        override fun createFromParcel(parcel: Parcel): AWPrivacyContent {
            return AWPrivacyContent(parcel)
        }

        override fun newArray(size: Int): Array<AWPrivacyContent?> {
            return arrayOfNulls(size)
        }
    }
}
