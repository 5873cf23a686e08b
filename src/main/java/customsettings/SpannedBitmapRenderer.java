/*
 * Lays out a styled note in an off-screen editor view sized to a page's aspect ratio, then
 * prepares a page-sized bitmap and a scaled canvas for drawing it. renderPage configures the view,
 * bitmap, canvas and layout, then hands them all to the abstract drawPage, where a subclass
 * decides how screens become output. The static helpers turn a bitmap into PNG bytes or an input
 * stream for such subclasses.
 */
package customsettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.cyneren.gd.file.OutputStreamProvider;
import com.lormevio.solrodor.view.MyCustomEditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Provides abstraction to render a spanned text into a bitmap.
 */
public abstract class SpannedBitmapRenderer implements PageRenderer {

    /**
     * Both fields are public and mutable, and subclasses read them directly; drawPage in a
     * subclass may depend on outputStreamProvider being set.
     */
    public OutputStreamProvider outputStreamProvider;
    public EditTextInflater viewFactory;

    public SpannedBitmapRenderer(OutputStreamProvider outputStreamProvider, EditTextInflater viewFactory) {
        this.outputStreamProvider = outputStreamProvider;
        this.viewFactory = viewFactory;
    }

    /**
     * Converts this bitmap to a PNG byte array.
     */
    public static byte[] toPngBytes(Bitmap bitmap) throws IOException {
        // The initial capacity of width times height bytes is only a sizing hint; the stream grows
        // if the encoded PNG is larger.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight());

        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public void renderPage(Context context, Spanned note, int editorViewWidth, int pageWidth, int pageHeight) {

        // init edit text.
        MyCustomEditText textEdit = viewFactory.inflateRichEditText(context);
        // Hiding the cursor keeps it out of the rendered page images.
        textEdit.setCursorVisible(false);
        // Adds 10 px of horizontal padding on each side and none vertically, so text does not
        // touch the page edges.
        textEdit.setPadding(10, 0, 10, 0);
        textEdit.setBackgroundColor(Color.WHITE);
        textEdit.setTextColor(Color.BLACK);
        textEdit.setVisibility(View.VISIBLE);
        textEdit.disableTextWatcher();

        textEdit.setText(note);

        textEdit.setWidth(editorViewWidth);
        // We build a view with height derived from target page ratio.
        textEdit.setHeight(editorViewWidth * pageHeight / pageWidth);

        // The scroller and scrolling movement method let the view be scrolled programmatically,
        // which drawPage uses to step through screens.
        Scroller scroller = new Scroller(context);
        textEdit.setScroller(scroller);
        textEdit.setMovementMethod(new ScrollingMovementMethod());

        // Bitmap and canvas that we use to render screens.
        Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // We scale canvas to include only what we need.
        float ratio = (float) pageWidth / (float) editorViewWidth;
        canvas.scale(ratio, ratio);

        // This view is used to render EditText.
        FrameLayout layout = new FrameLayout(context);
        layout.addView(textEdit);
        layout.measure(canvas.getWidth(), canvas.getHeight());
        // The canvas width and height are the bitmap's own size, unaffected by the scale above.
        layout.layout(0, 0, canvas.getWidth(), canvas.getHeight());

        // The subclass receives the view, bitmap, canvas and layout already prepared and performs
        // all the actual drawing and output.
        drawPage(textEdit, bitmap, canvas, layout);
    }

    public static InputStream toInputStream(Bitmap bitmap) throws IOException {
        // Encodes the bitmap's current pixels, so the stream reflects the bitmap as it was at the
        // moment of the call.
        return new ByteArrayInputStream(toPngBytes(bitmap));
    }

    public abstract void drawPage(TextView editView, Bitmap bitmap, Canvas canvas, FrameLayout layout);

}
