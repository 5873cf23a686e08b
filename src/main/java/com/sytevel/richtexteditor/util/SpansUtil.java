package com.sytevel.richtexteditor.util;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import com.sytevel.richtexteditor.span.CharacterStyleFactory;
import com.sytevel.richtexteditor.span.MyUnderlineSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;

/**
 * специальные методы для работы со спанами
 * 
 */
public class SpansUtil {

    /**
     * Получить оба стиля: жирный/курсив и подчеркнутый;
     * 
     */
    private static CharacterStyle[] getBUISpans(Editable editable, int selStart, int selEnd) {
        // Style spans come first in the result and underline spans after them; the array length is
        // the sum of both counts.
        StyleSpan[] styleSpans = editable.getSpans(selStart, selEnd, StyleSpan.class);
        MyUnderlineSpan[] underlineSpans = editable.getSpans(selStart, selEnd,
                MyUnderlineSpan.class);
        CharacterStyle[] spans = new CharacterStyle[styleSpans.length + underlineSpans.length];
        int i = 0;
        for (int j = 0; j < styleSpans.length; j++, i++) {
            spans[i] = styleSpans[j];
        }

        for (int j = 0; j < underlineSpans.length; j++, i++) {
            spans[i] = underlineSpans[j];
        }
        return spans;
    }

    /**
     * Установить span входящих в заданный интервал таким образом, чтобы он был гарантированно задан на
     * полученном интервале. Куски текста за пределами полученного интервала, но уже имеющие набор стилей
     * данного типа так же должны быть "перешейпены", чтобы не было дублирования стилей.
     * 
     */
    public static void setCharacterSpanAndShapeOther(Editable editable, int selStart, int selEnd,
            CharacterStyle characterStyle, int flags) {
        // Only spans of the exact runtime class of the new span are collected, and before it is
        // attached, so the new span itself is never trimmed.
        CharacterStyle[] existedStyleSpans = editable.getSpans(selStart, selEnd,
                characterStyle.getClass());
        shapeCharacterSpans(editable, selStart, selEnd, existedStyleSpans);
        editable.setSpan(characterStyle, selStart, selEnd, flags);
    }

    /**
     * перешейпинит 2 стиля из CharacterStyle - жирный/курсив и подчеркнутый;
     * 
     */
    public static void shapeBUISpans(Editable editable, int selStart, int selEnd) {
        // -1 means there is no selection, so nothing is shaped; an end of -1 collapses the range
        // to a caret at selStart.
        if (selStart == -1) {
            return;
        }
        if (selEnd == -1) {
            selEnd = selStart;
        }
        CharacterStyle[] styles = getBUISpans(editable, selStart, selEnd);
        shapeCharacterSpans(editable, selStart, selEnd, styles);
    }

    /**
     * учитывая линию пересечений интервалов: нижняя = интервал всех символов в параграфе, верхняя = выбранная
     * индексом область, строится новая линия, которая пересекает выбранную индексом область. В пересечении
     * этой новой линии со старыми спанами и производится их "перешейпинг". Спаны, целиком покрытые
     * выбранной областью, удаляются; частично покрытые обрезаются или разбиваются на два.
     * 
     */
    private static void shapeCharacterSpans(Editable editable, int selStart, int selEnd,
            CharacterStyle[] styles) {
        for (CharacterStyle characterStyle : styles) {
            // List markers are left as they are, and null entries are skipped.
            if (characterStyle == null || characterStyle instanceof ListMark) {
                continue;
            }
            int spanStart = editable.getSpanStart(characterStyle);
            int spanEnd = editable.getSpanEnd(characterStyle);
            if (selStart == selEnd) {
                // A caret at the span end re-attaches the span as exclusive, so text typed at the
                // caret no longer extends it.
                if (selEnd == spanEnd) {
                    editable.setSpan(characterStyle, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (selEnd == spanStart || selEnd == spanEnd) {
                     // nothing to do here -- start and end are same
                } else {
                    // A caret strictly inside splits the span. For a span 2..8 and caret 5, the
                    // original becomes 2..5 and a clone covers 5..8; both are exclusive, so text
                    // typed at 5 gets neither.
                    editable.setSpan(characterStyle, spanStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // create new the same span for tail
                    CharacterStyle cs = (CharacterStyle) CharacterStyleFactory.cloneSpan(characterStyle);
                    editable.setSpan(cs, selEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // All four cases mean the selection covers the whole span, that is selStart <=
                // spanStart and selEnd >= spanEnd.
                boolean shrinkToStartInside = (selEnd == spanEnd && selStart == spanStart)
                        || (selStart == spanStart && selEnd > spanEnd)
                        || (selEnd == spanEnd && selStart < spanStart)
                        || (selEnd > spanEnd && selStart < spanStart);
                if (shrinkToStartInside) {
                    editable.removeSpan(characterStyle);
                } else if (((selEnd != spanEnd) && (selEnd <= spanEnd)) || (selStart == spanStart)) {
                    if ((selEnd != spanEnd) && ((selStart == spanStart) || (selStart < spanStart))) {
                        editable.setSpan(characterStyle, selEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selEnd != spanStart && selEnd != spanEnd) {
                        // old span is intersect in center of new span
                        editable.setSpan(characterStyle, spanStart, selStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // create new the same span for tail
                        CharacterStyle cs = (CharacterStyle) CharacterStyleFactory.cloneSpan(characterStyle);
                        // This is a selection strictly inside the span: for a span 2..10 and
                        // selection 4..6, the original keeps 2..4 and a clone takes 6..10.
                        editable.setSpan(cs, selEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // The selection overlaps the span tail or starts at its end: for a span 2..8
                    // and selection 5..10, only 2..5 stays. Reattached pieces always carry
                    // SPAN_EXCLUSIVE_EXCLUSIVE, whatever their old flags were.
                    editable.setSpan(characterStyle, spanStart, selStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Полный "шейпинг" всех CharacterStyle спанов происходит следующим множественным вызовом
     * shapeCharacterSpans(Editable editable, int selStart, int selEnd, CharacterStyle[] styles);
     * если selStart == -1 : то return;
     * если selEnd == -1 : selEnd = selStart;
     */
    public static void shapeCharacterSpans(Editable editable, int selStart, int selEnd) {
        if (selStart == -1) {
            return;
        }
        if (selEnd == -1) {
            selEnd = selStart;
        }
        // Every CharacterStyle touching the range is shaped, not only bold, italic and underline.
        CharacterStyle[] styles = editable.getSpans(selStart, selEnd, CharacterStyle.class);
        shapeCharacterSpans(editable, selStart, selEnd, styles);
    }

}
