package com.lanrilor.privacy

/**
 * This enumeration is used to get all Image resources type for privacy content items
 *
 * @property CONTACTS The contact permission under privacy screen
 * @property CALENDAR The calendar permission under privacy screen
 * @property CAMERA The camera permission under privacy screen
 * @property PHOTO_GALLERY The photo permission under privacy screen
 * @property LOCATION_SERVICES The location permission under privacy screen
 * @property NOTIFICATION The notification permission under privacy screen
 * @property DEVICE_HARDWARE The device hardware information
 * @property USER_INFORMATION The user information
 * @property APP_INFORMATION  The app information
 * @property DIAGNOSTICS The diagnostics information
 */
enum class PrivacyContentImageType {

    /**
     * The first six constants match AWPrivacyPermissionType names without the PERMISSION_ prefix.
     */
    CONTACTS,
    CALENDAR,
    CAMERA,
    PHOTO_GALLERY,
    LOCATION_SERVICES,
    NOTIFICATION,
    /**
     * DEVICE_HARDWARE through DIAGNOSTICS have no permission counterpart; they stand for collected
     * information.
     */
    DEVICE_HARDWARE,
    USER_INFORMATION,
    APP_INFORMATION,
    DIAGNOSTICS,
    /**
     * FINGERPRINT through STORAGE match the remaining AWPrivacyPermissionType names.
     */
    FINGERPRINT,
    PHONE,
    NETWORK,
    STORAGE;
}
