/*
 * Turns an incoming share intent into a new note and opens it in the editor. onAppReady subscribes
 * to the view model's created note id, then reads the subject, text, stream URIs and content ids
 * from the intent and asks the view model to create the note. When a valid id arrives, the
 * observer launches the editor and closes this activity.
 */
package com.lormevio.solrodor.ui.deeplink.createNote

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import app.bitmap.EditorLauncher
import app.core2.ViewModelFactory
import app.di.injector.CreateNoteViewModel
import com.lanrilor.integration.app.LockSafeActivity
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity
import logging.Logger2
import javax.inject.Inject

class CreateNoteActivity : LockSafeActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<CreateNoteViewModel>
    private val viewModel: CreateNoteViewModel by viewModels(factoryProducer = {
        viewModelFactory
    })

    override fun onAppReady(savedInstanceState: Bundle?) {
        super.onAppReady(savedInstanceState)
        // Subscribes before requesting creation so the handler is in place when the id is posted.
        observeCreatedNote()
        intent.apply {
            // Missing extras become empty strings or lists, so a note is still requested from an
            // empty share.
            val subject = getStringExtra(Intent.EXTRA_SUBJECT) ?: ""
            val text = getStringExtra(Intent.EXTRA_TEXT) ?: ""
            val attachments =
                getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) ?: emptyList()
            val attachmentContentIds =
                getStringArrayListExtra("com.lanrilor.notebook.extras.attachmentContentId") ?: emptyList()
            viewModel.createNewNote(subject, text, attachments, attachmentContentIds)
        }
    }

    private fun observeCreatedNote() {
        viewModel.createdNoteId.observe(this) { noteId ->
            if (noteId == null || noteId < 0) {
                Logger2.logger.error("Created note id is invalid")
                return@observe
            } else {
                EditorLauncher.startEditor(this, noteId, true, false, EditingEntity.RegularNote)
                finish()
            }
        }
    }
}
