package com.sytevel.richtexteditor.converter.style.unitparser

class PicasParser : PointParser() {

	override fun getInPixels(value: Float): Int {
		// Points are rounded before multiplying by 12, so 1pc gives round(1.33) = 1, then 12.
		return super.getInPixels(value) * 12
	}

	override fun getUnit(): String {
		return UNIT_PC
	}
}
