/*
 * Defines a fixed set of keys and resolves each one to Android resources. PrivacyMitaNoKeys holds
 * 45 constants. getIconResId maps 16 of them to drawable IDs and returns 0 for the rest, while
 * getDisplayText maps every constant to the string resource with the same name through the given
 * Context. Both lookups are when-expressions over the enum, so they share no state and can be
 * called in any order. The icon lookup ends in an else branch but the text lookup names every
 * constant, so the two react differently when a key is added.
 */
package com.lanrilor.privacy

import android.content.Context
import resources.R

/**
 * Declaration order sets each constant's ordinal and the order values() returns, so inserting or
 * moving a constant changes both; the blank lines only group constants visually.
 */
enum class PrivacyMitaNoKeys{
    ResetPasswordPrivacyNotice,
    LockDevice,
    RemoteControlAccess,
    FileManagerAccess,
    FullWipe,
    UnEnrollDevicePrivacyNotice,
    SendNotificationsPrivacyNotice,
    PhotosPrivacyNotice,
    PersonalEmailPrivacyNotice,
    TextMessagesPrivacyNotice,
    PersonalApplicationDescription,

    /**
     * Of this group only TelecomPrivacyNotice has an icon; the other six get 0 from getIconResId.
     */
    DevicePhoneNumber,
    CarrierCountryCode,
    SMSUsage,
    CallUsage,
    CellularDataUsage,
    RoamingStatus,
    TelecomPrivacyNotice,

    /**
     * Only Location in this group has an icon; GPS, BluetoothData and UsbData get 0.
     */
    GPS,
    BluetoothData,
    UsbData,
    Location,

    SystemLogs,
    WorkAppsPrivacyNotice,
    UserDetailsPrivacyNotice,
    /**
     * From here to the last constant no key appears in getIconResId, so all 20 of these return 0
     * there and have only display text.
     */
    HowWeCanProtectYou,
    WhatWeCannotSee,
    WhatWeCollect,
    UserDetailsPrivacyNoticeMessageLabel,
    WorkAppsPrivacyNoticeMessageLabel,
    SystemLogDeviceMessageLabelAny,
    LocationIsCollected,
    TelecomPrivacyNoticeMessageLabel,
    PersonalAppsCollected,
    PersonalAppsNotCollected,
    TextMessagesPrivacyNoticeMessageLabel,
    PersonalEmailPrivacyNoticeMessageLabel,
    PhotosPrivacyNoticeMessageLabel,
    SendNotificationDescriptionPrivacyNotice,
    UnEnrollDevicePrivacyNoticeDescription,
    FullWipeMessageLabelAny,
    FileManagerAccessMessageLabelAny,
    RemoteControlAccessMessageLabelAny,
    ClearPasscodeLockDeviceMessageLabelAny,
    /**
     * Kotlin requires this semicolon to end the constant list because member functions follow.
     */
    WeCanRemotelyResetYourPasswordInEventItIsForgotten;

    // Keys without an icon map to 0.
    fun getIconResId(): Int {
        // Each branch tests exactly one constant, so branch order does not matter. A newly added
        // constant silently falls into else and gets 0 until a branch is written for it. 0 equals
        // Android's Resources.ID_NULL, so it never matches a generated drawable ID and can be
        // tested for before loading.
        return when (this) {
            ResetPasswordPrivacyNotice -> R.drawable.privacy_ic_undo
            LockDevice -> R.drawable.privacy_ic_device_lock
            RemoteControlAccess -> R.drawable.privacy_ic_remote
            FileManagerAccess -> R.drawable.privacy_ic_files
            FullWipe -> R.drawable.privacy_ic_wipe
            UnEnrollDevicePrivacyNotice -> R.drawable.privacy_ic_unenrolled
            SendNotificationsPrivacyNotice -> R.drawable.privacy_ic_notification
            PhotosPrivacyNotice -> R.drawable.privacy_ic_photo
            PersonalEmailPrivacyNotice -> R.drawable.privacy_ic_mail
            TextMessagesPrivacyNotice -> R.drawable.privacy_ic_message
            PersonalApplicationDescription -> R.drawable.privacy_ic_apps

            TelecomPrivacyNotice -> R.drawable.privacy_ic_telecom
            Location -> R.drawable.privacy_ic_location
            SystemLogs -> R.drawable.privacy_ic_notes
            // Reuses the drawable of PersonalApplicationDescription, so these two keys show the
            // same icon.
            WorkAppsPrivacyNotice -> R.drawable.privacy_ic_apps
            UserDetailsPrivacyNotice -> R.drawable.privacy_ic_contacts
            else -> 0
        }
    }

    /**
     * The when has no else, so it must name every constant, and adding a constant stops
     * compilation here until its string is mapped. Each call resolves through context.getString,
     * so the text follows that context's current locale.
     */
    fun getDisplayText(context: Context): String = when (this) {
        // Each constant reads the R.string entry spelled exactly like its own name; for example,
        // LockDevice reads R.string.LockDevice. Renaming a constant therefore means renaming the
        // resource or editing the branch.
        ResetPasswordPrivacyNotice              ->context.getString(R.string.ResetPasswordPrivacyNotice)
        LockDevice                              ->context.getString(R.string.LockDevice)
        RemoteControlAccess                     ->context.getString(R.string.RemoteControlAccess)
        FileManagerAccess                       ->context.getString(R.string.FileManagerAccess)
        FullWipe                                ->context.getString(R.string.FullWipe)
        UnEnrollDevicePrivacyNotice             ->context.getString(R.string.UnEnrollDevicePrivacyNotice)
        SendNotificationsPrivacyNotice          ->context.getString(R.string.SendNotificationsPrivacyNotice)
        PhotosPrivacyNotice                     ->context.getString(R.string.PhotosPrivacyNotice)
        PersonalEmailPrivacyNotice              ->context.getString(R.string.PersonalEmailPrivacyNotice)
        TextMessagesPrivacyNotice               ->context.getString(R.string.TextMessagesPrivacyNotice)
        PersonalApplicationDescription          ->context.getString(R.string.PersonalApplicationDescription)
        DevicePhoneNumber                       ->context.getString(R.string.DevicePhoneNumber)
        CarrierCountryCode                      ->context.getString(R.string.CarrierCountryCode)
        SMSUsage                                ->context.getString(R.string.SMSUsage)
        CallUsage                               ->context.getString(R.string.CallUsage)
        CellularDataUsage                       ->context.getString(R.string.CellularDataUsage)
        RoamingStatus                           ->context.getString(R.string.RoamingStatus)
        TelecomPrivacyNotice                    ->context.getString(R.string.TelecomPrivacyNotice)
        GPS                                     ->context.getString(R.string.GPS)
        BluetoothData                           ->context.getString(R.string.BluetoothData)
        UsbData                                 ->context.getString(R.string.UsbData)
        Location                                ->context.getString(R.string.Location)
        SystemLogs                              ->context.getString(R.string.SystemLogs)
        WorkAppsPrivacyNotice                   ->context.getString(R.string.WorkAppsPrivacyNotice)
        UserDetailsPrivacyNotice                ->context.getString(R.string.UserDetailsPrivacyNotice)
        HowWeCanProtectYou                      ->context.getString(R.string.HowWeCanProtectYou)
        WhatWeCannotSee                         ->context.getString(R.string.WhatWeCannotSee)
        WhatWeCollect                           ->context.getString(R.string.WhatWeCollect)
        UserDetailsPrivacyNoticeMessageLabel    ->context.getString(R.string.UserDetailsPrivacyNoticeMessageLabel)
        WorkAppsPrivacyNoticeMessageLabel       ->context.getString(R.string.WorkAppsPrivacyNoticeMessageLabel)
        SystemLogDeviceMessageLabelAny          ->context.getString(R.string.SystemLogDeviceMessageLabelAny)
        LocationIsCollected                     ->context.getString(R.string.LocationIsCollected)
        TelecomPrivacyNoticeMessageLabel        ->context.getString(R.string.TelecomPrivacyNoticeMessageLabel)
        PersonalAppsCollected                   ->context.getString(R.string.PersonalAppsCollected)
        PersonalAppsNotCollected                ->context.getString(R.string.PersonalAppsNotCollected)
        TextMessagesPrivacyNoticeMessageLabel   ->context.getString(R.string.TextMessagesPrivacyNoticeMessageLabel)
        PersonalEmailPrivacyNoticeMessageLabel  ->context.getString(R.string.PersonalEmailPrivacyNoticeMessageLabel)
        PhotosPrivacyNoticeMessageLabel         ->context.getString(R.string.PhotosPrivacyNoticeMessageLabel)
        SendNotificationDescriptionPrivacyNotice->context.getString(R.string.SendNotificationDescriptionPrivacyNotice)
        UnEnrollDevicePrivacyNoticeDescription  ->context.getString(R.string.UnEnrollDevicePrivacyNoticeDescription)
        FullWipeMessageLabelAny                 ->context.getString(R.string.FullWipeMessageLabelAny)
        FileManagerAccessMessageLabelAny        ->context.getString(R.string.FileManagerAccessMessageLabelAny)
        RemoteControlAccessMessageLabelAny      ->context.getString(R.string.RemoteControlAccessMessageLabelAny)
        ClearPasscodeLockDeviceMessageLabelAny  ->context.getString(R.string.ClearPasscodeLockDeviceMessageLabelAny)
        // No string is cached in the enum; every call repeats the resource lookup.
        WeCanRemotelyResetYourPasswordInEventItIsForgotten->context.getString(R.string.WeCanRemotelyResetYourPasswordInEventItIsForgotten)
    }
}
