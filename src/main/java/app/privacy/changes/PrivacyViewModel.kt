/*
 * Mutable data holder pairing a title, optional subtitle and image id.
 */
package app.privacy.changes

data class PrivacyViewModel(
    var title: String,
    var subTitle: String?,
    var imageId: Int
)
