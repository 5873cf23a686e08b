package com.sytevel.richtexteditor.converter.style;

/**
 * Common interface for all character styles.
 */
public interface CharacterCssStyle {
}
