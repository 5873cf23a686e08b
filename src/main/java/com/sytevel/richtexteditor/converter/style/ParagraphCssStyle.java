package com.sytevel.richtexteditor.converter.style;

/**
 * Dummy-Interface that marks a {@link CssStyle} as Paragraph-style.
 */
public interface ParagraphCssStyle {}
