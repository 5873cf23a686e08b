/*
 * newInstance flattens the SAX attributes into a map and chooses a parser from the element; for
 * links the choice also depends on href, uti and the optional attachment repair. It then
 * initialises the parser with the element, the map and the collected styles. Styles come in three
 * layers: the element's own (bold for b), the named classes looked up in the CssDoc, and the style
 * attribute. addStyle lets each later layer replace a style of the same class in place. Class
 * lookups go by name, so the CssDoc must hold the style sheet's classes before body elements are
 * parsed.
 */
package com.sytevel.richtexteditor.converter.parser;

import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.parser.attachment.AudioAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.DesktopImageAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.FileAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.HandwritingAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.IAttachmentRepair;
import com.sytevel.richtexteditor.converter.parser.attachment.ImageAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.MetadataParser;
import com.sytevel.richtexteditor.converter.parser.attachment.MitaNoAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.VideoAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.character.LineBreakParser;
import com.sytevel.richtexteditor.converter.parser.character.LinkParser;
import com.sytevel.richtexteditor.converter.parser.character.SpanParser;
import com.sytevel.richtexteditor.converter.parser.paragraph.BodyParser;
import com.sytevel.richtexteditor.converter.parser.paragraph.OrderedListParser;
import com.sytevel.richtexteditor.converter.parser.paragraph.ParagraphParser;
import com.sytevel.richtexteditor.converter.parser.paragraph.UnorderedListParser;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.util.BuilderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Makes the parser for an element, with its attributes and the styles of its classes, of its
 * style attribute and of the element itself (b is bold, i italic …).
 */
public class ParserFactory {
    public static final String ATTR_CLASS = "class";
    public static final String ATTR_STYLE = "style";
    public static final String ATTR_HREF = "href";
    public static final String ATTR_UTI = "uti";

    /**
     * May be null; class attributes are then ignored.
     */
    private final CssDoc mCssDoc;
    /**
     * May be null, in which case addStyle leaves styles without readOptions.
     */
    private final ParserOptions mOptions;
    /**
     * Optional; when null, links are sorted by their uti and href alone.
     */
    private final IAttachmentRepair mRepair;

    public ParserFactory(CssDoc cssDoc, ParserOptions options, IAttachmentRepair repair) {
        mCssDoc = cssDoc;
        mOptions = options;
        mRepair = repair;
    }

    /**
     * Null for elements that need no parser of their own (html, head …).
     */
    public AbstractParser newInstance(HtmlElement element, Attributes attributes) {
        HashMap<String, String> attributeMap = new HashMap<>();
        for (int i = 0; i < attributes.getLength(); i++) {
            // Without namespace processing SAX reports an empty local name, so the qualified name
            // becomes the key; with it, the local name without prefix is used.
            attributeMap.put(attributes.getLocalName(i).isEmpty() ? attributes.getQName(i) : attributes.getLocalName(i),
                    attributes.getValue(i));
        }

        AbstractParser parser = createParser(element, attributeMap);
        if (parser != null) {
            parser.init(element, attributeMap, collectStyles(element, attributeMap));
        }
        return parser;
    }

    private AbstractParser createParser(HtmlElement element, HashMap<String, String> attributes) {
        // The element must not be null: switching on a null enum throws NullPointerException.
        switch (element) {
            case BODY:
                return new BodyParser();
            case P:
            case DIV:
            case LI:
            case BLOCKQUOTE:
                return new ParagraphParser();
            case UL:
            // A check list is parsed like a bulleted list.
            case ULC:
                return new UnorderedListParser();
            case OL:
                return new OrderedListParser();
            case BR:
                return new LineBreakParser();
            case METADATA:
                return new MetadataParser();
            case IMG:
                // An img carrying uti is an attachment image; one without it goes to the desktop
                // image parser.
                return attributes.containsKey(ATTR_UTI) ? new ImageAttachmentParser() : new DesktopImageAttachmentParser();
            case A:
                return createLinkParser(attributes);
            // Every element not named above, unknown ones included, is parsed as a span.
            default:
                return new SpanParser();
        }
    }

    /**
     * A link to a content id is an attachment: the repair, when set, knows the attachment's parser;
     * otherwise its type ("uti") tells it. Other links stay links.
     */
    private AbstractParser createLinkParser(HashMap<String, String> attributes) {
        String href = attributes.get(ATTR_HREF);
        // The repair is asked first, so a parser it knows for the href wins over anything the uti
        // says.
        if (mRepair != null && mRepair.haveAttachment(href)) {
            return mRepair.getParser(href);
        }
        String uti = attributes.get(ATTR_UTI);
        if (uti == null) {
            // Without uti, an href like "cid:part1" gives MitaNoAttachmentParser; any other href,
            // or none, gives a LinkParser.
            return href != null && href.startsWith("cid:") ? new MitaNoAttachmentParser() : new LinkParser();
        }
        // The checks run in order, so a uti containing "handwriting" goes to the handwriting
        // parser even when it starts with "image/". For example, "audio/mp4" gives the audio
        // parser, "public.jpeg" the image parser and "application/pdf" the file parser.
        if (uti.contains("handwriting")) return new HandwritingAttachmentParser();
        if (uti.startsWith("audio/")) return new AudioAttachmentParser();
        if (uti.startsWith("video/")) return new VideoAttachmentParser();
        if (uti.startsWith("public.") || uti.startsWith("image/")) return new ImageAttachmentParser();
        return new FileAttachmentParser();
    }

    private List<CssStyle> collectStyles(HtmlElement element, HashMap<String, String> attributes) {
        List<CssStyle> styles = new ArrayList<>();
        // The element's own style goes in first, so class and inline styles of the same kind
        // replace it.
        addStyle(styles, getElementStyle(element, attributes));

        String classes = attributes.get(ATTR_CLASS);
        if (classes != null && mCssDoc != null) {
            // class="s1 s2" looks up s1 and then s2, so for a style kind both define, s2's wins;
            // names the CssDoc lacks are skipped.
            for (String className : classes.trim().split("\\s+")) {
                CssClass cssClass = mCssDoc.getClassByName(className);
                if (cssClass != null) {
                    for (CssStyle style : cssClass.getStylesList()) addStyle(styles, style);
                }
            }
        }

        String styleAttribute = attributes.get(ATTR_STYLE);
        if (styleAttribute != null) {
            List<CssStyle> inline = BuilderHelper.parseStyleString(styleAttribute, mOptions);
            if (inline != null) {
                for (CssStyle style : inline) addStyle(styles, style);
            }
        }
        return styles;
    }

    /**
     * Later styles of a kind replace earlier ones: the style attribute wins over the classes, the
     * classes over the element.
     */
    private void addStyle(List<CssStyle> styles, CssStyle style) {
        // For <b style="font-weight:normal"> the bold style sits at index 0 and the inline weight
        // replaces it there, keeping the order. Styles taken from CssDoc classes are those
        // classes' own objects, so readOptions runs on them too.
        if (style == null) return;
        if (mOptions != null) style.readOptions(mOptions);
        for (int i = 0; i < styles.size(); i++) {
            if (styles.get(i).getClass() == style.getClass()) {
                styles.set(i, style);
                return;
            }
        }
        styles.add(style);
    }

    /**
     * FONT without a color attribute yields null, like any element not listed, and addStyle
     * ignores null.
     */
    private static CssStyle getElementStyle(HtmlElement element, HashMap<String, String> attributes) {
        switch (element) {
            case B:
            case STRONG:
                return CssStyle.parseFromString(CssStyle.KEY_FONT_WEIGHT + ":bold");
            case I:
            case EM:
                return CssStyle.parseFromString(CssStyle.KEY_FONT_STYLE + ":italic");
            case U:
                return CssStyle.parseFromString(CssStyle.KEY_TEXT_DECORATION + ":underline");
            case S:
                return CssStyle.parseFromString(CssStyle.KEY_TEXT_DECORATION + ":line-through");
            case FONT:
                String color = attributes.get("color");
                return color == null ? null : CssStyle.parseFromString(CssStyle.KEY_FOREGROUND_COLOR + ":" + color);
            default:
                return null;
        }
    }
}
