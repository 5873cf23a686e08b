/*
 * Converts millimetres to whole pixels at 3.79 each; 10 gives 37.9, rounded to 38.
 */
package com.sytevel.richtexteditor.converter.style.unitparser

import kotlin.math.roundToInt

open class MillimeterParser : Parser() {

	override fun getInPixels(value: Float): Int {
		return (value * 3.79).roundToInt()
	}

	override fun getUnit(): String {
		return UNIT_MM
	}
}
