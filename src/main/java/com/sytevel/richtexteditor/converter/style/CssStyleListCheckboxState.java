/*
 * Maps the checkbox state of a check-list item to and from CheckListSpan. The state is stored as
 * "on" or "off" and is read as checked for "on" or "true" in any case. The same rule is used by
 * UnorderedListParser.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.type.NoMergeSpan;

public class CssStyleListCheckboxState extends CssStyle implements ParagraphCssStyle, NoMergeSpan {

    @Override
    public void setKey() {
        mKey = KEY_LIST_CHECKBOX_STATE;
    }

    @Override
    public ParagraphStyle getAndroidParagraphSpan() {
        boolean checkState;
        String position = getValue();
        // Any value other than "on" or "true", in any case, such as "off" or "no", gives an
        // unchecked span.
        if (position.equalsIgnoreCase("on")
                || Boolean.parseBoolean(position)) {
            checkState = true;
        } else {
            checkState = false;
        }

        final CheckListSpan span = new CheckListSpan();
        span.setChecked(checkState);
        return span;
    }

    @Override
    public CharacterStyle getAndroidCharacterSpan() {
        return null;
    }

    @Override
    public void parseSpan(CharacterStyle span) {

    }

    @Override
    public void parseSpan(ParagraphStyle span) {
        // Spans other than CheckListSpan leave the current value unchanged.
        if (span instanceof CheckListSpan) {
            CheckListSpan checkListSpan = (CheckListSpan) span;
            setValue(checkListSpan.isChecked());
        }
    }

    /**
     * Writes "on" or "off", both of which read back to the same state in getAndroidParagraphSpan.
     */
    public void setValue(final boolean checkState) {
        setValue(checkState ? "on" : "off");
    }
}
