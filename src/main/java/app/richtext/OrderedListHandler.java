/*
 * Creates ordered list spans and keeps their numbering marks. Each new span starts in an
 * OrderingGroup that holds only itself. On insertion, an OrderedMarkSpan carrying the span's
 * position in its group is placed on the invisible symbol one character after the paragraph start.
 * OrderedListUtils then recalculates the numbering of the surrounding lists. findListSpan returns
 * the first ordered list span of a paragraph found by stepping back from the caret.
 */
package app.richtext;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ParagraphStyle;

import app.attachment.AudioStatus;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.span.list.OrderingGroup;
import com.sytevel.richtexteditor.span.list.marker.OrderedMarkSpan;
import com.sytevel.richtexteditor.util.OrderedListUtils;
import com.sytevel.richtexteditor.util.TextUtil;

public class OrderedListHandler extends ListSpanEditor<OrderedListSpan, OrderedMarkSpan> {

  public OrderedListHandler() {
    super(OrderedListSpan.class, OrderedMarkSpan.class);
  }

  @Override public OrderedListSpan createSpan(AudioStatus artifact) {
    OrderedListSpan span = createEmptySpan();
    span.setMargin(artifact.count);
    return span;
  }

  @Override public OrderedListSpan createEmptySpan() {
    OrderedListSpan span = new OrderedListSpan();
    // A fresh group holding only this span gives it order within a list of one, until reorderLists
    // recalculates it.
    OrderingGroup group = new OrderingGroup();
    group.addListParagraph(span);
    span.setOrderingGroup(group);
    return span;
  }

  /**
   * Puts the order mark of the list span on the invisible symbol at the given range.
   *
   * @param editable {@link Spannable} specific content/range
   * @param relativeStart start of the mark range
   * @param end end of the mark range
   * @param span the ordered list span the mark belongs to
   */
  public static void addOrderMark(Spannable editable, int relativeStart, int end,
      OrderedListSpan span) {
    // An invalid range leaves the text unchanged.
    if (!TextUtil.validateRange(editable, relativeStart, end)) return;

    // The mark is placed only on the editor's invisible symbol; any other character at the start
    // returns without a mark.
    if (editable.charAt(relativeStart) != CustomEditText.INVISIBLE_SYMBOL)
      return;

    OrderingGroup orderingSpan = span.getOrderingGroup();
    int order = orderingSpan.getOrder(span);
    OrderedMarkSpan markSpan;
    // An existing mark in the range is reused, so repeated calls do not stack a second mark.
    OrderedMarkSpan[] markSpans = editable.getSpans(relativeStart, end, OrderedMarkSpan.class);

    if (markSpans.length == 0) {
      markSpan = new OrderedMarkSpan(order);
      editable.setSpan(markSpan, relativeStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else markSpan = markSpans[0];

    // The number is refreshed both on a new mark and on a reused one.
    markSpan.setGroupNumber(order);
    span.setMarkSpan(markSpan);
    // For a reused mark this moves it to exactly start..end; for a new one it sets the same range
    // again.
    editable.setSpan(markSpan, relativeStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public static OrderedListSpan findListSpan(Spanned editable, int selectionStart) {
    int seeker = selectionStart;
    // Steps back twice, each time one character left and then to the start of the paragraph
    // holding that character.
    for (int i = 0; i < 2; i++) {
      seeker--;
      seeker = TextUtil.seekStartParagraph(editable, seeker);
    }

    int paragraphEnd = TextUtil.seekEndParagraph(editable, seeker);
    // Looks only in the paragraph that was reached; when several ordered spans are found, the
    // first is returned.
    OrderedListSpan[] spans = editable.getSpans(seeker, paragraphEnd, OrderedListSpan.class);
    if (spans != null && spans.length > 0) {
      return spans[0];
    }
    return null;
  }

  @Override public void onSpanInserted(CustomEditText editText, Spannable editable,
      int selStart, int selEnd, OrderedListSpan paragraphStyle) {
    // The mark is placed on the character after selStart, and the numbers are then recalculated
    // across the lists.
    addOrderMark(editable, selStart + 1, selStart + 2, paragraphStyle);
    reorderLists(editable, paragraphStyle, selStart, selEnd);
  }

  public final void reorderLists(Spannable editable, ParagraphStyle paragraphStyle, int start,
      int end) {
    // Only an OrderedListSpan triggers the recalculation; any other paragraph style is ignored.
    if (paragraphStyle instanceof OrderedListSpan)
      OrderedListUtils.reCalculateOrderedListsWhileAdding(editable, (OrderedListSpan) paragraphStyle,
          start, end);
  }
}
