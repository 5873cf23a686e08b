/*
 * Shows a full-screen rich-text editor for a Description that newInstance supplies. onCreateView
 * inflates the binding and loads the text and highlight palettes. onViewCreated then parses the
 * stored HTML into the editor, using font limits taken from resources, and opens the keyboard. On
 * every dismissal, the edited HTML and plain text go back to the target fragment as a new
 * Description.
 */
package ui.taskedit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.core2.FragmentArgumentDelegate
import app.core2.FullScreenDialogFragment
import app.databinding.TaskDescriptionEditDialogBinding
import app.feedback.KeyboardUtils
import com.lanrilor.notebook.R
import com.sytevel.richtexteditor.DarkModePalette
import com.sytevel.richtexteditor.IShowKeyboard
import com.sytevel.richtexteditor.PaletteKey
import com.sytevel.richtexteditor.PaletteResources
import com.sytevel.richtexteditor.converter.parser.HtmlParser
import com.sytevel.richtexteditor.converter.parser.ParserOptions
import com.sytevel.richtexteditor.span.CharacterStyleFactory
import com.lormevio.solrodor.model.Description
import app.actions.DescriptionListener

class DescriptionEditDialog : FullScreenDialogFragment() {
    /**
     * The binding is assigned in onCreateView. Reading it before then throws, and saveDescription
     * in onDismiss depends on it.
     */
    lateinit var binding: TaskDescriptionEditDialogBinding

    /**
     * The value is read and written through FragmentArgumentDelegate, and newInstance is the only
     * shown place that sets it.
     */
    private var description by FragmentArgumentDelegate<Description>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_fragment_task_description_edit, container, false
        )

        // This runs before onViewCreated, so the palettes are loaded before the editor receives
        // any text.
        loadColorPalettes()

        return binding.root
    }

    private fun loadColorPalettes() {
        val context = requireContext()
        DarkModePalette.loadPalettes(
            context,
            PaletteResources(PaletteKey.Text, R.array.text_colors, R.array.text_colors_dark_mode),
            PaletteResources(PaletteKey.Highlight, R.array.highlight_colors, R.array.highlight_colors_dark_mode)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Saving after super.onDismiss means every dismissal path delivers the edited text,
        // whether it comes from back, the navigation icon or a direct dismiss call.
        saveDescription()
    }

    private fun saveDescription() {
        // executeTextFormatting runs before textHTML and stringText are read, so both values are
        // taken after it.
        binding.descriptionEditText.executeTextFormatting()
        // The target fragment must implement DescriptionListener. If the target is null or any
        // other type, the cast throws.
        val description = Description(binding.descriptionEditText.textHTML, binding.descriptionEditText.stringText)
        (targetFragment as DescriptionListener).onDescriptionChanged(description)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun closeOnNavigate(dialog: DescriptionEditDialog, view: View) {
        // Calling dismiss leads to onDismiss, which performs the save.
        dialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = this;
        binding.toolbar.setNavigationOnClickListener { closeOnNavigate(dialog, it) }

        binding.descriptionEditText.setShowKeyboardListener(NoOpKeyboardListener())
        binding.descriptionEditText.setSimplePaste(true)

        val parser = createParser()
        val parsedText = parser.parse(description.html, null)

        if (parsedText.isBlank()) {
            // Blank description: start from an empty spannable in the default font size
            val defaultFontSize = resources.getDimension(R.dimen.editor_default_font_size).toInt()
            binding.descriptionEditText.setSelection(0)
            binding.descriptionEditText.setText(
                CharacterStyleFactory.prepareEmptySpannable(defaultFontSize),
                TextView.BufferType.SPANNABLE
            )
        } else {
            binding.descriptionEditText.setText(parsedText)
        }

        binding.descriptionEditText.requestFocus()
        KeyboardUtils.showKeyboard(hostActivity)
    }

    private fun createParser(): HtmlParser {
        val parser = HtmlParser()
        val options = ParserOptions(hostActivity)

        val context = requireActivity()
        val res = context.resources
        // getDimension returns pixels and toInt truncates them, so 17.5 becomes 17. setFontRange
        // takes the minimum, maximum and default sizes in that order.
        val maxFontSize = res.getDimension(R.dimen.editor_max_font_size).toInt()
        val minFontSize = res.getDimension(R.dimen.editor_min_font_size).toInt()
        val defaultFontSize = res.getDimension(R.dimen.editor_default_font_size).toInt()
        options.setFontRange(minFontSize, maxFontSize, defaultFontSize)
        parser.setExtraOptions(options)
        return parser
    }

    companion object Factory {
        fun newInstance(description: Description): DescriptionEditDialog {
            val dialogFragment = DescriptionEditDialog()
            // The description is assigned right after construction, so it is in place before
            // onViewCreated reads it.
            dialogFragment.description = description
            return dialogFragment
        }
    }

    /**
     * Both callbacks are empty, so the editor's requests to show the keyboard or hide the style
     * fragment have no effect. The dialog opens the keyboard itself in onViewCreated.
     */
    class NoOpKeyboardListener: IShowKeyboard {
        override fun showKeyboard() {
        }
        override fun hideStyleFragment() {
        }
    }
}
