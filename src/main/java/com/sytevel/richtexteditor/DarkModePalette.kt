/*
 * Maps light-theme colours to dark-theme colours through one lookup table per PaletteKey, built
 * from paired colour arrays in resources. loadPalettes must run first. It fills the tables and
 * records whether the current configuration is in night mode. After that, mapColorToCurrentMode
 * returns the colour unchanged in light mode. In dark mode it returns the paired dark colour, or
 * the original colour if it has no pair.
 */
package com.sytevel.richtexteditor

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt

object DarkModePalette {

    /**
     * This is set only in loadPalettes, so a later uiMode change is not seen until loadPalettes
     * runs again.
     */
    private var isDarkMode = false

    private var palettes = mapOf<PaletteKey, Map<Int, Int>>()

    @ColorInt
    private fun getComplementaryColor(@ColorInt colorToInvert: Int): Int {
        val hsv = FloatArray(3)
        Color.RGBToHSV(Color.red(colorToInvert), Color.green(colorToInvert), Color.blue(colorToInvert), hsv)
        // The hue rotates half a turn, for example 300 becomes (300+180)%360 = 120;
        // HSVToColor(hsv) returns an opaque colour, so the input's alpha is lost.
        hsv[0] = (hsv[0] + 180) % 360
        return Color.HSVToColor(hsv)
    }

    @ColorInt
    private fun loadColors(resources: Resources, @ArrayRes colorsArrayId: Int): IntArray {
        val colorsArray: TypedArray = resources.obtainTypedArray(colorsArrayId)
        val colors = IntArray(colorsArray.length())
        for (i in 0 until colorsArray.length()) {
            // Undefined entries become Color.TRANSPARENT.
            colors[i] = colorsArray.getColor(i, Color.TRANSPARENT)
        }
        // The TypedArray is released here, after the last read.
        colorsArray.recycle()
        return colors
    }

    fun loadPalettes(context: Context, vararg paletteResources: PaletteResources) {
        palettes = buildMap<PaletteKey, MutableMap<Int, Int>> {
            paletteResources.forEach {
                this[it.key] = mutableMapOf()
                val lightColors = loadColors(context.resources, it.lightColorsResId)
                val darkColors = loadColors(context.resources, it.darkColorsRedId)
                // Colours are paired by index, so darkColors must be at least as long as
                // lightColors or indexing throws; if a light colour repeats, its last pairing
                // wins.
                lightColors.forEachIndexed { idx, lightColor ->
                    val darkColor = darkColors[idx]
                    this[it.key]!![lightColor] = darkColor
                }
            }
        }
        isDarkMode = isDarkModeOn(context.resources)
    }

    @ColorInt
    fun mapColorToCurrentMode(paletteKey: PaletteKey, @ColorInt color: Int): Int {
        val isNightMode = isDarkMode
        var darkModeColor = color
        if (isNightMode) {
            // The !! throws if paletteKey was not among the palettes loaded.
            darkModeColor = palettes[paletteKey]!![color] ?: color
        }
        return darkModeColor
    }

    private fun isDarkModeOn(resources: Resources): Boolean {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
