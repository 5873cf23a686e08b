package com.sytevel.richtexteditor.converter.style.unitparser

class CentimeterParser : MillimeterParser() {

	override fun getInPixels(value: Float): Int {
		// The value is scaled to millimetres before conversion, so it is rounded only once.
		return super.getInPixels(value * 10)
	}

	override fun getUnit(): String {
		return UNIT_CM
	}
}
