package com.sytevel.richtexteditor.converter.style.unitparser

import timber.log.Timber

abstract class Parser {

	abstract fun getUnit(): String

	abstract fun getInPixels(value: Float): Int

	// Text in front of the unit suffix, or null when the unit is not present
	private fun getOriginalValue(value: String): String? {
		val unitPosition = value.indexOf(getUnit(), ignoreCase = true)

		if (unitPosition == -1) {
			return null
		}

		val number = value.substring(0, unitPosition)
		return number
	}

	/**
	 * When the unit is absent, valueDefault is converted as a number in this unit rather than
	 * returned as is. A PointParser with default 3 gives round(3.99) = 4. A non-numeric prefix
	 * returns valueDefault unconverted.
	 */
	internal fun parse(value: String, valueDefault: Int = 0): Int {
		try {

			val number = getOriginalValue(value) ?: valueDefault.toString()

			return getInPixels(number.toFloat())
		} catch (e: NumberFormatException) {
			Timber.e(e, "Couldn't parse value: $value")
			return valueDefault
		}
	}
}
