package com.sytevel.richtexteditor.converter;

import com.sytevel.richtexteditor.converter.creator.ParagraphStyleCreator;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.cssclass.CssClassSpan;
import com.sytevel.richtexteditor.converter.parser.ParserOptions;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.util.BuilderHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects the text of a style element and reads its class rules into a CssDoc.
 */
public class CssBuilder {
    private static final Pattern RULE = Pattern.compile("([^{}]*)\\{([^}]*)\\}");
    private final StringBuilder mStyles = new StringBuilder();

    public void appendStylesText(String text) {
        mStyles.append(text);
    }

    /**
     * Reads rules such as "p.p1, .p1 {margin:0;}": each class selector gets a class holding the
     * rule's styles. The class kind follows the element its name starts with ("ul3" a list), a
     * span class otherwise.
     */
    public CssDoc build(ParserOptions options) {
        CssDoc doc = new CssDoc();
        String text = mStyles.toString().replaceAll("(?s)/\\*.*?\\*/", "");
        Matcher rule = RULE.matcher(text);
        while (rule.find()) {
            for (String selector : rule.group(1).split(",")) {
                selector = selector.trim();
                int dot = selector.lastIndexOf('.');
                if (dot == -1 || dot == selector.length() - 1) continue;
                String name = selector.substring(dot + 1);
                CssClass cssClass = createClass(name);
                List<CssStyle> styles = BuilderHelper.parseStyleString(rule.group(2), options);
                if (styles != null) {
                    for (CssStyle style : styles) {
                        if (style != null) cssClass.addStyle(style);
                    }
                }
                doc.addClass(cssClass, true);
            }
        }
        return doc;
    }

    private static CssClass createClass(String name) {
        HtmlElement element = HtmlElement.toElement(name.replaceAll("\\d+$", ""));
        CssClass cssClass = element == null ? null : new ParagraphStyleCreator().create(element, name);
        return cssClass != null ? cssClass : new CssClassSpan(name);
    }
}
