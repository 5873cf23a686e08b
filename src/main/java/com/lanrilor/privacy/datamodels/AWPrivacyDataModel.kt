package com.lanrilor.privacy.datamodels

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable
import com.lanrilor.privacy.AWPrivacyContent
import com.lanrilor.privacy.AWPrivacyCustomizations
import com.lanrilor.privacy.readBooleanCustom
import com.lanrilor.privacy.writeBooleanCustom
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With no generated adapter, Moshi reads this class reflectively, so keys absent from the JSON
 * keep the initializer defaults.
 */
@JsonClass(generateAdapter = false)
class AWPrivacyDataModel() : Parcelable{

    @Json(name = "mdmText")
    var mdmText = ""
    //url of mdm privacy policy
    @Json(name = "mdmUrl")
    var mdmUrl = ""
    @Json(name = "appdata")
    var appdata: ArrayList<AWPrivacyContent> = arrayListOf()
    @Json(name = "apppermissions")
    var apppermissions: ArrayList<AWPrivacyContent> = arrayListOf()
    //Customer's custom privacy policy text
    @Json(name = "custPrivacyText")
    var custPrivacyText = ""
    //Customer's custom privacy policy URL.
    @Json(name = "custPrivacyUrl")
    var custPrivacyUrl = ""

    // feature data collection
    @Json(name = "allowFeatureAnalytics")
    var allowFeatureAnalytics: Boolean = true

    // Path to the setting screen that will be launched in order to allow the user to make changes to settings.
    @Json(name = "appSettingsRootPath")
    var appSettingsRootPath = ""

    // AppName to display in privacy screen
    @Json(name = "appName")
    var appName = ""

    //The screen orientation to use while displaying the privacy screen. Can be any currently supported SCREEN_ORIENTATION_* value.
    @Json(name = "screenOrientation")
    var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    //to display cancel button, if  allowCancel = true
    @Json(name = "allowCancel")
    var allowCancel: Boolean = false

    //to hide Customer privacy text if hideCustomerPrivacyPolicy=true
    @Json(name = "hideCustomerPrivacyPolicy")
    var hideCustomerPrivacyPolicy : Boolean = false

    //to dismiss privacy screen while configuration changes ignoreConfigChanges=true.
    @Json(name = "ignoreConfigChanges")
    var ignoreConfigChanges : Boolean = false

    // to hide/show privacy screen ; previewPrivacy = true.
    @Json(name = "previewPrivacy")
    var previewPrivacy : Boolean = false

    @Json(name = "awPrivacyCustomizations")
    var awPrivacyCustomizations : AWPrivacyCustomizations? = null

    /**
     * Fields must be read in exactly the order writeToParcel writes them. That order differs from
     * declaration order, so add any new field at the same position in both.
     */
    constructor(parcel: Parcel) : this() {
        mdmText = parcel.readString() ?: ""
        mdmUrl = parcel.readString() ?: ""
        // readTypedList fills the lists already created by the initializers.
        parcel.readTypedList(appdata, AWPrivacyContent.CREATOR)
        parcel.readTypedList(apppermissions, AWPrivacyContent.CREATOR)
        custPrivacyText = parcel.readString() ?: ""
        custPrivacyUrl = parcel.readString() ?: ""
        // A null from readBooleanCustom falls back to the field's declared default, so analytics
        // stays allowed and the other flags stay off.
        allowFeatureAnalytics = parcel.readBooleanCustom() ?: true
        allowCancel = parcel.readBooleanCustom() ?: false
        hideCustomerPrivacyPolicy = parcel.readBooleanCustom() ?: false
        ignoreConfigChanges = parcel.readBooleanCustom() ?: false
        previewPrivacy = parcel.readBooleanCustom() ?: false
        appSettingsRootPath = parcel.readString() ?: ""
        appName = parcel.readString() ?: ""
        screenOrientation = parcel.readInt()
        // Null customizations round-trip as null. The class loader is taken from the CREATOR
        // object's class.
        awPrivacyCustomizations = parcel.readParcelable(AWPrivacyCustomizations.CREATOR.javaClass.classLoader)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mdmText)
        parcel.writeString(mdmUrl)
        parcel.writeTypedList(appdata)
        parcel.writeTypedList(apppermissions)
        parcel.writeString(custPrivacyText)
        parcel.writeString(custPrivacyUrl)
        parcel.writeBooleanCustom(allowFeatureAnalytics)
        parcel.writeBooleanCustom(allowCancel)
        parcel.writeBooleanCustom(hideCustomerPrivacyPolicy)
        parcel.writeBooleanCustom(ignoreConfigChanges)
        parcel.writeBooleanCustom(previewPrivacy)
        parcel.writeString(appSettingsRootPath)
        parcel.writeString(appName)
        parcel.writeInt(screenOrientation)
        parcel.writeParcelable(awPrivacyCustomizations, flags)
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this companion name
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<AWPrivacyDataModel> {
        override fun createFromParcel(parcel: Parcel) = AWPrivacyDataModel(parcel)
        override fun newArray(size: Int): Array<AWPrivacyDataModel?> = arrayOfNulls(size)
    }

}
