/*
 * Supplies italic spans to ObjectSpanStyle. Each span is a plain ItalicSpan whatever value is
 * passed, and extractValue returns null because the style carries no value.
 */
package app.richtext;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.ItalicSpan;

public class ItalicHandler<T, J> extends ObjectSpanStyle<ItalicSpan, Object> {

  public ItalicHandler(Class<ItalicSpan> tClass, Class<Object> jClass) {
    super(tClass, jClass);
  }

  @Override public void onSelectionChange(CustomEditText editText, int selStart, int selEnd) {

  }

  @Override public ItalicSpan createSpan(Object artifact) {
    return new ItalicSpan();
  }

  @Override public Object extractValue(ItalicSpan span) {
    return null;
  }
}
