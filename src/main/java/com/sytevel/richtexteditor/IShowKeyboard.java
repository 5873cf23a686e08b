/*
 * Two callbacks: show the soft keyboard and hide the style fragment.
 */
package com.sytevel.richtexteditor;

public interface IShowKeyboard {
    void showKeyboard();

    void hideStyleFragment();
}
