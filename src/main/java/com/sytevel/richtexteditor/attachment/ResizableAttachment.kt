/*
 * Size contract for attachments: current width and height, minimum sizes and a maximum width.
 */
package com.sytevel.richtexteditor.attachment

interface ResizableAttachment {
    var width : Int
    var height : Int
    val minAllowedWidth: Int
    val minAllowedHeight: Int
    val maxAllowedWidth: Int
}
