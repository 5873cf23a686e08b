/*
 * Underline support that reuses ObjectSpanStyle's apply logic, so on a non-empty selection a new
 * underline is added only when the first selected character has none.
 */
package app.richtext;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.MyUnderlineSpan;

/**
 * Underline carries no value: extractValue always returns null, and createSpan ignores its argument.
 */
public class UnderlineStyle<T, J> extends ObjectSpanStyle<MyUnderlineSpan, Object> {
    public UnderlineStyle(Class<MyUnderlineSpan> wrappedSpanClass, Class<Object> spanValueClass) {
        super(wrappedSpanClass, spanValueClass);
    }

    @Override
    public void onSelectionChange(CustomEditText editText, int selStart, int selEnd) {

    }

    @Override
    public Object extractValue(MyUnderlineSpan underlineSpan) {
        return null;
    }

    @Override
    public MyUnderlineSpan createSpan(Object defaultValue) {
        // A new object each call matters because setting an already attached span again only moves
        // it rather than adding a second one.
        return new MyUnderlineSpan();
    }
}
