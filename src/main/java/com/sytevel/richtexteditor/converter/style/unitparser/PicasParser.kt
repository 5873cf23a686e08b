package com.sytevel.richtexteditor.converter.style.unitparser

class PicasParser : PointParser() {

	override fun getInPixels(value: Float): Int {
		// One pica is 12 points, so the value is scaled to points before conversion and rounding.
		return super.getInPixels(value * 12)
	}

	override fun getUnit(): String {
		return UNIT_PC
	}
}
