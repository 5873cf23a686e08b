package com.sytevel.richtexteditor.util;

import android.graphics.Color;
import android.graphics.Point;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;

import app.richtext.SpanApplier;

import com.commonsware.cwac.richedit.EffectController;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.CharacterStyleFactory;
import com.sytevel.richtexteditor.span.MyLeadingMarginSpan;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;
import com.sytevel.richtexteditor.span.type.UnremovableSpan;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.sytevel.richtexteditor.span.SpanRange;

/**
 * Static helpers for spans, paragraphs and colors of the editor text; all offsets are char indexes
 * into that text.
 */
public class TextUtil {
    /**
     * This is the hex alpha byte that fromHtmlColor puts in front of a six-digit "#rrggbb" code
     * when usePen is set.
     */
    private static final String DEFAULT_ALPHA_CHANNEL = "90"; // SUPPRESS CHECKSTYLE

    /**
     * Добавит спец. символ при необходимости.
     * 
     * @param symbol
     *            Символ, который необходимо добавить
     * @param edit
     *            Редактируемый текст
     * @param start
     *            Позиция добавления (каретка)
     * @param end
     *            Конец выделения
     * @param isBeginLine
     *            проверять ли наличие символа в начале параграфа
     * @return <code>true</code> если спец. символ добавлен, иначе - <code>false</code>
     */
    public static boolean addSymbol(final char symbol, final Editable edit,
                                    final int start, final int end, final boolean isBeginLine) {
        boolean symbolAdded = false;
        if (isNeedAddSymbols(symbol, edit.toString(), start, end, isBeginLine)) {
            // The symbol is inserted at start, before any selected text; nothing is replaced.
            edit.insert(start, symbol + "");
            symbolAdded = true;
        }
        return symbolAdded;
    }

    private static void applySpans(final CustomEditText editText, final Editable text, final ArrayList<Object> styleSpans,
                                   final ArrayList<Point> styleSpanPoints, final int selStart, final int selEnd,
                                   final int pasteStart) {
        EffectController controller = new EffectController();
        for (int i = 0; i < styleSpans.size(); i++) {
            Object span = styleSpans.get(i);
            Point p = styleSpanPoints.get(i);

            // Recorded ranges are clamped to the copied selection and then shifted by pasteStart -
            // selStart. A selection of 10..20, a span of 5..15 and a pasteStart of 0 give 0..5 in
            // the target.
            int spanStartPoint = p.x;
            if (spanStartPoint < selStart) {
                spanStartPoint = selStart;
            }
            int spanEndPoint = p.y;
            if (spanEndPoint > selEnd) {
                spanEndPoint = selEnd;
            }

            int spanStart = pasteStart + spanStartPoint - selStart;
            int spanEnd = pasteStart + spanEndPoint - selStart;

            // Paragraph styles are stretched to the end of their paragraph in the target text,
            // excluding the newline, or to the text end when no newline follows.
            if (span instanceof ParagraphStyle) {
                // we must correct spanEnd value
                spanEnd = text.toString().indexOf('\n', spanStart);
                if (spanEnd == -1) {
                    spanEnd = text.length();
                }
            }

            SpanApplier applier = controller.c(span, editText);
            // styleSpans and styleSpanPoints are parallel lists matched by index. A
            // NullPointerException only drops this span, and the loop goes on with the rest.
            try {
                applier.applyToRange(editText, text, spanStart, spanEnd,
                        CharacterStyleFactory.getSpanParameters(span));
            } catch (NullPointerException e) { // SUPPRESS CHECKSTYLE
                Logger2.logMessage(span.getClass().toString() + " " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Удаляет все спаны заданного класса в диапазоне start...end.
     * 
     */
    public static <T> void clearSpan(Spannable text, int start, int end, Class<T> cls) {
        T[] spans = text.getSpans(start, end, cls);
        if (spans != null && spans.length > 0) {
            for (T t : spans) {
                text.removeSpan(t);
            }
        }
    }

    /**
     * Запомнит все character styles и paragraph styles из диапазона selStart....selEnd Проверит отсутствует ли
     * у спанов проблема заеда начала параграфа; если спаны обнаружены и существует начало параграфа - то
     * сделает выборку всех ParagraphStyle спанов от начала параграфа до конца выборки; и все спаны добавит в
     * память.
     * 
     */
    public static final void copySpans(final Editable selected, final int selStart, final int selEnd,
                                       final Editable buf, final int pasteStart, final CustomEditText view) {
        ArrayList<Object> styleSpans = new ArrayList<Object>();
        ArrayList<Point> styleSpanPoints = new ArrayList<Point>();
        ArrayList<Integer> flags = new ArrayList<Integer>();

        // for all styles we need to grep all spans
        CharacterStyle[] s = selected.getSpans(selStart, selEnd, CharacterStyle.class);
        // Character styles touching the selection are always copied.
        fillCharacterStyleToLists(selected, s, styleSpans, styleSpanPoints, flags);

        // Paragraph styles are copied only when one of them starts after selStart. In that case
        // every paragraph span from that start to selEnd is taken, once, because of the break. If
        // all of them start at or before selStart, none is copied.
        ParagraphStyle[] ps = selected.getSpans(selStart, selEnd, ParagraphStyle.class);

        for (ParagraphStyle paragraphStyle : ps) {
            int startSpan = selected.getSpanStart(paragraphStyle);
            if (selStart < startSpan) {
                // we must add all paragraph span after start of end of paragram
                int startFrom = startSpan;
                int endTo = selEnd;

                ParagraphStyle[] ps2 = selected.getSpans(startFrom, endTo, ParagraphStyle.class);
                fillParagraphStyleOtLists(selected, ps2, styleSpans, styleSpanPoints, flags);

                break;
            }
        }

        applySpans(view, buf, styleSpans, styleSpanPoints, selStart, selEnd, pasteStart);
    }

    private static void fillCharacterStyleToLists(final Spannable selected, final CharacterStyle[] s,
                                                  final ArrayList<Object> styleSpans, final ArrayList<Point> styleSpanPoints,
                                                  final ArrayList<Integer> flags) {
        for (CharacterStyle characterStyle : s) {
            // List markers are never copied; skipping them before the adds keeps the three lists
            // aligned.
            if (characterStyle == null || characterStyle instanceof ListMark) {
                continue;
            }
            styleSpans.add(characterStyle);
            int spanStart = selected.getSpanStart(characterStyle);
            int spanEnd = selected.getSpanEnd(characterStyle);
            styleSpanPoints.add(new Point(spanStart, spanEnd));
            flags.add(selected.getSpanFlags(characterStyle));
        }
    }

    private static void fillParagraphStyleOtLists(final Spannable selected, final ParagraphStyle[] ps,
                                                  final ArrayList<Object> styleSpans, final ArrayList<Point> styleSpanPoints,
                                                  final ArrayList<Integer> flags) {
        for (ParagraphStyle paragraphStyle : ps) {
            if (paragraphStyle == null) {
                continue;
            }
            styleSpans.add(paragraphStyle);
            int spanStart = selected.getSpanStart(paragraphStyle);
            int spanEnd = selected.getSpanEnd(paragraphStyle);
            styleSpanPoints.add(new Point(spanStart, spanEnd));
            flags.add(selected.getSpanFlags(paragraphStyle));
        }
    }

    /**
     * Получает int-цвет из Html-кода.
     * 
     * @param htmlCodeP
     *            Пример: #ff00ff
     */
    public static int fromHtmlColor(final String htmlCodeP, final boolean usePen) {
        // we use string without alpha-channel
        String htmlCode = htmlCodeP;
        // Only a seven-character "#rrggbb" code gets the default alpha; a code that already
        // carries alpha is left as it is.
        if (usePen && htmlCode.length() == 7) {
            htmlCode = '#' + DEFAULT_ALPHA_CHANNEL + htmlCode.substring(1);
        }
        // Any code containing "#00ffffff" maps to 0, the value that toHtmlColor turns back into
        // that string.
        if (htmlCode.toLowerCase().contains(HTML_COLOR_TRANSPARENT)) {
            return 0;
        } else {
            // Parse failures are logged and do not propagate to the caller.
            try {
                return Color.parseColor(htmlCode.toUpperCase());
            } catch (IllegalArgumentException e) { // SUPPRESS CHECKSTYLE
                // TODO Что делать если exception?
                Logger2.logException(e);
            } catch (NullPointerException e) { // SUPPRESS CHECKSTYLE
                // TODO Что делать если exception?
                Logger2.logException(e);
            }
            // return not-transparent white color
            return Color.WHITE;
        }
    }

    /**
     * Возвращает следующий или предыдущий (в зависимости от direction) индекс ближайший индекс символа. Все
     * символы до него должны быть невидимыми и самого символа с этим индексом не должно быть (т.е. длина
     * редактора меньше полученного замеренного индекса).
     */
    public static int getNearIndexWithoutInvisibleSymbols(final Editable text, final int selStart,
                                                          final int direction) {
        int i = selStart;
        // The index steps by direction while the char is INVISIBLE_SYMBOL. The result is selStart
        // itself when that char is visible or selStart is at or past the end; stepping forward
        // through invisible chars that run to the end gives text.length().
        while (i >= 0 && i < text.length() && text.charAt(i) == CustomEditText.INVISIBLE_SYMBOL) {
            i = i + direction;
        }
        return i;
    }

    /**
     * This method splits given span into paragraphs. It means that result array of spannable strings have
     * span-objects only of current paragraph in it.
     * 
     * @param toSplit
     * @return array of spannable strings where each string
     */
    public static Spanned[] getParagraphs(final Spanned toSplit) {
        ArrayList<Spanned> list = new ArrayList<Spanned>();

        int index = 0;
        while (index < toSplit.length()) {
            // indexOf gives -1 when no newline is left, so end becomes 0 here. Each piece keeps
            // its trailing newline: "ab\ncd" gives "ab\n" and "cd". Empty text gives an empty
            // array, and a trailing newline adds no empty last piece.
            int end = TextUtils.indexOf(toSplit, '\n', index, toSplit.length()) + 1; // SUPPRESS CHECKSTYLE

            if (end == 0) {
                end = toSplit.length();
            }
            list.add((Spanned) toSplit.subSequence(index, end));
            index = end; // set start for next cycle
        }
        Spanned[] result = new Spanned[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * this method differs from getParagraphs(toSplit) in that the line divider is not included in paragraphs
     */
    public static Spanned[] getParagraphsForSave(final Spanned toSplit) {
        ArrayList<Spanned> list = new ArrayList<Spanned>();

        int index = 0;
        while (index < toSplit.length()) {
            // Newlines are dropped: "ab\ncd" gives "ab" and "cd", "\n\n" gives two empty pieces,
            // and "ab\n" gives only "ab".
            int end = TextUtils.indexOf(toSplit, '\n', index, toSplit.length());
            if (end == -1) {
                end = toSplit.length();
            }
            list.add((Spanned) toSplit.subSequence(index, end));
            index = end + 1; // set start for next cycle
        }
        Spanned[] result = new Spanned[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * Get span range.
     */
    public static int[] getSpanRange(final Spanned spanned, final Object span) {
        // A null in either argument gives null; a span not attached to spanned gives {-1, -1}.
        if (span == null || spanned == null) {
            return null;
        }
        return new int[] { spanned.getSpanStart(span), spanned.getSpanEnd(span) };
    }

    /**
     * Пометит все MyLeadingMarginSpan и AbstractListSpan в диапазоне selStart--selEnd либо как
     * "не учитывать отступ", либо как "учитывать отступ"
     * 
     * @param ignoreMargin
     *            если <code>true</code>, то "не учитывать отступ", иначе - "учитывать отступ"
     */
    public static void ignoreMargin(final Spannable spannable, final int selStart, final int selEnd,
                                    final boolean ignoreMargin) {
        LeadingMarginSpan[] lmsArr = spannable.getSpans(selStart, selEnd, LeadingMarginSpan.class);
        for (LeadingMarginSpan leadingMarginSpan : lmsArr) {
            // Only these two types carry the flag; other LeadingMarginSpan implementations are
            // left untouched.
            if (leadingMarginSpan instanceof MyLeadingMarginSpan) {
                ((MyLeadingMarginSpan) leadingMarginSpan).setIgnoreMargin(ignoreMargin);
            } else if (leadingMarginSpan instanceof AbstractListSpan) {
                ((AbstractListSpan) leadingMarginSpan).setIgnoreMargin(ignoreMargin);
            }
        }
    }

    /**
     * Поищет надо ли добавлять спец. символ.
     * 
     * @param isBegin
     *            позволяет указать дополнительно на необходимость проверить добавлелн ли данный символ в
     *            начале или в конце параграфа
     * 
     * @return <code>true</code> если символ нужно добавить.
     */
    private static boolean isNeedAddSymbols(final char symbol, final String str, final int start, final int end,
                                            final boolean isBegin) {
        // TODO сделать так, что-бы запятая добавлялась после пробела или
        // красной строки.
        if (start == end) {
            // A caret with no selection always gets the symbol.
            return true;
        }
        if (isBegin) {
            // Если не добавлен в начале параграфа.
            if (str.charAt(start) != symbol) {
                // With isBegin set, the symbol is added unless the char at start already is that
                // symbol.
                return true;
            }
        } else {
            // TODO Учесть перевод строки.
            if (!isBegin) {
                int delta = end - start;
                // Without isBegin, a one-char selection qualifies when that char is the symbol or
                // a newline; a longer one qualifies when it starts with exactly one symbol, not
                // two.
                char c = str.charAt(start);
                //если посередине
                if (delta == 1 && (c == symbol || c == '\n')) {
                    return true;
                }
                //если в конце
                if (delta >= 2 && c == symbol && str.charAt(start + 1) != symbol) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * прикрепить стили из диапазона selStart...selEnd и применить к буферному спаннэйблу начиная с pasteStart
     */
    public static void pasteSpans(final Spannable selected, final int selStart, final int selEnd,
                                  final Editable buf, final int pasteStart, final CustomEditText view) {
        int copyMax = selEnd;

        // Unlike copySpans, every character and paragraph style touching the range is taken.
        // Paragraph styles are listed after character styles, so they are applied last.
        CharacterStyle[] s = selected.getSpans(selStart, copyMax, CharacterStyle.class);
        ParagraphStyle[] ps = selected.getSpans(selStart, copyMax, ParagraphStyle.class);

        ArrayList<Object> styleSpans = new ArrayList<Object>();
        ArrayList<Point> styleSpanPoints = new ArrayList<Point>();
        ArrayList<Integer> flags = new ArrayList<Integer>();
        fillCharacterStyleToLists(selected, s, styleSpans, styleSpanPoints, flags);
        fillParagraphStyleOtLists(selected, ps, styleSpans, styleSpanPoints, flags);

        applySpans(view, buf, styleSpans, styleSpanPoints, selStart, copyMax, pasteStart);
    }

    private static void removeSpan(final Object span, final Spannable text) {
        // UnremovableSpan instances always survive, and spans that are neither CharacterStyle nor
        // ParagraphStyle are left as well.
        if (span instanceof UnremovableSpan) {
            return; // we can not remove this span
        }
        if (span instanceof CharacterStyle || span instanceof ParagraphStyle) {
            text.removeSpan(span);
        }
    }

    /**
     * Removes all spans of specified class if any of them exist in spannable
     * 
     * @param spannable
     *            a Spannable from which spans with class "clazz" will be removed
     * @param clazz
     *            a Class of spans to get removed
     */
    public static void removeSpans(final Spannable spannable, final Class clazz) {
        if (spannable != null) {
            removeSpans(spannable, 0, spannable.length(), clazz);
        }
    }

    public static int seekEndParagraph(final CharSequence text, final int curPosition) {
        final int sl = text.length();
        // Returns the index just past the next newline at or after curPosition, which is the start
        // of the next paragraph, or the length when no newline follows. In "ab\ncd", positions 0
        // to 2 give 3.
        int result = sl;
        int t = TextUtils.indexOf(text, '\n', curPosition);
        if (t >= 0) {
            result = t + 1;
        }
        return result;
    }

    /**
     * Sort style list by start index.
     */
    public static void sortStyleListForStartIndex(final List<SpanRange> list) {
        Collections.sort(list, new Comparator<SpanRange>() {
            @Override
            public int compare(final SpanRange left, final SpanRange right) {
                // Subtraction is enough for non-negative offsets. Collections.sort is stable, so
                // ranges with equal starts keep their order.
                return left.getStart() - right.getStart();
            }
        });
    }

    /**
     * Преобразует числовой цвет в HTML-формат.
     */
    public static String toHtmlColor(final int colorInt) {
        if (colorInt == 0) {
            return HTML_COLOR_TRANSPARENT; // return transparent color
        } else {
            // Adding 0x1000000 to an opaque color wraps its alpha to zero, leaving only RGB:
            // 0xFFFF0000 gives "ff0000", and 0xFF0000FF gives "ff", which is padded below to
            // "0000ff". For an alpha such as 0x80 the sum keeps eight digits, "81ff0000", and the
            // first two are cut off.
            String sColor = Integer.toHexString(colorInt + 0x1000000); // SUPPRESS
                                                                       // CHECKSTYLE

            // always be 6 symbols
            while (sColor.length() < 6) { // SUPPRESS CHECKSTYLE
                sColor = "0" + sColor;
            }

            // always be 6 symbols; two symbols - alpha channel, and we
            // exclude it
            String result = "#" + (sColor.length() > 6 ? sColor.substring(sColor.length() - 6) : sColor); // SUPPRESS
                                                                                             // CHECKSTYLE
            return result;
        }
    }

    /**
     * Clear specified style from text span. Not remove span if it implements UnremovableSpan
     * interface
     * 
     * @param spannable
     * @param clazz
     */
    public static void removeSpans(final Spannable spannable, final int start, final int end, final Class clazz) {
        if (spannable == null) {
            return;
        }
        // Removal goes through removeSpan, so UnremovableSpan instances stay even when they match
        // clazz.
        Object[] spans = spannable.getSpans(start, end, clazz);
        for (Object span : spans) {
            removeSpan(span, spannable);
        }
    }

    public static int seekStartParagraph(final CharSequence text, final int curPosition) {
        int start = 0;
        // Searching from curPosition - 1 lets a newline just before the caret count. In "ab\ncd",
        // position 3 gives 3 and position 2 gives 0; with no newline before, the result is 0.
        int t = TextUtils.lastIndexOf(text, '\n', curPosition - 1);
        if (t < 0) {
            start = 0;
        } else {
            start = t + 1;
        }
        return start;
    }

    public static boolean validateRange(final CharSequence text, final int start, final int end) {
        // do not allow negative selections
        if (end < start) {
            return false;
        }
        // Both ends may equal the length, the caret position after the last char, and an empty
        // range with start == end passes.
        int sl = text.length();
        // check everything that is negative
        return (start <= sl && end <= sl && start >= 0 && end >= 0);
    }

    /** Прозрачный цвет - белый с нулевой прозрачностью. */
    public static final String HTML_COLOR_TRANSPARENT = "#00ffffff";
}
