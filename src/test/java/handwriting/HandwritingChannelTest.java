/*
 * Tests storing a new handwriting sketch and exchanging its SVG over a method channel. A factory
 * stores the sketch as a note attachment. A channel handler built with a span answers
 * loadHandwriting and saveHandwriting against that attachment's file. Every reply is recorded as
 * text in one list, so the order and content of replies can be asserted together.
 */
package handwriting;

// A new sketch is stored with the note; the drawing canvas loads and saves its SVG through the channel; no
// sketch is an error reply.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.attachment3.AttachmentFileProvider;
import app.attachment3.NoteAttachmentHandler;

import com.cyneren.gd.file.FileSystemRepository;
import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.inline.NoteId;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.sytevel.richtexteditor.AttachmentProperties;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandwritingChannelTest {

    @Rule
    public final AppGraph graph = new AppGraph();
    private final List<String> replies = new ArrayList<>();

    @Test
    public void sketchIsStoredSavedAndLoadedBackAndNoSketchIsAnError() {
        // The note is placed in the default sticky-note folder of the graph's account.
        NoteId note = new NoteId(graph.data.createNote(graph.data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId(), "Plan", false, false));
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).get();
        FileSystemRepository storage = graph.get("fileSystemRepository");
        AttachmentFileProvider files = new AttachmentFileProvider(graph.context, storage);
        HandwritingAttachment sketch = new HandwritingAttachmentFactory(graph.data, files, storage).createHandwritingAttachment(
                graph.context, note, new NoteAttachmentHandler(graph.context, graph.data, note.getValue(), new AttachmentProperties(
                        R.drawable.img_resize, R.drawable.audio_delete, R.drawable.audio_delete, R.color.image_attachment_border, 800, -1), files));
        // The new sketch is stored under the fixed name handwritings.svg and can be found by its
        // internal id and the note.
        assertEquals("handwritings.svg", graph.data.findAttachment(sketch.getInternalId(), note.getValue()).getName());

        // The handler gets a null span, so loading replies with an error: the exception's simple
        // name as code, and its message.
        new HandwritingChannelHandler(editor, note, null, files, storage).onMethodCall(new MethodCall("loadHandwriting", null), result());
        assertEquals(List.of("error IllegalStateException None of handwriting is selected"), replies);

        replies.clear();
        HandwritingChannelHandler selected = new HandwritingChannelHandler(editor, note, new HandwritingSpan(sketch), files, storage);
        selected.onMethodCall(new MethodCall("loadHandwriting", null), result());
        // A sketch that was never saved loads as an SVG, the blank canvas.
        assertTrue(replies.get(0), replies.get(0).startsWith("success <svg"));   // the blank canvas
        // Saving takes the SVG from the "svg" argument and replies with true.
        selected.onMethodCall(new MethodCall("saveHandwriting", Map.of("svg", "<svg viewBox=\"0 0 10 10\"/>")), result());
        // Loading after the save returns exactly the saved SVG text.
        selected.onMethodCall(new MethodCall("loadHandwriting", null), result());
        selected.onMethodCall(new MethodCall("somethingElse", null), result());   // no reply
        // The unknown method added no reply, not even notImplemented, so only these two follow the
        // first reply.
        assertEquals(List.of("success true", "success <svg viewBox=\"0 0 10 10\"/>"), replies.subList(1, replies.size()));
    }

    /**
     * Each call returns a fresh callback that appends to replies, so replies from several calls
     * keep their order.
     */
    private MethodChannel.Result result() {
        return new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add("success " + result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add("error " + errorCode + " " + errorMessage);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        };
    }
}
