/*
 * Editor state is either Empty, with no data, or Loaded, holding an NBNote.
 */
package com.lormevio.solrodor.ui.screen.noteeditor

import com.lormevio.solrodor.model.NBNote

sealed class EditorState {
    class Empty : EditorState()
    class Loaded(val note: NBNote) : EditorState()
}
