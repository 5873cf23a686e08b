/*
 * Contract for rendering one page of styled text within a maximum width and height, with A4
 * dimensions in points.
 */
package customsettings

import android.content.Context
import android.text.Spanned

interface PageRenderer {

    fun renderPage(context: Context, text: Spanned, page: Int, maxWidth: Int, maxHeight: Int)

    companion object {
        const val MAX_PAGE_SIZE = 1024

        // A4 page size
        const val A4_WIDTH = 595
        const val A4_HEIGHT = 842
    }

}
