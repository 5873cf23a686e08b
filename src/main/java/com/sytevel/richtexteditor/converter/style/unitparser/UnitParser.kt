/*
 * Turns a length string into whole pixels by handing it to the converter for the first unit suffix
 * found, and falls back to a bare number or the default.
 */
package com.sytevel.richtexteditor.converter.style.unitparser

import timber.log.Timber
import kotlin.math.roundToInt

const val UNIT_CM = "cm"
const val UNIT_MM = "mm"
const val UNIT_IN = "in"
const val UNIT_PX = "px"
const val UNIT_PT = "pt"
const val UNIT_PC = "pc"

class UnitParser {

    fun parseToPixels(value: String?, valueDefault: Int = 0): Int {
        if (value.isNullOrBlank()) {
            Timber.d("Null or empty value provided for parsing.")
            return valueDefault
        }

        // Each check finds the suffix anywhere in the text, ignoring case, and the first match in
        // this order wins; text with no known unit is read as a plain number, so "7.6" gives 8,
        // and unreadable text gives the default.
        return when {
            value.indexOf(UNIT_CM, ignoreCase = true) != -1 -> CentimeterParser().parse(value, valueDefault)
            value.indexOf(UNIT_MM, ignoreCase = true) != -1 -> MillimeterParser().parse(value, valueDefault)
            value.indexOf(UNIT_IN, ignoreCase = true) != -1 -> InchesParser().parse(value, valueDefault)
            value.indexOf(UNIT_PX, ignoreCase = true) != -1 -> PixelParser().parse(value, valueDefault)
            value.indexOf(UNIT_PT, ignoreCase = true) != -1 -> PointParser().parse(value, valueDefault)
            value.indexOf(UNIT_PC, ignoreCase = true) != -1 -> PicasParser().parse(value, valueDefault)
            else -> value.toFloatOrNull()?.roundToInt() ?: valueDefault
        }
    }
}
