/*
 * Holds the text, links, item lists and display flags for a privacy screen, readable from JSON
 * through Moshi names and passed between components as a Parcelable. A Parcel carries no field
 * names, so the parcel constructor and writeToParcel must handle fields in exactly the same order,
 * with the flags encoded by writeBooleanCustom and decoded by readBooleanCustom. Each deprecated
 * setter forwards to one or more public properties. versionHash condenses the links and every item
 * summary into a SHA-256 hex string. The companion supplies content-type codes and a default list
 * of collected-data items.
 */
package com.lanrilor.privacy

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.lanrilor.privacy.datamodels.AWPrivacyDataModel
import com.lanrilor.privacy.datamodels.AdditionalConfig
import com.lanrilor.sdk.SdkApi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.security.MessageDigest
import java.util.Locale
import kotlin.DeprecationLevel
import app.privacy.AppResources

@JsonClass(generateAdapter = false)
@SdkApi(scope = 2)
class AWPrivacyConfig() : Parcelable {

    /**
     * Takes the device locale's language code when the object is built. It is not written to the
     * parcel, so a copy read back from a parcel holds the receiving side's default instead.
     */
    @Json(name = "locale")
    internal var locale = Locale.getDefault().language

    @Deprecated(message = "This api is deprecated and will be removed in future versions.")
    @Json(name = "awPrivacyDataModel")
    var awPrivacyDataModel: AWPrivacyDataModel = AWPrivacyDataModel()

    @Json(name = "dataSharingShow")
    var dataSharingShow: Boolean = true

    @Json(name = "enterprisePolicyShow")
    var enterprisePolicyShow: Boolean = true

    /**
     * Defaults to -1 and is copied through setScreenOrientation and the parcel unchanged, with no
     * range check here.
     */
    @Json(name = "preferredScreenOrientation")
    var preferredScreenOrientation: Int = -1

    /**
     * The parcel constructor asserts this is non-null when read back. That holds for parcels from
     * writeToParcel, because this property is never null there.
     */
    @Json(name = "additionalConfig")
    var additionalConfig: List<AdditionalConfig> = emptyList()

    @Json(name = "applicationName")
    var applicationName: String? = null

    @Json(name = "privacyRejectShow")
    var privacyRejectShow: Boolean = false

    @Json(name = "aboutPrivacyTitle")
    var aboutPrivacyTitle: String? = null

    @Json(name = "aboutPrivacyDescription")
    var aboutPrivacyDescription: String? = null

    @Json(name = "dataSharingTitle")
    var dataSharingTitle: String? = null

    @Json(name = "dataSharingDescription")
    var dataSharingDescription: String? = null

    @Json(name = "deviceManagementLink")
    var deviceManagementLink: String? = null

    @Json(name = "deviceManagementTitle")
    var deviceManagementTitle: String? = null

    @Json(name = "deviceManagementDescription")
    var deviceManagementDescription: String? = null

    @Json(name = "appPermissionTitle")
    var appPermissionTitle: String? = null

    @Json(name = "appPermissionDescription")
    var appPermissionDescription: String? = null

    /**
     * Null and empty differ here. writeTypedList writes null as a -1 count and
     * createTypedArrayList returns null for it, so null survives the parcel.
     */
    @Json(name = "appPermissionItems")
    var appPermissionItems: ArrayList<AWPrivacyContent>? = null

    @Json(name = "dataCollectionDescription")
    var dataCollectionDescription: String? = null

    @Json(name = "dataCollectionItems")
    var dataCollectionItems: ArrayList<AWPrivacyContent>? = null

    @Json(name = "dataCollectionTitle")
    var dataCollectionTitle: String? = null

    @Json(name = "dataSharingNavigation")
    var dataSharingNavigation: String? = null

    @Json(name = "enterprisePolicyLink")
    var enterprisePolicyLink: String? = null

    @Json(name = "enterprisePolicyTitle")
    var enterprisePolicyTitle: String? = null

    @Json(name = "enterprisePolicyDescription")
    var enterprisePolicyDescription: String? = null

    @Json(name = "ignoreConfigurationChanges")
    var ignoreConfigurationChanges: Boolean = false

    @Json(name = "theme")
    var theme: AWPrivacyTheme? = null

    constructor(parcel: Parcel) : this() {
        // Reads must follow writeToParcel field for field. One added, removed or moved field
        // shifts every later read. A null data model is replaced with a fresh AWPrivacyDataModel.
        awPrivacyDataModel = parcel.readParcelable(AWPrivacyDataModel::class.java.classLoader) ?: AWPrivacyDataModel()
        applicationName = parcel.readString()
        // readBooleanCustom yields null only when the stored int is neither 0 nor 1. Only in that
        // case does the default after ?: apply.
        privacyRejectShow = parcel.readBooleanCustom() ?: false
        aboutPrivacyTitle = parcel.readString()
        aboutPrivacyDescription = parcel.readString()
        dataSharingShow = parcel.readBooleanCustom() ?: true
        dataSharingTitle = parcel.readString()
        dataSharingDescription = parcel.readString()
        deviceManagementLink = parcel.readString()
        deviceManagementTitle = parcel.readString()
        deviceManagementDescription = parcel.readString()
        appPermissionTitle = parcel.readString()
        appPermissionDescription = parcel.readString()
        appPermissionItems = parcel.createTypedArrayList(AWPrivacyContent.CREATOR)
        dataCollectionDescription = parcel.readString()
        dataCollectionItems = parcel.createTypedArrayList(AWPrivacyContent.CREATOR)
        dataCollectionTitle = parcel.readString()
        dataSharingNavigation = parcel.readString()
        enterprisePolicyLink = parcel.readString()
        enterprisePolicyShow = parcel.readBooleanCustom() ?: false
        enterprisePolicyTitle = parcel.readString()
        enterprisePolicyDescription = parcel.readString()
        preferredScreenOrientation = parcel.readInt()
        ignoreConfigurationChanges = parcel.readBooleanCustom() ?: false
        theme = parcel.readParcelable(AWPrivacyTheme::class.java.classLoader)

        // additionalConfig is the last field in the parcel layout. The non-null assertion throws
        // if its stored count reads back as -1.
        additionalConfig = parcel.createTypedArrayList(AdditionalConfig.CREATOR)!!
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("enterprisePolicyShow"))
    fun hideCustomerPrivacyPolicy() {
        enterprisePolicyShow = false
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("privacyRejectShow"))
    fun setAllowCancel(enable: Boolean) {
        privacyRejectShow = enable
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("dataSharingShow"))
    fun setAllowFeatureAnalytics(allowFeatureAnalytics: Boolean) {
        dataSharingShow = allowFeatureAnalytics
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("enterprisePolicyDescription and enterprisePolicyLink"))
    fun setCustPrivacyInfo(custPrivacyText: String, custPrivacyUrl: String) {
        // Sets the description and link together. enterprisePolicyShow and enterprisePolicyTitle
        // are left as they were.
        enterprisePolicyDescription = custPrivacyText
        enterprisePolicyLink = custPrivacyUrl
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("dataCollectionItems"))
    fun setAppData(appdatainfo: ArrayList<AWPrivacyContent>) {
        dataCollectionItems = appdatainfo
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("applicationName"))
    fun setAppName(name: String) {
        applicationName = name
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("appPermissionItems"))
    fun setAppPermissions(permissionsinfo: ArrayList<AWPrivacyContent>) {
        appPermissionItems = permissionsinfo
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("dataSharingNavigation"))
    fun setAppSettingsRootPath(path: String) {
        dataSharingNavigation = path
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("ignoreConfigurationChanges"))
    fun setIgnoreConfigChanges(ignore: Boolean) {
        ignoreConfigurationChanges = ignore
    }

    @Deprecated(
        message = "This method is deprecated and will be removed in future versions.", ReplaceWith("deviceManagementLink,deviceManagementTitle  and deviceManagementDescription "),
        level = DeprecationLevel.WARNING
    )
    fun setMDMInfo(mdmText: String, mdmUrl: String) {
        // Changes only the description and link. deviceManagementTitle keeps its current value.
        deviceManagementDescription = mdmText
        deviceManagementLink = mdmUrl
    }

    @Deprecated(
        message = "This method is deprecated and will be removed in future versions.",
        ReplaceWith("aboutPrivacyDescription,dataCollectionDescription,appPermissionDescription,deviceManagementDescription,dataCollectionTitle,appPermissionTitle ,deviceManagementTitle,enterprisePolicyTitle,dataSharingTitle,dataSharingDescription")
    )
    fun setPrivacyCustomizations(awPrivacyCustomizations: AWPrivacyCustomizations) {
        // Overwrites ten titles and descriptions with the matching customization values.
        // aboutPrivacyTitle is not among them.
        aboutPrivacyDescription = awPrivacyCustomizations.privacySummary
        dataCollectionDescription = awPrivacyCustomizations.dataCollectedSummary
        appPermissionDescription = awPrivacyCustomizations.permissionsSummary
        deviceManagementDescription = awPrivacyCustomizations.mdmSummary
        dataCollectionTitle = awPrivacyCustomizations.dataCollectedTitle
        appPermissionTitle = awPrivacyCustomizations.permissionsTitle
        deviceManagementTitle = awPrivacyCustomizations.mdmTitle
        enterprisePolicyTitle = awPrivacyCustomizations.yourCompanyPrivacyPolicyTitle
        dataSharingTitle = awPrivacyCustomizations.dataSharingTextTitle
        dataSharingDescription = awPrivacyCustomizations.dataSharingTextSummary
    }

    @Deprecated(message = "This method is deprecated and will be removed in future versions.", ReplaceWith("preferredScreenOrientation"))
    fun setScreenOrientation(preferredScreenOrientation: Int) {
        this.preferredScreenOrientation = preferredScreenOrientation
    }

    // Fingerprint of the links and item summaries, used to detect content changes
    fun versionHash(): String {
        // Concatenates with no separators: the device management link, the enterprise policy link,
        // then each permission summary and each data-collection summary. A null link or list adds
        // nothing. For example, links "a" and "b" with one summary "C" give "abC", lowercased to
        // "abc" before hashing. Titles, flags and theme are not included, so changing them leaves
        // the hash the same.
        val builder = StringBuilder()

        builder.append(deviceManagementLink ?: "")
        builder.append(enterprisePolicyLink ?: "")

        appPermissionItems?.forEach {
            builder.append(it.summary)
        }

        dataCollectionItems?.forEach {
            builder.append(it.summary)
        }

        // Case is folded with the device's default locale, so summaries that differ only in letter
        // case give the same hash.
        val fingerPrintText = builder.toString().lowercase(Locale.getDefault())

        return hash256(fingerPrintText)
    }

    // Upper-case hex of the SHA-256 digest of the UTF-8 bytes
    private fun hash256(valueToHash: String): String {
        var sha256: MessageDigest? = null
        try {
            sha256 = MessageDigest.getInstance("SHA-256")
            // Kotlin's toByteArray encodes as UTF-8. A SHA-256 digest is always 32 bytes, so the
            // result is always 64 hex characters.
            val hashedValue: ByteArray = sha256.digest(valueToHash.toByteArray())

            val hexString = StringBuilder(hashedValue.size * 2)
            for (b in hashedValue) {
                // Each byte becomes its high nibble, then its low nibble. For example, 0x3A yields
                // "3" then "A". toInt sign-extends negative bytes, but masking with 0xF keeps each
                // index in 0..15, so 0xF0 (-16) yields "F" then "0".
                hexString.append("0123456789ABCDEF"[((b.toInt() shr 4) and 0xF)]).append("0123456789ABCDEF"[(b.toInt() and 0xF)])
            }

            return hexString.toString()
        } finally {
            sha256 = null
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 through writeBooleanCustom. Lists go through
        // writeTypedList, which writes a count and then each item's own writeToParcel. locale is
        // not written.
        parcel.writeParcelable(awPrivacyDataModel, flags)
        parcel.writeString(applicationName)
        parcel.writeBooleanCustom(privacyRejectShow)
        parcel.writeString(aboutPrivacyTitle)
        parcel.writeString(aboutPrivacyDescription)
        parcel.writeBooleanCustom(dataSharingShow)
        parcel.writeString(dataSharingTitle)
        parcel.writeString(dataSharingDescription)
        parcel.writeString(deviceManagementLink)
        parcel.writeString(deviceManagementTitle)
        parcel.writeString(deviceManagementDescription)
        parcel.writeString(appPermissionTitle)
        parcel.writeString(appPermissionDescription)
        parcel.writeTypedList(appPermissionItems)
        parcel.writeString(dataCollectionDescription)
        parcel.writeTypedList(dataCollectionItems)
        parcel.writeString(dataCollectionTitle)
        parcel.writeString(dataSharingNavigation)
        parcel.writeString(enterprisePolicyLink)
        parcel.writeBooleanCustom(enterprisePolicyShow)
        parcel.writeString(enterprisePolicyTitle)
        parcel.writeString(enterprisePolicyDescription)
        parcel.writeInt(preferredScreenOrientation)
        parcel.writeBooleanCustom(ignoreConfigurationChanges)
        parcel.writeParcelable(theme, flags)
        parcel.writeTypedList(additionalConfig)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AWPrivacyConfig> =
            object : Parcelable.Creator<AWPrivacyConfig> {
                override fun createFromParcel(parcel: Parcel): AWPrivacyConfig {
                    return AWPrivacyConfig(parcel)
                }

                override fun newArray(size: Int): Array<AWPrivacyConfig?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * These are content-type codes stored in AWPrivacyContent.contentType. OTHER (6) is that
         * class's default.
         */
        val APP_DATA_DEVICE_HARDWARE: Int = 0
        val APP_DATA_USER_INFORMATION: Int = 1
        val APP_DATA_NOTIFICATIONS: Int = 2
        val APP_DATA_APP_INFORMATION: Int = 3
        val APP_DATA_DIAGNOSTICS: Int = 4
        val APP_PERMISSIONS: Int = 5
        val OTHER: Int = 6

        /**
         * Builds a new list on each call, resolving text through the given context so it follows
         * that context's resources. The order is diagnostics, app information, user information,
         * then device hardware. The four-argument makeInstance is used, so each item's identifier
         * equals its localized title.
         */
        @JvmStatic
        fun dataCollectionDefaultItems(context: Context): ArrayList<AWPrivacyContent> {
            val list: ArrayList<AWPrivacyContent> = ArrayList()
            list.add(
                AWPrivacyContent.makeInstance(
                    context.getString(AppResources.Strings.gdpr_diagnostics),
                    context.getString(AppResources.Strings.gdpr_diagnostics_txt),
                    AppResources.Drawables.privacy_ic_diagnostics,
                    APP_DATA_DIAGNOSTICS
                )
            )
            list.add(
                AWPrivacyContent.makeInstance(
                    context.getString(AppResources.Strings.gdpr_app_information),
                    context.getString(AppResources.Strings.gdpr_app_information_txt),
                    AppResources.Drawables.privacy_ic_apps,
                    APP_DATA_APP_INFORMATION
                )
            )
            list.add(
                AWPrivacyContent.makeInstance(
                    context.getString(AppResources.Strings.gdpr_user_information),
                    context.getString(AppResources.Strings.gdpr_user_information_txt),
                    AppResources.Drawables.privacy_ic_user,
                    APP_DATA_USER_INFORMATION
                )
            )
            list.add(
                AWPrivacyContent.makeInstance(
                    context.getString(AppResources.Strings.gdpr_device_hardware),
                    context.getString(AppResources.Strings.gdpr_device_hardware_txt),
                    AppResources.Drawables.privacy_ic_device,
                    APP_DATA_DEVICE_HARDWARE
                )
            )

            return list
        }
    }
}

/**
 * Decodes 1 as true and 0 as false. Any other int, including the -1 that writeBooleanCustom uses
 * for null, decodes as null.
 */
internal fun Parcel.readBooleanCustom() = when (readInt()) {
    0 -> false
    1 -> true
    else -> null
}

/**
 * Encodes a nullable flag as one int, so null survives the parcel alongside true and false.
 */
internal fun Parcel.writeBooleanCustom(value: Boolean?) {
    when (value) {
        true -> writeInt(1)
        false -> writeInt(0)
        null -> writeInt(-1)
    }
}
