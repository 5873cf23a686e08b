/*
 * Two constants that tell a regular note apart from a template note.
 */
package com.lormevio.solrodor.ui.screen.noteeditor

enum class EditingEntity {
    RegularNote,
    TemplateNote
}
