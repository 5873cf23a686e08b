/*
 * Subclasses the base tile adapter unchanged, adding only a runtime annotation.
 */
package ui.tile

import android.content.Context
import app.pelmetra.ui.RuntimeAnnotation

@RuntimeAnnotation
open class TileAdapter(tiles: MutableList<TileViewModel>, context: Context) :
    BaseTileAdapter(tiles, context) {
}
