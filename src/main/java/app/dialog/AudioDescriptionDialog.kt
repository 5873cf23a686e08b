/*
 * Full-screen dialog for editing the description of one audio span in the rich text editor. The
 * caller assigns audioSpan before the view is created, and onViewCreated then fills the text field
 * and title from the span's attachment metadata. Closing the dialog, whether by dismiss or the
 * toolbar navigation, routes through onDismiss, which writes the edited text back to the span and
 * hides the keyboard. The host activity must implement RichEditorCallbacks; the callback is held
 * only between onAttach and onDetach and otherwise falls back to EMPTY.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core2.FullScreenDialogFragment
import app.databinding.DialogAudioDescriptionBinding
import app.feedback.KeyboardUtils
import com.lanrilor.notebook.R
import com.sytevel.richtexteditor.attachment.AudioAttachment
import com.sytevel.richtexteditor.span.attachment.AudioSpan
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment
import ui.editor.RichEditorCallbacks

class AudioDescriptionDialog : FullScreenDialogFragment() {

    lateinit var binding: DialogAudioDescriptionBinding

    var audioSpan: AudioSpan? = null

    /**
     * Starts as EMPTY so saveDescription can call it even when the dialog is not attached.
     */
    private var callback: RichEditorCallbacks = RichEditorCallbacks.EMPTY

    private fun saveDescription(newDescription: String) {
        // strip NUL characters before storing the description
        val d = newDescription.replace("\u0000", "")
        // With no span assigned nothing is saved; when the text matches the current description,
        // no callback fires and nothing changes.
        audioSpan?.let {
            if (it.description != d) {
                // The callback receives the span while it still carries its old description,
                // because the new value is written only afterwards.
                callback.onAudioRemoved(it)
                it.description = d
            }
        }
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // The cast throws if the host does not implement RichEditorCallbacks, so the dialog can
        // only be shown from such an activity.
        callback = (activity as RichEditorCallbacks)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_audio_description, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        callback = RichEditorCallbacks.EMPTY
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // Relies on binding having been set in onCreateView, so the dialog must have created its
        // view before it is dismissed.
        val newText = binding.editText.text.toString()
        saveDescription(newText)
        KeyboardUtils.hideActivityKeyboard(requireActivity())
        super.onDismiss(dialogInterface)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        audioSpan?.let {span: AudioSpan ->
            (span.attachment as AudioAttachment?)?.metadata?.also { metadata ->
                binding.editText.setText(metadata.description)
                // The title is the attachment's creation date, formatted with the editor's shared
                // DATE_FORMAT.
                binding.titleText.text = StringBuilder(EditorAreaFragment.DATE_FORMAT.format(metadata.createDate))
            }
        }
        binding.toolbar.setNavigationOnClickListener { dismiss() }
    }

}
