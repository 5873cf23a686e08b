/*
 * Names the separate colour palettes that DarkModePalette keeps, one per key.
 */
package com.sytevel.richtexteditor

enum class PaletteKey {
    Text,
    Highlight
}
