/*
 * Converts inches to whole pixels at 96 per inch, so 1.5 gives 144.
 */
package com.sytevel.richtexteditor.converter.style.unitparser

import kotlin.math.roundToInt

class InchesParser : Parser() {

	override fun getInPixels(value: Float): Int {
		return (value * 96).roundToInt()
	}

	override fun getUnit(): String {
		return UNIT_IN
	}
}
