/*
 * Applies background-colour highlight spans over ranges, with the colour held as an Integer.
 * extractValue returns the span's background colour, so parts split off an old span keep their
 * colour. Selection changes are ignored.
 */
package app.richtext;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.FontHighlightSpan;

public class HighlightHandler<T, J> extends RangedSpanHandler<FontHighlightSpan, Integer> {

  public HighlightHandler(Class<FontHighlightSpan> tClass, Class<Integer> jClass) {
    super(tClass, jClass);
  }

  @Override public void onSelectionChange(CustomEditText editText, int selStart, int selEnd) {

  }

  @Override public FontHighlightSpan createSpan(Integer artifact) {
    return new FontHighlightSpan(artifact);
  }

  @Override public Integer extractValue(FontHighlightSpan span) {
    return span.getBackgroundColor();
  }

}
