package handwriting;

// Job 26: the drawing canvas loads and saves the selected sketch's SVG through the channel; no sketch is an error reply.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.attachment3.AttachmentFileProvider;

import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.model.inline.NoteId;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandwritingChannelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, String> files = new HashMap<>();
    private final List<String> replies = new ArrayList<>();

    @Test
    public void savedSketchIsLoadedBackAndMissingSketchIsAnError() {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).get();
        AttachmentFileProvider attachments = new AttachmentFileProvider(app, null) {
            @Override
            public File getAttachmentFile(long noteId, String internalId) {
                return new File(app.getFilesDir(), noteId + "-" + internalId);
            }
        };
        FileSystemRepository storage = (FileSystemRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FileSystemRepository.class}, (p, m, a) -> {
                    if (m.getName().equals("putFileContent")) files.put(((File) a[0]).getName(), (String) a[2]);
                    if (m.getName().equals("getFileContent")) return files.get(((File) a[0]).getName());
                    return null;
                });

        HandwritingChannelHandler none = new HandwritingChannelHandler(editor, new NoteId(5L), null, attachments, storage);
        none.onMethodCall(new MethodCall("loadHandwriting", null), result());
        assertEquals(List.of("error IllegalStateException None of handwriting is selected"), replies);

        replies.clear();
        HandwritingChannelHandler selected = new HandwritingChannelHandler(editor, new NoteId(5L), span("SKETCH1"), attachments, storage);
        Map<String, Object> args = new HashMap<>();
        args.put("svg", "<svg viewBox=\"0 0 10 10\"/>");
        selected.onMethodCall(new MethodCall("saveHandwriting", args), result());
        assertEquals(Map.of("5-SKETCH1", "<svg viewBox=\"0 0 10 10\"/>"), files);
        selected.onMethodCall(new MethodCall("loadHandwriting", null), result());
        selected.onMethodCall(new MethodCall("somethingElse", null), result());   // no reply
        assertEquals(List.of("success true", "success <svg viewBox=\"0 0 10 10\"/>"), replies);
    }

    private HandwritingSpan span(String cid) {
        BitmapDrawable drawable = new BitmapDrawable(app.getResources(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        AttachmentHandler handler = (AttachmentHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AttachmentHandler.class}, (p, m, a) -> {
                    Class<?> type = m.getReturnType();
                    if (type == int.class) return 100;
                    if (type == boolean.class) return false;
                    if (type == BitmapDrawable.class) return drawable;
                    if (m.getName().equals("getContext")) return app;
                    return null;
                });
        return new HandwritingSpan(new HandwritingAttachment(app, cid, drawable, handler));
    }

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
