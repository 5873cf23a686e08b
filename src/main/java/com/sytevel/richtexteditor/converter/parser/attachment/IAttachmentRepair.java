/*
 * Declares lookups by attachment id: whether one exists, and which parser handles it.
 */
package com.sytevel.richtexteditor.converter.parser.attachment;

import com.sytevel.richtexteditor.converter.parser.AbstractParser;

public interface IAttachmentRepair {

    boolean haveAttachment(String id);
    AbstractParser getParser(String id);
}
