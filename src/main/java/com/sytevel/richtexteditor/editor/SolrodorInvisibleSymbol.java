/*
 * Holds two char constants: '#' and the zero char.
 */
package com.sytevel.richtexteditor.editor;

public class SolrodorInvisibleSymbol {
    public final static char DEBUD_SYMBOL = '#';
    public final static char RELEASE_SYMBOL = (char)0;
}
