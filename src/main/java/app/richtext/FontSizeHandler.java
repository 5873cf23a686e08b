/*
 * Applies FontSizeSpan with integer sizes through the ranged handler. The selection is first
 * widened as in the base class and then passed through adjustForNewline.
 */
package app.richtext;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.FontSizeSpan;

public class FontSizeHandler extends RangedSpanHandler<FontSizeSpan, Integer> {

  public FontSizeHandler(Class<FontSizeSpan> fontSizeSpanClass, Class<Integer> valueClass) {
    super(fontSizeSpanClass, valueClass);
  }

  @Override public void onSelectionChange(CustomEditText editText, int selStart, int selEnd) {

  }

  @Override public FontSizeSpan createSpan(Integer artifact) {
    return new FontSizeSpan(artifact, true);
  }

  /**
   * splitOverlappingSpans reads the old size through this method and feeds it to createSpan, so
   * the parts kept outside the new range keep their old size.
   */
  @Override public Integer extractValue(FontSizeSpan span) {
    return span.getSize();
  }

  @Override public SelectionRange getExpandedRange(CustomEditText editText) {
    return adjustForNewline(editText, super.getExpandedRange(editText));
  }


}
