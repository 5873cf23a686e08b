/*
 * Sets the font family over text: the style value is the family name, createSpan resolves it to a
 * Typeface through TypefaceUtil and stores both in the span, and extractValue reads the name back
 * out.
 */
package app.richtext;

import android.graphics.Typeface;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.CustomTypefaceSpan;
import com.sytevel.richtexteditor.util.TypefaceUtil;

public class TypefaceStyle<T, J> extends RangedSpanHandler<CustomTypefaceSpan, String> {
    public TypefaceStyle(Class<CustomTypefaceSpan> wrappedSpanClass, Class<String> spanValueClass) {
        super(wrappedSpanClass, spanValueClass);
    }

    @Override
    public void onSelectionChange(CustomEditText editText, int selStart, int selEnd) {

    }

    @Override
    public String extractValue(CustomTypefaceSpan customTypefaceSpan) {
        return customTypefaceSpan.getFamily();
    }

    @Override
    public CustomTypefaceSpan createSpan(String defaultValue) {
        Typeface typeface = TypefaceUtil.getTypeFace(defaultValue);
        return new CustomTypefaceSpan(defaultValue, typeface);
    }
}
