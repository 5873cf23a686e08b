package com.sytevel.richtexteditor.converter.style.unitparser

class CentimeterParser : MillimeterParser() {

	override fun getInPixels(value: Float): Int {
		// The millimetre value is rounded before scaling. For example, 1.05cm gives round(3.98) =
		// 4, then 40.
		return super.getInPixels(value) * 10
	}

	override fun getUnit(): String {
		return UNIT_CM
	}
}
