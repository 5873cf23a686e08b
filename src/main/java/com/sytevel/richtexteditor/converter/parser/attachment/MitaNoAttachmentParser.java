/*
 * Claims anchor elements but defines no parse of its own, so parsing falls to inherited behaviour.
 */
package com.sytevel.richtexteditor.converter.parser.attachment;

import com.sytevel.richtexteditor.converter.HtmlElement;

public class MitaNoAttachmentParser extends AbstractAttachmentParser {

    @Override
    public boolean canHandle(HtmlElement element) {
        return HtmlElement.A.equals(element);
    }
}
