/*
 * Read and replace contract for the primary clip, used by both shown clipboard classes.
 */
package com.sytevel.richtexteditor.clipboard;

public interface ClipDataProvider {
    InternalClipData getPrimaryClipData();
    void setPrimaryClipData(InternalClipData clip);
}
