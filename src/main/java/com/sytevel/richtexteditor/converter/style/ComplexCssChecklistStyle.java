/*
 * Combines a list-type style and a checkbox-state style into one paragraph style, so a check-list
 * paragraph is read and compared as a single unit.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.type.NoMergeSpan;

public class ComplexCssChecklistStyle extends CssStyle implements ParagraphCssStyle, NoMergeSpan {

    private CssStyleListType mCssStyleListType;
    private CssStyleListCheckboxState mCssStyleListCheckboxState;

    /**
     * CssStyle's constructor calls setKey before this body runs, so both child styles exist only
     * once the object is fully built.
     */
    public ComplexCssChecklistStyle() {
        mCssStyleListType = new CssStyleListType();
        mCssStyleListCheckboxState = new CssStyleListCheckboxState();
    }

    /**
     * Kept empty, so mKey stays null. The base key-value output would return "null:..." and is
     * replaced by the toString below.
     */
    @Override
    public void setKey() {

    }

    public CssStyleListType getCssStyleListType() {
        return mCssStyleListType;
    }

    public CssStyleListCheckboxState getCssStyleListCheckboxState() {
        return mCssStyleListCheckboxState;
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        return null;
    }

    @Override
    public void parseSpan(CharacterStyle span) {

    }

    /**
     * The same paragraph span is passed to both child styles; each reads only the part it knows.
     */
    @Override
    public void parseSpan(ParagraphStyle span) {
        mCssStyleListType.parseSpan(span);
        mCssStyleListCheckboxState.parseSpan(span);
        // The fixed value has no meaning of its own. It only makes getValue() non-null once the
        // span has been parsed.
        setValue("processed");
    }

    @Override
    public String toString() {
        // Joins the two child outputs, e.g. "list-style-checkbox-state:on;" for the state part
        // when the parsed span was checked.
        return mCssStyleListType.toString() + mCssStyleListCheckboxState.toString();
    }

    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        return null;
    }
}
