/*
 * Declares a getter and setter pair for a paint colour held as an Int.
 */
package app.fontsize

interface PaintColorHolder {
    fun getPaintColor(): Int

    fun setPaintColor(paintColor: Int)
}
