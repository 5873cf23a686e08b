/*
 * Pairs a PaletteKey with the resource ids of its light and dark colour arrays.
 */
package com.sytevel.richtexteditor

data class PaletteResources(
    val key: PaletteKey,
    val lightColorsResId: Int,
    val darkColorsRedId: Int
)
