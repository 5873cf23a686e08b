/*
 * Names privacy screens an item can lead to; the overview fragment tags its entries with
 * DEVICE_MANAGEMENT_DETAILS_FRAGMENT.
 */
package com.lanrilor.privacy.ui

enum class AWPrivacyFragmentsType {
    PRIVACY_LANDING_FRAGMENT,
    DATA_SHARING_FRAGMENT,
    PRIVACY_SETTING_FRAGMENT,
    DATA_COLLECTED_FRAGMENT,
    APP_PERMISSION_FRAGMENT,
    WEBVIEW_FRAGMENT,
    DEVICE_MANAGEMENT_FRAGMENT,
    DEVICE_MANAGEMENT_DETAILS_FRAGMENT,
    DEVICE_MANAGEMENT_DETAIL_CHANGE_FRAGMENT;
}
