/*
 * Answers method-channel calls from the Flutter handwriting editor for one note and its selected
 * handwriting span. Loading returns the text of the span's SVG file, and saving writes the "svg"
 * argument to that file. Both go through invokeSafely, which sends the block's value as a success
 * or turns any exception into a channel error. removeSpan deletes the span and dismiss closes the
 * editor's handwriting dialog; neither sends a result.
 */
package handwriting

import androidx.annotation.Keep
import app.attachment3.AttachmentFileProvider
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.cyneren.gd.file.FileSystemRepository
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan
import com.lormevio.solrodor.model.inline.NoteId
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity
import logging.Logger2 as Logger

internal class HandwritingChannelHandler(
    private val editorActivity: EditorActivity,
    private val noteId: NoteId,
    private val handwritingSpan: HandwritingSpan?,
    private val attachmentFileProvider: AttachmentFileProvider,
    private val fileSystemRepo: FileSystemRepository
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Method names not listed here are ignored, and no result is sent for them.
        when (call.method) {
            "saveHandwriting" -> saveHandwriting(call, result)
            "removeSpan" -> handwritingSpan?.delete()
            "dismiss" -> dismiss()
            "loadHandwriting" -> loadHandwriting(result)
        }
    }

    @Keep
    fun loadHandwriting(result: MethodChannel.Result) {
        invokeSafely(result) {
            // With no span selected, this throws, and invokeSafely turns that into an error reply;
            // otherwise the span is non-null from here on.
            handwritingSpan ?: error("None of handwriting is selected")

            val file = attachmentFileProvider.getAttachmentFile(noteId.value, handwritingSpan.attachment.internalId)

            fileSystemRepo.getFileContent(file, Charsets.UTF_8)
        }
    }

    fun saveHandwriting(call: MethodCall, result: MethodChannel.Result) {
        invokeSafely(result) {
            handwritingSpan ?: error("None of handwriting is selected")

            val svg = call.argument<String>("svg")

            val file = attachmentFileProvider.getAttachmentFile(noteId.value, handwritingSpan.attachment.internalId)

            fileSystemRepo.putFileContent(file, Charsets.UTF_8, svg)
            // Reports true to Flutter once the content has been written.
            return@invokeSafely true
        }
    }

    inline fun <T> invokeSafely(result: MethodChannel.Result, block: () -> T?) {
        try {
            val blockResult = block()
            result.success(blockResult)
        } catch (e: Exception) {
            Logger.e(e)

            // The error code is the exception's simple class name, and the details hold the stack
            // trace with one frame per line.
            result.error(e::class.java.simpleName, e.message, e.stackTrace.joinToString("\n"))
        }
    }

    fun dismiss() {
        editorActivity.mEditorFragment.dismissHandwritingDialog()
    }

}
