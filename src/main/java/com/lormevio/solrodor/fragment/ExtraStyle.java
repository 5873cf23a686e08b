/*
 * Names the extra values that go with styling actions needing an argument, as qualified strings
 * built like ActionStyle names.
 */
package com.lormevio.solrodor.fragment;

public enum ExtraStyle {
    EXTRA_FONT_SIZE,
    EXTRA_FONT_FACE,
    EXTRA_COLOR,
    EXTRA_ALIGNMENT_SIDE;

    /**
     * Both color actions map to the same EXTRA_COLOR name, so font and highlight color share one
     * key; toggles, size steps, indents and lists give null, and a null action makes the switch
     * throw NullPointerException.
     */
    public static String getExtraStyleName(ActionStyle action) {
        String extraStyle = null;
        switch (action) {
            case ACTION_SET_FONT_SIZE:
                extraStyle = ExtraStyle.class.getName() + "." + EXTRA_FONT_SIZE.toString();
                break;
            case ACTION_SET_FONT_FACE:
                extraStyle = ExtraStyle.class.getName() + "." + EXTRA_FONT_FACE.toString();
                break;
            case ACTION_SET_FONT_COLOR:
                extraStyle = ExtraStyle.class.getName() + "." + EXTRA_COLOR.toString();
                break;
            case ACTION_SET_HIGHLIGHT_COLOR:
                extraStyle = ExtraStyle.class.getName() + "." + EXTRA_COLOR.toString();
                break;
            case ACTION_SET_ALIGNMENT:
                extraStyle = ExtraStyle.class.getName() + "." + EXTRA_ALIGNMENT_SIDE.toString();
                break;
        }

        return extraStyle;
    }
}
