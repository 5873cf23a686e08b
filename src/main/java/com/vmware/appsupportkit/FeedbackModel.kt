/*
 * Carries one feedback submission: its subject, base64 attachments, sender, app and platform
 * details, log id and the user's message. Gson serialises the plain fields, writes senderEmail
 * under the key "sender" and skips the @Transient logs and images lists. Parcelable support lets
 * the whole model, logs and images included, move between Android components, and each nested type
 * parcels its two strings in a fixed order. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, or values land in the wrong properties.
 */
package com.vmware.appsupportkit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FeedbackModel() : Parcelable {

    var subject: String = ""
    var base64files: ArrayList<Attachment> = ArrayList()
    @SerializedName("sender")
    var senderEmail: String = ""
    var appName: String = ""
    var appVersion: String = ""
    var logId: String = ""
    var platformVersion: String = ""
    var userMessage: String = ""

    @Transient
    var logs: ArrayList<LogFiles> = ArrayList()

    @Transient
    var images: ArrayList<Screenshots> = ArrayList()


    /**
     * One attached file as a content type plus its base64-encoded data; unlike logs and images,
     * these are serialised by Gson.
     */
    class Attachment() : Parcelable {
        var contenttype: String = ""
        var base64string: String = ""


        // Reads the two strings in the order writeToParcel writes them, and a null string becomes
        // empty.
        constructor(parcel: Parcel) : this() {
            contenttype = parcel.readString() ?: ""
            base64string = parcel.readString() ?: ""
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contenttype)
            parcel.writeString(base64string)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android
        // looks up when it rebuilds a Parcelable.
        companion object CREATOR : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                return Attachment(parcel)
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A log reference by id and path, carried through parcels only.
     */
    class LogFiles() : Parcelable {
        var logId: String = ""
        var logPath: String = ""

        constructor(parcel: Parcel) : this() {
            logId = parcel.readString() ?: ""
            logPath = parcel.readString() ?: ""
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(logId)
            parcel.writeString(logPath)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LogFiles> {
            override fun createFromParcel(parcel: Parcel): LogFiles {
                return LogFiles(parcel)
            }

            override fun newArray(size: Int): Array<LogFiles?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A screenshot reference by id and path, which like LogFiles travels through parcels only.
     */
    class Screenshots() : Parcelable {
        var screenShotId: String = ""
        var screenshotPath: String = ""

        constructor(parcel: Parcel) : this() {
            screenShotId = parcel.readString() ?: ""
            screenshotPath = parcel.readString() ?: ""
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(screenShotId)
            parcel.writeString(screenshotPath)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Screenshots> {
            override fun createFromParcel(parcel: Parcel): Screenshots {
                return Screenshots(parcel)
            }

            override fun newArray(size: Int): Array<Screenshots?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * readTypedList fills the empty lists created at initialisation, and any null string read back
     * becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        subject = parcel.readString() ?: ""
        parcel.readTypedList(base64files, FeedbackModel.Attachment.CREATOR)
        parcel.readTypedList(logs, FeedbackModel.LogFiles.CREATOR)
        parcel.readTypedList(images, FeedbackModel.Screenshots.CREATOR)
        senderEmail = parcel.readString() ?: ""
        // userMessage follows senderEmail here and in writeToParcel, even though it is declared
        // last.
        userMessage = parcel.readString() ?: ""
        appName = parcel.readString() ?: ""
        appVersion = parcel.readString() ?: ""
        logId = parcel.readString() ?: ""
        platformVersion = parcel.readString() ?: ""
    }

    /**
     * Any change to this order needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject)
        parcel.writeTypedList(base64files)
        parcel.writeTypedList(logs)
        parcel.writeTypedList(images)
        parcel.writeString(senderEmail)
        parcel.writeString(userMessage)
        parcel.writeString(appName)
        parcel.writeString(appVersion)
        parcel.writeString(logId)
        parcel.writeString(platformVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackModel> {
        override fun createFromParcel(parcel: Parcel): FeedbackModel {
            return FeedbackModel(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackModel?> {
            return arrayOfNulls(size)
        }
    }


}
