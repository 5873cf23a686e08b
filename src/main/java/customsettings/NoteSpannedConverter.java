/*
 * Turns a note's stored body into a styled Spanned for display. Font limits are read from
 * dimension resources into parser options, and attachments are resolved through a
 * NoteAttachmentHandler that is bound to the note's id, the data manager and the file provider.
 */
package customsettings;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spanned;

import com.lanrilor.notebook.R;
import com.sytevel.richtexteditor.AttachmentProperties;
import com.sytevel.richtexteditor.converter.parser.HtmlParser;
import com.sytevel.richtexteditor.converter.parser.ParserOptions;
import com.lormevio.solrodor.model.NBNote;

import app.attachment3.AttachmentFileProvider;
import app.attachment3.NoteAttachmentHandler;
import app.data.SolrodorDataManager;

public final class NoteSpannedConverter {

    /**
     * Builds a new parser and options on each call, so no parser state carries over from one note
     * to the next.
     */
    public static Spanned convert(Context context, AttachmentFileProvider attachmentFileProvider, SolrodorDataManager dataManager, NBNote note) {
        HtmlParser htmlParser = new HtmlParser();
        ParserOptions options = new ParserOptions(context);
        Resources resources = context.getResources();
        // Casting the dimension to int truncates rather than rounds, so a resource that resolves
        // to 16.7 px becomes 16.
        int defaultFontSize = (int) resources.getDimension(R.dimen.editor_default_font_size);
        int maxFontSize = (int) resources.getDimension(R.dimen.editor_max_font_size);
        int minFontSize = (int) resources.getDimension(R.dimen.editor_min_font_size);
        // The minimum, maximum and default font sizes all come from resources, so the parser is
        // given the same range the editor is built with.
        options.setFontRange(minFontSize, maxFontSize, defaultFontSize);
        htmlParser.setExtraOptions(options);

        AttachmentProperties props = new AttachmentProperties(
                R.drawable.img_resize,
                R.drawable.audio_delete,
                R.drawable.audio_delete,
                R.color.image_attachment_border, 595, -1
        );
        // The handler is given the note's id, so attachments referenced in the body are resolved
        // against this note.
        return htmlParser.parse(note.getBody().getData(), new NoteAttachmentHandler(
                context,
                dataManager,
                note.getId(),
                props, attachmentFileProvider));
    }

}
