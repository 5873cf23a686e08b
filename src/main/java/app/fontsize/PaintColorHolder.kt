package app.fontsize

/**
 * Implemented by anything that exposes a mutable paint color as an Int.
 */
interface PaintColorHolder {
    var paintColor: Int
}
