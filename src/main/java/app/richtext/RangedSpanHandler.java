/*
 * Base for styles that cover character ranges with spans carrying a value. applyToSelection widens
 * the selection through getExpandedRange, then removes spans of spanClass that lie fully inside
 * it. When some spans reach outside the range, it splits them so the outside parts are rebuilt
 * from createSpan(extractValue(old)), and then sets the new span. applyToRange does the same work
 * for a fixed range without widening it. Subclasses supply createSpan and extractValue, which must
 * round-trip a value.
 */
package app.richtext;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.util.SelectionUtil;
import com.sytevel.richtexteditor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public abstract class RangedSpanHandler<T, J> extends StyleEditor<J> {

  /**
   * Span type used in each getSpans lookup, so only spans of this class are removed or split.
   */
  public Class<T> spanClass;
  public Class<J> valueClass;

  public RangedSpanHandler(Class<T> classDefinition, Class<J> valueDefinition) {
    this.spanClass = classDefinition;
    this.valueClass = valueDefinition;
  }

  @Override public void apply(CustomEditText editText, J colour) {
    applyToSelection(editText, colour);
  }

  public void applyToSelection(CustomEditText editText, J colour) {
    Editable editable = editText.getEditableText();
    // If setSpan throws below, the error is logged, and the removals and splits already made stay
    // in the text.
    T span = createSpan(colour);
    SelectionRange raw = getExpandedRange(editText);
    changeStyle(raw.start, raw.end);
    T[] spans = getSpansInRange(raw.start, raw.end, editable);
    // Flags come from the real selection, not the widened range. Example: a caret at 5 gives
    // EXCLUSIVE_INCLUSIVE even though the span covers the whole word.
    int flag = getSpanFlags(editText.getSelectionStart(), editText.getSelectionEnd());
    boolean more = removeCoveredSpans(editable, spans, raw);
    // Splitting runs only when removeCoveredSpans found a span that reaches past the range.
    if (more) splitOverlappingSpans(editable, raw);
    try {
      editable.setSpan(span, raw.start, raw.end, flag);
    } catch (RuntimeException e) {
      Logger2.error(e);
    }
  }

  @Override
  public void applyToRange(CustomEditText editText, Editable editable, int start, int end,
    J colour) {
    T span = createSpan(colour);
    SelectionRange raw = new SelectionRange(start, end);
    T[] spans = getSpansInRange(raw.start, raw.end, editable);
    // Here the flags come from the given range itself; for example, 0..1 gives
    // INCLUSIVE_INCLUSIVE.
    int flag = getSpanFlags(raw.start, raw.end);
    boolean more = removeCoveredSpans(editable, spans, raw);
    if (more) splitOverlappingSpans(editable, raw);
    try {
      editable.setSpan(span, raw.start, raw.end, flag);
    } catch (RuntimeException e) {
      Logger2.error(e);
    }
  }

  /**
   * Splits the spans of this type that reach outside the new range, so that the parts before and
   * after the range keep their old value, and re-applies the spans overlapping the old ones.
   *
   * @param editable {@link Editable} content of the user
   * @param raw {@link SelectionRange} the new selected span range
   */
  public void splitOverlappingSpans(Spannable editable, SelectionRange raw) {
    // Spans lying fully inside were already removed, so this query finds only spans that reach
    // past the range.
    for (T oldSpan : getSpansInRange(raw.start, raw.end, editable)) {
      // The range is read before removeSpan, because a removed span no longer has a position.
      int[] range = TextUtil.getSpanRange(editable, oldSpan);
      J value = this.extractValue(oldSpan);
      editable.removeSpan(oldSpan);

      // Other spans of this class in the old span's range are collected after the old one is gone.
      T[] overlaps = getSpansInRange(range[0], range[1], editable);

      // Example: an old span 0..10 and a new range 4..8 give kept parts 0..4 and 8..10, both with
      // the old value. The leading part is skipped when it is a single newline.
      if (range[0] < raw.start && isNotSingleNewline(range[0], raw.start, editable)) {
        editable.setSpan(createSpan(value), range[0], raw.start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (range[1] > raw.end) {
        editable.setSpan(createSpan(value), raw.end, range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      // Each overlapping span is removed and set again at its unchanged range, which gives it
      // EXCLUSIVE_EXCLUSIVE flags.
      for (T overlap : overlaps) {
        int[] overlapRange = TextUtil.getSpanRange(editable, overlap);
        editable.removeSpan(overlap);
        editable.setSpan(overlap, overlapRange[0], overlapRange[1],
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  public final boolean isNotSingleNewline(int start, int end, Spannable editable) {
    // Only a range of exactly one character can fail. Example: 4..5 holding "\n" gives false, and
    // any longer range gives true.
    if (end - start == 1) {
      CharSequence paragraph = editable.subSequence(start, end);
      return !"\n".contentEquals(paragraph);
    }

    return true;
  }


  /**
   * For a StyleSpan, only spans with the same style (bold or italic, for example) are kept; any
   * other span type returns the array unchanged.
   */
  public T[] filterSameStyle(T span, T[] spans) {
    List<T> result = new ArrayList();
    if (span instanceof StyleSpan) {
      for (T oldSpan : spans) {
        if (((StyleSpan) span).getStyle() == ((StyleSpan) oldSpan).getStyle()) {
          result.add(oldSpan);
        }
      }
      return (T[]) result.toArray();
    }

    return spans;
  }

  public int getSpanFlags(int selStart, int selEnd) {
    // Example: a selection of 0..1 gives INCLUSIVE_INCLUSIVE, so text typed at either end joins
    // the span. A caret at 3 gives EXCLUSIVE_INCLUSIVE, so only text typed after the span joins
    // it. Any other range is exclusive at both ends.
    if (selStart == 0 && (selEnd - selStart) == 1) {
      return Spanned.SPAN_INCLUSIVE_INCLUSIVE;
    } else if (selStart == selEnd) {
      return Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
    } else {
      return Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    }
  }

  public T[] getSpansInRange(int start, int end, Spannable editable) {
    return editable.getSpans(start, end, spanClass);
  }

  public SelectionRange getExpandedRange(CustomEditText editText) {
    SelectionRange selectionRange = new SelectionRange(editText);

    // A bare caret is widened to the first word range that findWordForSpanning returns.
    if (selectionRange.end == selectionRange.start) {
      int[][] radiusRange = SelectionUtil.findWordForSpanning(selectionRange.start,
          editText.getEditableText());
      selectionRange.start = radiusRange[0][0];
      selectionRange.end = radiusRange[0][1];
    }

    // A start of 1 is moved to 0, so the range also covers the first character.
    if (selectionRange.start == 1) {
      selectionRange.start--;
    }

    if (selectionRange.start > 1) {

      char present = editText.getEditableText().charAt(selectionRange.start - 1);
      char past = editText.getEditableText().charAt(selectionRange.start - 2);

      // Example: with start 5, an invisible symbol at 4 and a normal character at 3, the start
      // becomes 4. Two invisible symbols in a row leave the start unchanged.
      if (present == CustomEditText.INVISIBLE_SYMBOL
          && past != CustomEditText.INVISIBLE_SYMBOL) {
        selectionRange.start--;
      }
    }

    return selectionRange;
  }

  /**
   * Remove spans that are covered by selection range when applying this style
   *
   * @param editable {@link Spannable}
   * @param spans precalculated spans in the range range[0] to range[1]
   * @param raw currently handled range
   * @return boolean representing if there are overlaps. If overlaps are true, we must split new
   * range from the old one
   * @see RangedSpanHandler#getExpandedRange(CustomEditText)
   */
  public boolean removeCoveredSpans(Spannable editable, T[] spans, SelectionRange raw) {
    boolean hasOverlaps = false;

    for (T span1 : spans) {
      int[] range1 = TextUtil.getSpanRange(editable, span1);

      // Spans lying fully inside the range are removed outright; spans that reach past it are only
      // reported.
      if (range1[0] >= raw.start && range1[1] <= raw.end) { // span fits inside selected range
        editable.removeSpan(span1); // just remove it
      } else if (range1[0] >= 0 && range1[1] >= 0 && (
          range1[0] < raw.start || range1[1] > raw.end)) {
        hasOverlaps = true;
      }
    }

    return hasOverlaps;
  }

  /**
   * createSpan and extractValue must round-trip, because splitOverlappingSpans rebuilds the kept
   * parts by passing the old value through them.
   */
  public abstract T createSpan(J artifact);

  public abstract J extractValue(T span);

  public Class<T> getSpanClass() {
    return spanClass;
  }
}
