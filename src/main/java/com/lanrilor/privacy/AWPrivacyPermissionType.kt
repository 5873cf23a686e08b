package com.lanrilor.privacy

/**
 * Enumeration of different permissions which requires user's consent
 * @property PERMISSION_PHONE Phone permission under privacy screen
 * @property PERMISSION_CONTACTS Contact permission under privacy screen
 * @property PERMISSION_CALENDAR Calendar permission under privacy screen
 * @property PERMISSION_CAMERA Camera permission under privacy screen
 * @property PERMISSION_PHOTO_GALLERY Photo permission under privacy screen
 * @property PERMISSION_LOCATION_SERVICES  Location permission under privacy screen
 * @property PERMISSION_NOTIFICATION Notification permission under privacy screen
 */
enum class AWPrivacyPermissionType {

    /**
     * Each name without the PERMISSION_ prefix also appears in PrivacyContentImageType, so a new
     * constant here usually needs a matching one there.
     */
    PERMISSION_PHONE,
    PERMISSION_CONTACTS,
    PERMISSION_CALENDAR,
    PERMISSION_CAMERA,
    PERMISSION_PHOTO_GALLERY,
    PERMISSION_LOCATION_SERVICES,
    PERMISSION_NOTIFICATION,
    PERMISSION_NETWORK,
    PERMISSION_STORAGE,
    PERMISSION_FINGERPRINT;
}
