package app.richtext;

import android.content.Context;
import android.text.Spannable;

import app.attachment.AudioStatus;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.marker.CheckMarkSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;

/**
 * Check list paragraphs, each with a check mark placed on the invisible symbol one character after
 * the paragraph start.
 */
public class CheckListHandler extends ListSpanEditor<CheckListSpan, CheckMarkSpan> {

  public CheckListHandler() {
    super(CheckListSpan.class, CheckMarkSpan.class);
  }

  /**
   * The checked state comes from artifact.active and the margin from artifact.count.
   */
  @Override
  public CheckListSpan createSpan(AudioStatus artifact) {
    CheckListSpan span = createEmptySpan();
    span.setChecked(artifact.active);
    span.setMargin(artifact.count);
    return span;
  }

  @Override
  public CheckListSpan createEmptySpan() {
    return new CheckListSpan();
  }

  @Override
  public void onSpanInserted(CustomEditText editText, Spannable editable, int start, int end,
      CheckListSpan span) {
    // The mark covers the single character at start + 1.
    addCheckMark(editText, editable, start + 1, start + 2, span);
  }

  /**
   * Adds a check mark on the given range, unless one is already there.
   *
   * @param editText the EditText who has focus
   * @param editable the editable content of the EditText
   * @param start start of the mark range
   * @param end end of the mark range
   * @param paragraphStyle the check list span the mark belongs to
   */
  public static void addCheckMark(CustomEditText editText, Spannable editable, int start, int end,
      CheckListSpan paragraphStyle) {
    // Nothing is added unless the range holds the invisible symbol, or when a mark already sits at
    // start. The mark and list span are linked both ways, and the gesture spans are refreshed so
    // the new mark receives taps.
    if (!hasInvisibleSymbolAt(editable, start, end)) return;
    ListMark[] markSpans = editable.getSpans(start, start, CheckMarkSpan.class);
    if (markSpans != null && markSpans.length != 0) return;
    Context context = editText.getContext();
    CheckMarkSpan markSpan = new CheckMarkSpan(context, paragraphStyle.isChecked());
    markSpan.setOnCheckedStateChangedListener(editText.getOnCheckedStateChangedListener());
    paragraphStyle.setMarkSpan(markSpan);
    markSpan.setCheckListSpan(paragraphStyle);
    editable.setSpan(markSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    editText.updateGestureListenerSpans();
  }
}
