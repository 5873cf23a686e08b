/*
 * Pairs each tile icon shape with the drawable resource that draws it.
 */
package com.lanrilor.pelmetra.ui.components.card.tile

import com.lanrilor.pelmetra.core.R2

enum class TileIconShape(var iconRes: Int) {
    ROUNDED_SQUARE(R2.Drawable2.rounded_square),
    CIRCULAR(R2.Drawable2.circular_avatar);
}
