/*
 * Converts points to whole pixels at 1.33 each; 12 gives 15.96, rounded to 16.
 */
package com.sytevel.richtexteditor.converter.style.unitparser

import kotlin.math.roundToInt

open class PointParser : Parser() {

	override fun getInPixels(value: Float): Int {
		return (value * 1.33).roundToInt()
	}

	override fun getUnit(): String {
		return UNIT_PT
	}
}
