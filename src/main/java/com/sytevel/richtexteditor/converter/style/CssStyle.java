/*
 * Base type for one CSS declaration, a key with a value, that maps to and from Android text spans.
 * Each subclass sets its key in setKey, which the constructor calls. Declarations are read from
 * text by parseFromString, which uses getStyleForKey to pick the subclass for a key and then
 * stores the value. Subclasses turn values into character or paragraph spans and read values back
 * from spans. Equality and hash codes depend on the runtime class and the value.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.converter.parser.ParserOptions;

public abstract class CssStyle {

    // Characters
    public static final String KEY_FOREGROUND_COLOR = "color";
    public static final String KEY_FONT_SIZE = "font-size";
    public static final String KEY_FONT_FAMILY = "font-family";
    public static final String KEY_FONT_STYLE = "font-style";
    public static final String KEY_TEXT_DECORATION = "text-decoration";
    public static final String KEY_FONT_WEIGHT = "font-weight";
    public static final String KEY_BACKGROUND_COLOR = "background-color";
    public static final String KEY_BACKGROUND = "background";
    // paragraphs
    public static final String KEY_TEXT_ALIGN = "text-align";
    public static final String KEY_LIST_TYPE = "list-style-type";
    public static final String KEY_LIST_CHECKBOX_STATE = "list-style-checkbox-state";
    public static final String KEY_TEXT_MARGIN = "margin-left";
    public static final String KEY_MARGIN = "margin";
    public static final String KEY_BACKGROUND_IMAGE = "background-image";
    public static final String KEY_BACKGROUND_IMAGE_INDEX = "background-image-index";
    public static final String KEY_BACKGROUND_COLOR_INDEX = "background-color-index";
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_HIGH = 1;
    /**
     * The default is PRIORITY_DEFAULT (0); PRIORITY_HIGH is 1.
     */
    private int mPriority = PRIORITY_DEFAULT;
    public String mKey;
    public String mValue;

    /**
     * setKey runs here, before subclass field initializers, so it should only assign mKey and must
     * not use subclass fields.
     */
    public CssStyle() {
        setKey();
    }

    public abstract void setKey();

    /**
     * Returns a new, empty style for a CSS property name, or null for an unknown name. Both
     * "background-color" and "background" map to the background-color style.
     */
    public static CssStyle getStyleForKey(String key) {
        CssStyle cssStyle = null;
        if (KEY_BACKGROUND_COLOR.equals(key)
                || KEY_BACKGROUND.equals(key)) {
            cssStyle = new CssStyleBackgroundColor();
        } else if (KEY_FOREGROUND_COLOR.equals(key)) {
            cssStyle = new CssStyleForegroundColor();
        } else if (KEY_FONT_FAMILY.equals(key)) {
            cssStyle = new CssStyleFontFamily();
        } else if (KEY_FONT_SIZE.equals(key)) {
            cssStyle = new CssStyleFontSize();
        } else if (KEY_FONT_STYLE.equals(key)) {
            cssStyle = new CssStyleFontStyle();
        } else if (KEY_FONT_WEIGHT.equals(key)) {
            cssStyle = new CssStyleFontWeight();
        } else if (KEY_TEXT_ALIGN.equals(key)) {
            cssStyle = new CssStyleTextAlign();
        } else if (KEY_TEXT_DECORATION.equals(key)) {
            cssStyle = new CssStyleTextDecoration();
        } else if (KEY_TEXT_MARGIN.equals(key)) {
            cssStyle = new CssStyleTextMargin();
        } else if (KEY_LIST_TYPE.equals(key)) {
            cssStyle = new CssStyleListType();
        } else if (KEY_LIST_CHECKBOX_STATE.equals(key)) {
            cssStyle = new CssStyleListCheckboxState();
        } else if (KEY_BACKGROUND_IMAGE.equals(key)) {
            cssStyle = new CssStyleBackgroungImage();
        } else if (KEY_BACKGROUND_IMAGE_INDEX.equals(key)) {
            cssStyle = new CssStyleBackgroungImageIndex();
        } else if (KEY_BACKGROUND_COLOR_INDEX.equals(key)) {
            cssStyle = new CssStyleBackgroundColorIndex();
        } else if (KEY_MARGIN.equals(key)) {
            cssStyle = new CssStyleMargin();
        }
        return cssStyle;
    }

    /**
     * Splits at the first colon and trims both sides, e.g. "font-size : 12px" gives key
     * "font-size" and value "12px". A later colon stays in the value. Null input, input with no
     * colon, or an unknown key gives null.
     */
    public static CssStyle parseFromString(String styleString) {
        if (styleString != null && styleString.contains(":")) {
            String[] entry = new String[]{styleString.substring(0, styleString.indexOf(":")).trim(),
                    styleString.substring(styleString.indexOf(":") + 1, styleString.length()).trim()};
            CssStyle cssStyle = getStyleForKey(entry[0]);
            if (cssStyle != null) {
                cssStyle.setValue(entry[1]);
            }
            return cssStyle;
        }
        return null;
    }

    public abstract ParagraphStyle getAndroidParagraphSpan();

    public abstract CharacterStyle getAndroidCharacterSpan();

    public abstract void parseSpan(CharacterStyle span);

    public abstract void parseSpan(ParagraphStyle span);

    public String getValue() {
        return this.mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    /**
     * Gives "key:value;", e.g. "color:red;", or an empty string when there is no value, so styles
     * without a value add nothing to a style attribute.
     */
    public String getStyleKeyValuePair() {
        if (mValue == null) return "";
        return mKey + ":" + mValue + ";";
    }

    @Override
    public String toString() {
        if (mValue == null) return "";
        return mKey + ":" + mValue + ";";
    }

    /**
     * Does nothing by default; subclasses that need parser settings override it.
     */
    public void readOptions(ParserOptions parserOptions) {
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int mPriority) {
        this.mPriority = mPriority;
    }

    @Override
    public int hashCode() {
        // Uses only the value, matching equals: equal styles have the same class and value, so
        // they hash the same.
        int result = mValue != null ? mValue.hashCode() : 0;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Styles of different classes are never equal, even with the same value; the class
        // determines the key, so the key itself is not compared.
        if (o == null || getClass() != o.getClass()) return false;

        CssStyle style = (CssStyle) o;

        // Combined checklist styles are compared by their two child styles rather than by their
        // shared placeholder value.
        if (this instanceof ComplexCssChecklistStyle && o instanceof ComplexCssChecklistStyle) {
            if (!((ComplexCssChecklistStyle) this).getCssStyleListType().equals(((ComplexCssChecklistStyle) o).getCssStyleListType())
                    || !((ComplexCssChecklistStyle) this).getCssStyleListCheckboxState().equals(((ComplexCssChecklistStyle) o).getCssStyleListCheckboxState())) {
                return false;
            } else {
                return true;
            }
        }

        return mValue != null ? mValue.equals(style.mValue) : style.mValue == null;
    }
}
