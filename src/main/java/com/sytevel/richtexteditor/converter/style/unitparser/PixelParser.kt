/*
 * Rounds a pixel value to the nearest whole pixel unscaled; 12.5 gives 13.
 */
package com.sytevel.richtexteditor.converter.style.unitparser

import kotlin.math.roundToInt

class PixelParser : Parser() {

	override fun getInPixels(value: Float): Int {
		return value.roundToInt()
	}

	override fun getUnit(): String {
		return UNIT_PX
	}
}
