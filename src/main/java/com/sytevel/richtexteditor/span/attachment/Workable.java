package com.sytevel.richtexteditor.span.attachment;

/**
 * A span doing work in the background, such as playing audio, that can be told to stop.
 */
public interface Workable {

    void stop();
}
