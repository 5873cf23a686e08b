/*
 * Shows a template note read-only: the fragment inflates a data-bound layout, observes the view
 * model's title, note and delete-event streams, and each time a note arrives parses its HTML body
 * into styled text with attachment handling, then puts it into a disabled editor. Toolbar items
 * start the full editor, open a rename dialog, or ask the view model to delete the template. A
 * finished delete comes back through the delete event, which navigates up. The template and
 * notebook ids are read lazily from the fragment arguments.
 */
package com.lormevio.solrodor.ui.screen.noteview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.attachment3.AttachmentFileProvider
import app.attachment3.NoteAttachmentHandler
import app.bitmap.EditorLauncher
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import app.data.SolrodorDataManager
import app.databinding.TemplateViewBinding
import app.di.screens.NoOpKeyboardListener
import app.di.screens.NoOpStyleListener
import app.di.screens.TemplateViewFragmentArgs
import app.di.screens.TemplateViewModel
import app.dialog.RenameTemplateNoteDialog
import app.ui.extension.observeEvents
import com.lanrilor.notebook.R
import com.fenrobex.ews.attachments.BodyAttachmentRepair
import com.sytevel.richtexteditor.AttachmentProperties
import com.sytevel.richtexteditor.converter.parser.HtmlParser
import com.sytevel.richtexteditor.converter.parser.ParserOptions
import com.lormevio.solrodor.model.NBNote
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity
import javax.inject.Inject

class TemplateViewFragment : InjectedFragment() {

    @Inject lateinit var dataManager: SolrodorDataManager
    @Inject lateinit var attachmentFileProvider: AttachmentFileProvider
    @Inject lateinit var viewModelFactory: ViewModelFactory<TemplateViewModel>

    lateinit var binding: TemplateViewBinding
    /**
     * Read on first use, so requireArguments throws if the fragment was created without an
     * arguments bundle.
     */
    private val templateId by lazy {
        TemplateViewFragmentArgs.fromBundle(requireArguments()).noteId
    }
    val notebookId: UniId by lazy {
        TemplateViewFragmentArgs.fromBundle(requireArguments()).associatedNotebookId
    }

    /**
     * Built through the injected factory, so injection must have run before the first access in
     * onCreateView.
     */
    private val viewModel: TemplateViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_template_view,
            container,
            false,
        )
        // Ties the layout's LiveData bindings to the view lifecycle, so they stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { view.findNavController().navigateUp() }
        binding.toolbar.inflateMenu(R.menu.menu_template)
        binding.toolbar.setOnMenuItemClickListener { onMenuItemSelected(it) }

        // The no-op listeners plus the disabled, non-focusable state keep this editor view-only:
        // it never takes focus, so it cannot be typed into or restyled.
        binding.notebookNameEdit.setShowKeyboardListener(NoOpKeyboardListener())
        binding.notebookNameEdit.setChangeStyleListener(NoOpStyleListener())
        binding.notebookNameEdit.isEnabled = false
        binding.notebookNameEdit.isFocusable = false
        binding.notebookNameEdit.isFocusableInTouchMode = false

        val toolbar = binding.toolbar
        viewModel.title.observe(viewLifecycleOwner) { toolbar.title = it }
        // A null note is skipped. Each non-null emission rebuilds the parser and handlers and
        // replaces the whole text.
        viewModel.noteLiveData.observe(viewLifecycleOwner) { loadNote(it ?: return@observe) }
        viewModel.deleteEvent.observeEvents(viewLifecycleOwner) { view.findNavController().navigateUp() }
    }

    /**
     * Font sizes come from dimension resources in pixels and are truncated by toInt, so 17.6
     * becomes 17. The parser receives them in min, max, default order.
     */
    private fun createParser() = HtmlParser().apply {
        setExtraOptions(
            ParserOptions(requireContext()).also {
                val max = resources.getDimension(R.dimen.editor_max_font_size).toInt()
                val min = resources.getDimension(R.dimen.editor_min_font_size).toInt()
                val default = resources.getDimension(R.dimen.editor_default_font_size).toInt()
                it.setFontRange(min, max, default)
            },
        )
    }

    private fun loadNote(note: NBNote) {
        // The repair object is bound to this note, so a new one is made for every load rather than
        // shared.
        val attachmentRepair = BodyAttachmentRepair(
            requireContext(),
            dataManager,
            note,
            attachmentFileProvider,
        )
        val parser = createParser()
        parser.setRepair(attachmentRepair)

        // Image width is limited by the editor's current maxImageWidth, read at the time the note
        // loads.
        val attachmentProperties = AttachmentProperties(
            R.drawable.img_resize,
            R.drawable.audio_delete,
            R.drawable.audio_delete,
            R.color.image_attachment_border,
            binding.notebookNameEdit.maxImageWidth,
            -1,
        )
        val noteAttachmentHandler = NoteAttachmentHandler(
            requireActivity(),
            dataManager,
            note.id,
            attachmentProperties,
            attachmentFileProvider,
        )

        val text = parser.parse(
            note.body.data,
            noteAttachmentHandler,
        )
        // Called right before setText, so the watcher does not react to this programmatic load.
        binding.notebookNameEdit.ignoreTextWatcher()
        binding.notebookNameEdit.setText(text)
    }

    /**
     * Every branch returns true, including the fallback, so any menu click counts as handled.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionEditTemplate -> {
            EditorLauncher.startEditor(
                context,
                templateId,
                false,
                false,
                EditingEntity.TemplateNote,
            )
            true
        }

        R.id.actionRenameTemplate -> {
            // Shown on the parent fragment manager under the tag "dialog".
            RenameTemplateNoteDialog(templateId).show(parentFragmentManager, "dialog")
            true
        }

        R.id.actionDeleteTemplate -> {
            // Navigation does not happen here. It waits for deleteEvent, which onViewCreated
            // observes.
            viewModel.deleteNote()
            true
        }

        else -> true
    }
}
