/*
 * Maps the HTML tag names used by the converter to enum constants and back. toString gives the tag
 * text that is written out, and toElement parses a tag name into a constant.
 */
package com.sytevel.richtexteditor.converter;

public enum HtmlElement {
    P("p"),
    SPAN("span"),
    LI("li"),
    OL("ol"),
    S("s"),
    UL("ul"),
    /**
     * Check-list variant of UL; it prints as "ul", so its written tag is the same as an unordered
     * list's.
     */
    ULC("ul"),
    A("a"),
    BODY("body"),
    DIV("div"),
    FONT("font"),
    BLOCKQUOTE("blockquote"),
    B("b"),
    I("i"),
    STRONG("strong"),
    EM("em"),
    U("u"),
    BR("br"),
    METADATA("metadata"),
    IMG("img");

    private String mName;

    HtmlElement(String name) {
        this.mName = name;
    }

    /**
     * Exact, case-sensitive match on lower-case names. Any other string, including null or "UL",
     * returns null, and "ulc" maps to UL, so ULC never comes back from parsing.
     */
    public static HtmlElement toElement(String string) {
        if ("p".equals(string)) {
            return P;
        } else if ("span".equals(string)) {
            return SPAN;
        } else if ("s".equals(string)) {
            return S;
        } else if ("ul".equals(string)) {
            return UL;
        } else if ("ol".equals(string)) {
            return OL;
        } else if ("li".equals(string)) {
            return LI;
        } else if ("body".equals(string)) {
            return BODY;
        } else if ("a".equals(string)) {
            return A;
        } else if ("ulc".equals(string)) {
            return UL;
        } else if ("div".equals(string)) {
            return DIV;
        } else if ("font".equals(string)) {
            return FONT;
        } else if ("blockquote".equals(string)) {
            return BLOCKQUOTE;
        } else if ("u".equals(string)) {
            return U;
        } else if ("i".equals(string)) {
            return I;
        } else if ("b".equals(string)) {
            return B;
        } else if ("em".equals(string)) {
            return EM;
        } else if ("strong".equals(string)) {
            return STRONG;
        } else if ("metadata".equals(string)) {
            return METADATA;
        } else if ("br".equals(string)) {
            return BR;
        } else if ("img".equals(string)) {
            return IMG;
        }
        return null;
    }

    @Override
    public String toString() {
        // Returns the tag text, not the constant name, so ULC and UL both print "ul".
        return this.mName;
    }

}
