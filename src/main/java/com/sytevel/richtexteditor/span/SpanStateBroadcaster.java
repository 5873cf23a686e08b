/*
 * Reports which formatting is active over a text range by scanning its spans and sending one local
 * broadcast for each finding, so listeners can mirror the editor state. checkSpanStates clamps the
 * range and sends ACTION_CLEAR_STATE first. It then walks every span overlapping the range and
 * dispatches an action for each span type. Bold, italic and underline are filtered by
 * isBUISpanInAction, colors are resolved through getActualColor, and alignment is summarized by
 * getAlignInts. Font sizes over a non-empty range are folded into one min–max broadcast after the
 * loop, and every message goes through sendStyleStateBroadcast with any value in the single
 * EXTRA_SPAN_VALUE extra.
 */
package com.sytevel.richtexteditor.span;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.util.SelectionUtil;
import com.sytevel.richtexteditor.util.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.sytevel.richtexteditor.span.SpanRange;

public abstract class SpanStateBroadcaster {
    /**
     * Action names are prefixed with the class name so they do not clash with other broadcasts; a
     * receiver registers for the actions it shows and reads the payload, when there is one, from
     * EXTRA_SPAN_VALUE.
     */
    public static final String
            ACTION_CLEAR_STATE = SpanStateBroadcaster.class.getName() + ".ACTION_CLEAR_STATE",
            ACTION_BOLD_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_BOLD_ACTIVE",
            ACTION_ITALIC_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_ITALIC_ACTIVE",
            ACTION_UNDERLINED_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_UNDERLINED_ACTIVE",
            ACTION_FONT_SIZE_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_FONT_SIZE_ACTIVE",
            ACTION_FONT_FACE_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_FONT_FACE_ACTIVE",
            ACTION_FONT_COLOR_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_FONT_COLOR_ACTIVE",
            ACTION_HIGHLIGHT_COLOR_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_HIGHLIGHT_COLOR_ACTIVE",
            ACTION_ALIGNMENT_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_ALIGNMENT_ACTIVE",
            ACTION_LIST_CHECKBOXES_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_LIST_CHECKBOXES_ACTIVE",
            ACTION_LIST_ORDERED_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_LIST_ORDERED_ACTIVE",
            ACTION_LIST_BULLET_ACTIVE = SpanStateBroadcaster.class.getName() + ".ACTION_LIST_BULLET_ACTIVE",
            EXTRA_SPAN_VALUE = SpanStateBroadcaster.class.getName() + ".EXTRA_SPAN_VALUE";

    /**
     * Accepted by getActualColor alongside Spanned.SPAN_EXCLUSIVE_INCLUSIVE when deciding whether
     * a span ending at the cursor still applies.
     */
    private static final int SPAN_EXCLUSIVE_INCLUSIVE = 16418;

    /**
     * Takes a selection or cursor and broadcasts the styles active there; a null text or context
     * sends nothing at all, not even the clear action.
     */
    public static void checkSpanStates(Context context, Spanned text, int start, int end) {
        if (text == null) return;
        if (context == null) {
            return;
        }

        // Out-of-range bounds are replaced rather than rejected: on a 4-character text, start -1
        // and end 10 become 0 and 4.
        if (start > text.length() || start < 0) {
            start = 0;
        }

        if (end > text.length() || end < 0) {
            end = text.length();
        }

        // A reversed selection is swapped so every later check can assume start <= end.
        if (end < start) {
            int tmp = end;
            end = start;
            start = tmp;
        }

        // Sent before any active action so receivers reset first, then re-enable only what this
        // scan finds.
        sendStyleStateBroadcast(context, ACTION_CLEAR_STATE, null);

        // Sentinels for the size range; they are read only when isFontSizeSpan is set, and by then
        // at least one real size has replaced both.
        int fontSizeMin = 1000, fontSizeMax = -1;
        // getSpans can return spans that only touch the range, above all for a cursor, which is
        // why bold, italic and underline are checked again with isBUISpanInAction.
        Object[] spans = text.getSpans(start, end, Object.class);
        Map<Class<?>, Object> mx = new HashMap<>();
        boolean isFontSizeSpan = false;
        boolean isFontColorSpan = false;
        boolean isFontHighlightSpan = false;
        boolean isAlignmentSpan = false;
        for (Object span : spans) {
            // Every typeface span in the range is reported without position filtering, so a range
            // holding two families yields two broadcasts in span order.
            if (span instanceof TypefaceSpan) {
                sendStyleStateBroadcast(context, ACTION_FONT_FACE_ACTIVE, ((TypefaceSpan) span).getFamily());
            }
            if (span instanceof ItalicSpan) {
                if (isBUISpanInAction(span, text, start, end)) {
                    sendStyleStateBroadcast(context, ACTION_ITALIC_ACTIVE, null);
                    mx.put(span.getClass(), true);
                }
            }
            if (span instanceof BoldSpan) {
                if (isBUISpanInAction(span, text, start, end)) {
                    sendStyleStateBroadcast(context, ACTION_BOLD_ACTIVE, null);
                    mx.put(span.getClass(), true);
                }
            }
            // Plain StyleSpans are mapped by their style value; Typeface.BOLD_ITALIC matches
            // neither branch and is not reported.
            if (span instanceof StyleSpan) {
                if (((StyleSpan) span).getStyle() == Typeface.ITALIC) {
                    if (isBUISpanInAction(span, text, start, end)) {
                        sendStyleStateBroadcast(context, ACTION_ITALIC_ACTIVE, null);
                        mx.put(span.getClass(), true);
                    }
                } else if (((StyleSpan) span).getStyle() == Typeface.BOLD) {
                    if (isBUISpanInAction(span, text, start, end)) {
                        sendStyleStateBroadcast(context, ACTION_BOLD_ACTIVE, null);
                        mx.put(span.getClass(), true);
                    }
                }
            }

            if (span instanceof BoldSpan) {
                if (isBUISpanInAction(span, text, start, end)) {
                    sendStyleStateBroadcast(context, ACTION_BOLD_ACTIVE, null);
                    mx.put(span.getClass(), true);
                }
            }
            if (span instanceof MyUnderlineSpan) {
                if (isBUISpanInAction(span, text, start, end)) {
                    sendStyleStateBroadcast(context, ACTION_UNDERLINED_ACTIVE, null);
                    mx.put(span.getClass(), true);
                }
            }

            // A cursor reports each size span at once; a range instead widens the min/max pair,
            // which is reported after the loop.
            if (span instanceof FontSizeSpan) {
                int size = ((FontSizeSpan) span).getSize();
                if (start == end) {
                    sendStyleStateBroadcast(context, ACTION_FONT_SIZE_ACTIVE, size + "");
                    mx.put(span.getClass(), size);
                } else {
                    isFontSizeSpan = true;
                    fontSizeMin = size < fontSizeMin ? size : fontSizeMin;
                    fontSizeMax = size > fontSizeMax ? size : fontSizeMax;
                }

            }

            if (span instanceof FontColorSpan) {
                // Only the first color span found triggers this branch, so at most one
                // ACTION_FONT_COLOR_ACTIVE is sent however many color spans overlap.
                if (!isFontColorSpan) {
                    if (start != end) { // length != 0
                        // For a range, the color shown is that of the first color span covering
                        // the first selected character, which may differ from the span that
                        // entered this branch; if none covers that character, nothing is sent, yet
                        // the flag below still blocks later spans.
                        FontColorSpan[] sp = text.getSpans(start, start + 1, FontColorSpan.class);
                        if (sp.length != 0) {
                            int color = sp[0].getForegroundColor();
                            sendStyleStateBroadcast(context, ACTION_FONT_COLOR_ACTIVE, color);
                            mx.put(span.getClass(), color);
                        }
                    } else {
                        // A cursor reports the color that typing at that point would extend, as
                        // resolved by getActualColor.
                        int color = getActualColor(text, span, start);
                        sendStyleStateBroadcast(context, ACTION_FONT_COLOR_ACTIVE, color);
                        mx.put(span.getClass(), color);
                    }
                    isFontColorSpan = true;
                }

            }

            if (span instanceof FontHighlightSpan) {
                // Same scheme as font color but with the background color, so at most one
                // highlight broadcast per scan.
                if (!isFontHighlightSpan) {
                    if (start != end) {
                        FontHighlightSpan[] sp = text.getSpans(start, start + 1, FontHighlightSpan.class);
                        if (sp.length != 0) {
                            int color = sp[0].getBackgroundColor();
                            sendStyleStateBroadcast(context, ACTION_HIGHLIGHT_COLOR_ACTIVE, color);
                            mx.put(span.getClass(), true);
                        }
                    } else {
                        int color = getActualColor(text, span, start);
                        sendStyleStateBroadcast(context, ACTION_HIGHLIGHT_COLOR_ACTIVE, color);
                        mx.put(span.getClass(), true);
                    }
                    isFontHighlightSpan = true;
                }
            }
            // Alignment is computed once for all paragraphs of the selection, not once per
            // alignment span.
            if (span instanceof AlignmentSpan) {
                if (!isAlignmentSpan) {
                    int[] alignInts = getAlignInts(text, start, end);
                    sendStyleStateBroadcast(context, ACTION_ALIGNMENT_ACTIVE, alignInts);
                    mx.put(span.getClass(), true);
                    isAlignmentSpan = true;
                }
            }

            // List actions are sent for every matching span without deduplication, so a selection
            // over several checklist items sends the action once per item span.
            if (span instanceof CheckListSpan) {
                sendStyleStateBroadcast(context, ACTION_LIST_CHECKBOXES_ACTIVE, null);
                mx.put(span.getClass(), true);
            }

            if (span instanceof BulletListSpan) {
                sendStyleStateBroadcast(context, ACTION_LIST_BULLET_ACTIVE, null);
                mx.put(span.getClass(), true);
            }

            if (span instanceof OrderedListSpan) {
                sendStyleStateBroadcast(context, ACTION_LIST_ORDERED_ACTIVE, null);
                mx.put(span.getClass(), true);
            }
        }

        // Example: sizes 12, 18 and 14 give "12 - 18"; three spans all of size 14 give "14".
        if (isFontSizeSpan) {
            String sizeStr = fontSizeMin == fontSizeMax ? (fontSizeMin + "") : (fontSizeMin + " - " + fontSizeMax);
            sendStyleStateBroadcast(context, ACTION_FONT_SIZE_ACTIVE, sizeStr);
        }
    }

    /**
     * Picks the color for a cursor at start: it begins with the given span's own color, then any
     * span of the same class that ends exactly at start with exclusive-inclusive flags takes over,
     * since text typed there extends that span. When several qualify, the last one in getSpans
     * order wins. Example: for a cursor at 5 with red over [0,5) flagged exclusive-inclusive and
     * blue over [5,9) passed in, the result is red.
     */
    private static int getActualColor(Spanned text, Object span, int start) {
        Object[] otherSpans = text.getSpans(start, start, span.getClass());
        int actualColor = getColor(span);
        if (otherSpans.length != 0) {
            for (Object otherSpan : otherSpans) {
                if (text.getSpanEnd(otherSpan) == start) {
                    if (text.getSpanFlags(otherSpan) == Spanned.SPAN_EXCLUSIVE_INCLUSIVE ||
                            text.getSpanFlags(otherSpan) == SPAN_EXCLUSIVE_INCLUSIVE) {
                        actualColor = getColor(otherSpan);
                    }
                }
            }
        }
        return actualColor;
    }

    /**
     * Returns one code per paragraph touched by the selection, using the paragraph bounds from
     * SelectionUtil.findParagraphsForSpanning. 0 means no span, normal or any other alignment, 1
     * means center and 2 means opposite, and only the first alignment span found in a paragraph
     * counts. Example: three paragraphs with only the middle one centered give [0, 1, 0].
     */
    private static int[] getAlignInts(Spanned text, int start, int end) {
        int[][] selectedParagraphs = SelectionUtil.findParagraphsForSpanning(start, end, text);
        int[] alignInts = new int[selectedParagraphs.length];
        for (int i = 0; i < selectedParagraphs.length; i++) {
            AlignmentSpan[] spans = text.getSpans(selectedParagraphs[i][0],
                    selectedParagraphs[i][1], AlignmentSpan.class);
            if (spans.length == 0) {
                alignInts[i] = 0;
            } else {
                Layout.Alignment alignment = spans[0].getAlignment();
                int align = 0;
                if (alignment != null) {
                    switch (alignment) {
                        case ALIGN_CENTER:
                            align = 1;
                            break;
                        case ALIGN_OPPOSITE:
                            align = 2;
                            break;
                        default:
                            align = 0;
                            break;
                    }
                }
                alignInts[i] = align;
            }
        }
        return alignInts;
    }

    /**
     * Highlight spans are checked first and give their background color, color spans give their
     * foreground color, and anything else yields 0.
     */
    private static int getColor(Object span) {
        return span instanceof FontHighlightSpan ? ((FontHighlightSpan) span).getBackgroundColor() :
                span instanceof FontColorSpan ? ((FontColorSpan) span).getForegroundColor() : 0;
    }

    /**
     * Wraps each alignment span overlapping the range in a SpanRange with its current start and
     * end, then hands the list to TextUtil.sortStyleListForStartIndex before returning it; no
     * spans gives an empty list.
     */
    private static List<SpanRange> getSortAlignSpansConteiner(Spanned text, int start, int end) {
        AlignmentSpan[] spans = text.getSpans(start, end, AlignmentSpan.class);
        List<SpanRange> mSortedSpansList = new ArrayList<>();
        for (int index = 0; index < spans.length; index++) {
            SpanRange spanRange = new SpanRange(
                    text.getSpanStart(spans[index]),
                    text.getSpanEnd(spans[index]),
                    spans[index]);
            mSortedSpansList.add(spanRange);
        }
        TextUtil.sortStyleListForStartIndex(mSortedSpansList);
        return mSortedSpansList;
    }

    /**
     * Decides whether a bold, italic or underline span really applies. For a selection only its
     * start matters: with a span over [2,5), a selection from 4 to 8 counts and one from 5 to 8
     * does not. For a cursor at 5, the same span counts when flagged exclusive-inclusive.
     */
    private static boolean isBUISpanInAction(Object span, Spanned spanned, int start, int end) {
        int spanFlags = spanned.getSpanFlags(span);
        int spanStartPosition = spanned.getSpanStart(span);
        int spanEndPosition = spanned.getSpanEnd(span);
        if (start != end) {
            return (start >= spanStartPosition) && (start < spanEndPosition);
        }
        // a collapsed selection touching an exclusive edge of the span is outside it
        return !((spanEndPosition == start) && (spanFlags == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE ||
                spanFlags == Spanned.SPAN_INCLUSIVE_EXCLUSIVE)) &&
                !(spanStartPosition == start && spanFlags == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Puts the value into EXTRA_SPAN_VALUE when it is an int[], Integer or String; null or any
     * other type sends the action alone, as the clear, bold, italic, underline and list actions
     * do.
     */
    public static void sendStyleStateBroadcast(Context context, String action, Object value) {
        LocalBroadcastManager broadcasterManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(action);
        if (value != null) {
            if (value instanceof int[]) {
                intent.putExtra(EXTRA_SPAN_VALUE, (int[]) value);
            }
            if (value instanceof Integer) {
                intent.putExtra(EXTRA_SPAN_VALUE, ((Integer) value).intValue());
            } else if (value instanceof String) {
                intent.putExtra(EXTRA_SPAN_VALUE, (String) value);
            }
        }
        broadcasterManager.sendBroadcast(intent);
    }
}
