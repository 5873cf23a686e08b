/*
 * Lists the text-styling actions and converts each to and from a string made of the enum class
 * name, a dot and the constant name.
 */
package com.lormevio.solrodor.fragment;

public enum ActionStyle {
    ACTION_TOGGLE_BOLD,
    ACTION_TOGGLE_ITALIC,
    ACTION_TOGGLE_UNDERLINED,

    ACTION_INCREASE_FONT_SIZE,
    ACTION_DECREASE_FONT_SIZE,
    ACTION_SET_FONT_SIZE,
    ACTION_SET_FONT_FACE,
    ACTION_SET_FONT_COLOR,
    ACTION_SET_HIGHLIGHT_COLOR,
    ACTION_SET_ALIGNMENT,
    ACTION_INDENT_INCREASE,
    ACTION_INDENT_DECREASE,
    ACTION_LIST_CHECKBOXES,
    ACTION_LIST_BULLET,
    ACTION_LIST_ORDERED;

    /**
     * Example: ACTION_LIST_BULLET gives
     * "com.lormevio.solrodor.fragment.ActionStyle.ACTION_LIST_BULLET".
     */
    public static String getQualifiedName(ActionStyle style) {
        return ActionStyle.class.getName() + "." + style.toString();
    }

    /**
     * Takes the text after the last dot, so "x.ACTION_LIST_ORDERED" gives ACTION_LIST_ORDERED;
     * null input, no dot or a trailing dot give null, and an unknown suffix makes valueOf throw
     * IllegalArgumentException.
     */
    public static ActionStyle fromQualifiedName(String qualifiedName) {
        if (qualifiedName == null) {
            return null;
        }

        int index = qualifiedName.lastIndexOf('.');
        if (index == -1 || index >= qualifiedName.length() - 1) {
            return null;
        }
        return ActionStyle.valueOf(qualifiedName.substring(index + 1));
    }
}
