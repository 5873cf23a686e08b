package com.sytevel.richtexteditor.converter;

// Rich-text <-> HTML conversion (HtmlParser / HtmlBuilder, as the editor and sync use them).

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.sytevel.richtexteditor.converter.builder.HtmlBuilder;
import com.sytevel.richtexteditor.converter.parser.HtmlParser;
import com.sytevel.richtexteditor.converter.parser.ParserOptions;
import com.sytevel.richtexteditor.span.AlignmentSpan;
import com.sytevel.richtexteditor.span.BoldSpan;
import com.sytevel.richtexteditor.span.CustomUrlSpan;
import com.sytevel.richtexteditor.span.FontColorSpan;
import com.sytevel.richtexteditor.span.FontSizeSpan;
import com.sytevel.richtexteditor.span.ItalicSpan;
import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichTextHtmlConversionTest {

    private static final Class<?>[] KINDS = {BoldSpan.class, ItalicSpan.class, CustomUrlSpan.class,
            FontSizeSpan.class, FontColorSpan.class, AlignmentSpan.class, BulletListSpan.class,
            OrderedListSpan.class};

    private Context context;
    private HtmlParser parser;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        parser = new HtmlParser();
        ParserOptions options = new ParserOptions(context);
        options.setFontRange(8, 72, 16);
        parser.setExtraOptions(options);
    }

    /** Editor save then reopen: HTML -> spans -> HTML -> spans keeps the text and every style. */
    @Test
    public void roundTripKeepsTextAndStyles() {
        Spanned first = parser.parse("<html><body>"
                + "<p>Hello <b>bold</b> and <i>ital</i> <a href=\"http://docs.example/\">link</a></p>"
                + "<p style=\"text-align:center\"><span style=\"font-size:20px;color:#ff0000\">big</span></p>"
                + "<ul><li>one</li><li>two</li></ul><ol><li>x</li><li>y</li></ol>"
                + "</body></html>", null);
        assertEquals("Hello bold and ital link\nbig\n", first.toString().substring(0, 29));
        assertEquals(summary(first).toString(), 10, summary(first).size());

        String html = new HtmlBuilder(context).build(first);
        Spanned second = parser.parse(html, null);

        assertEquals(first.toString(), second.toString());
        assertEquals(summary(first), summary(second));
        assertEquals("http://docs.example/", second.getSpans(0, second.length(), CustomUrlSpan.class)[0].getURL());
        assertEquals(20, second.getSpans(0, second.length(), FontSizeSpan.class)[0].getSize());
        assertEquals(Color.RED, second.getSpans(0, second.length(), FontColorSpan.class)[0].getForegroundColor());
    }

    /** Style precedence: the style attribute over the class over the element; colour inherits. */
    @Test
    public void styleAttributeWinsOverClassAndElement() {
        Spanned s = parser.parse("<html><head><style>.c1 {color:#00ff00;}</style></head><body>"
                + "<p><font color=\"#ff0000\" class=\"c1\" style=\"color:#0000ff\">ab</font>"
                + "<font color=\"#ff0000\" class=\"c1\">cd</font><font color=\"#ff0000\">ef</font></p>"
                + "<div style=\"color:#ff0000\">gh<span>ij</span></div></body></html>", null);
        assertEquals("abcdef\nghij", s.toString());
        assertEquals(Color.BLUE, colorAt(s, 0));
        assertEquals(Color.GREEN, colorAt(s, 2));
        assertEquals(Color.RED, colorAt(s, 4));
        assertEquals(Color.RED, colorAt(s, 7));
        assertEquals(Color.RED, colorAt(s, 9));
    }

    /** CSS sizes in other units become pixels; colour names are understood; unknown sizes take the default. */
    @Test
    public void cssUnitsAndColourNames() {
        Spanned s = parser.parse("<html><body><p><span style=\"font-size:12pt;color:red\">aa</span>"
                + "<span style=\"font-size:1in\">bb</span><span style=\"font-size:large\">cc</span></p></body></html>", null);
        assertEquals(16, s.getSpans(0, 1, FontSizeSpan.class)[0].getSize());
        assertEquals(Color.RED, colorAt(s, 0));
        assertEquals(96, s.getSpans(2, 3, FontSizeSpan.class)[0].getSize());
        assertEquals(16, s.getSpans(4, 5, FontSizeSpan.class)[0].getSize());
    }

    /** Picas and centimetres are converted before rounding: 1pc is 12pt (16px), 1cm is 10mm (38px). */
    @Test
    public void picaAndCentimetreSizes() {
        Spanned s = parser.parse("<html><body><p><span style=\"font-size:1pc\">aa</span>"
                + "<span style=\"font-size:1cm\">bb</span></p></body></html>", null);
        assertEquals(16, s.getSpans(0, 1, FontSizeSpan.class)[0].getSize());
        assertEquals(38, s.getSpans(2, 3, FontSizeSpan.class)[0].getSize());
    }

    /** An attachment description with a dollar sign or backslash is read as written. */
    @Test
    public void metadataDescriptionWithDollarSignOpens() {
        Spanned s = parser.parse("<html><body><p>Memo <span width=\"10\" height=\"10\">"
                + "<metadata description=\"Paid $5 to C:\\notes\"></metadata></span></p></body></html>", null);
        assertEquals("Memo ", s.toString().substring(0, 5));
    }

    /** An attachment whose metadata element has no attributes still opens. */
    @Test
    public void emptyMetadataOpens() {
        Spanned s = parser.parse("<html><body><p>Memo <span width=\"10\" height=\"10\"><metadata></metadata></span></p></body></html>", null);
        assertEquals("Memo ", s.toString().substring(0, 5));
    }

    /** The plain text kept for search: block ends become new lines, attachment link words are dropped. */
    @Test
    public void plainTextOfBody() {
        assertEquals("first line\nsecond\nitem",
                new HtmlParser().parsePlainText("<html><head><title>t</title></head><body><div>first "
                        + "<b>line</b></div><p>second<a href=\"cid:a1\">attachment</a></p>"
                        + "<ul><li>item</li></ul></body></html>"));
    }

    /** HTML as Exchange stores it (meta without end tag, br, nbsp) is read as HTML; an empty body is empty text. */
    @Test
    public void exchangeHtmlAndEmptyBody() {
        String exchange = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></head>"
                + "<body><div>Buy&nbsp;milk<br>and bread</div></body></html>";
        assertEquals("Buy\u00a0milk\nand bread", parser.parse(exchange, null).toString());
        assertEquals("Buy\u00a0milk\nand bread", new HtmlParser().parsePlainText(exchange));
        assertEquals("", new HtmlParser().parsePlainText(""));
    }

    /** Text standing directly in the body (a task description from another app, html-encoded) keeps its last character. */
    @Test
    public void textDirectlyInBodyKeepsItsLastCharacter() {
        assertEquals("Buy milk & bread", parser.parse(TextUtils.htmlEncode("Buy milk & bread"), null).toString());
        assertEquals("Hello", parser.parse("<html><body>Hello</body></html>", null).toString());
    }

    private static int colorAt(Spanned s, int index) {
        ForegroundColorSpan[] spans = s.getSpans(index, index + 1, ForegroundColorSpan.class);
        assertEquals("spans at " + index, 1, spans.length);
        return spans[0].getForegroundColor();
    }

    /** Kind and range of each span of the kinds the editor writes, in a stable order. */
    private static List<String> summary(Spanned s) {
        List<String> out = new ArrayList<>();
        for (Class<?> kind : KINDS) {
            for (Object span : s.getSpans(0, s.length(), kind)) {
                if (span.getClass() == kind) {
                    out.add(kind.getSimpleName() + " " + s.getSpanStart(span) + ".." + s.getSpanEnd(span));
                }
            }
        }
        Collections.sort(out);
        return out;
    }
}
