/*
 * Converts between the CSS list-style-type property and the editor's list paragraph spans, in both
 * directions. getAndroidParagraphSpan builds a new span from the stored value, and parseSpan sets
 * the value from an existing span. Both use the same three pairs: image with CheckListSpan, circle
 * with BulletListSpan, and decimal with OrderedListSpan.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.span.type.NoMergeSpan;

public class CssStyleListType extends CssStyle implements ParagraphCssStyle, NoMergeSpan {

	@Override
	public ParagraphStyle getAndroidParagraphSpan() {
		String value = getValue();
		// Values outside the three mapped ones, such as none, square or disc, fall through and
		// yield null, so no list span is made.
		if (value.equals(CssListStyles.IMAGE.toString())) {
			return new CheckListSpan();
		} else if (value.equals(CssListStyles.CIRCLE.toString())) {
			return new BulletListSpan();
		} else if (value.equals(CssListStyles.DECIMAL.toString())) {
			return new OrderedListSpan();
		}
		return null;
	}

	@Override
	public CharacterStyle getAndroidCharacterSpan() {
		return null;
	}

	@Override
	public void parseSpan(ParagraphStyle span) {
		// A span of none of the three list types leaves the stored value as it was.
		if (span instanceof CheckListSpan) {
			setValue(CssListStyles.IMAGE);
		} else if (span instanceof BulletListSpan) {
			setValue(CssListStyles.CIRCLE);
		} else if (span instanceof OrderedListSpan) {
			setValue(CssListStyles.DECIMAL);
		}
	}

	@Override
	public void parseSpan(CharacterStyle span) {
	}

	@Override
	public void setKey() {
		mKey = "list-style-type";
	}

	public enum CssListStyles {
		CIRCLE("circle"), DECIMAL("decimal"), NONE("none"), UPPER_ROMAN(
				"upper-roman"), SQUARE("square"), IMAGE("image"), DISC("disc");

		private String value;

		CssListStyles(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	@Override
	public void setValue(String value) {
		// A value that starts with a quote loses its first and last character, so 'circle' becomes
		// circle and matches the enum strings.
		if (value.startsWith("'")) {
			value = value.substring(1, value.length() - 1);
		}
		super.setValue(value);
	}

	public void setValue(CssListStyles style) {
		setValue(style.toString());
	}
}
