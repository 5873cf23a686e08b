/*
 * Holds the title, summary text and image resource id for one privacy list row.
 */
package app.devicemanagement

data class AWPrivacyFragmentListItemDetail(
    var title:String,
    var summary:String,
    var imageId:Int
)
