/*
 * Exports a rendered note as a multi-page PDF, one page for each screen of the editor view. The
 * base class supplies a laid-out view, a page-sized bitmap and a scaled canvas. For each screen,
 * the view is scrolled, the bitmap is cleared and redrawn, then encoded as PNG and written to a
 * new A4 portrait page. Pages continue until the view can no longer scroll down.
 */
package customsettings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyneren.gd.file.OutputStreamProvider;

import app.draw.A4PageSize;
import app.draw.Canvas2;
import app.draw.PdfDocumentWriter;
import app.draw.PdfPageWriter;

import java.io.BufferedOutputStream;
import java.io.InputStream;

public class PagedBitmapExporter extends SpannedBitmapRenderer {

    /**
     * Both arguments are stored by the base class; the output provider is only checked when
     * drawPage runs.
     */
    public PagedBitmapExporter(OutputStreamProvider outputStreamProvider, EditTextInflater viewFactory) {
        super(outputStreamProvider, viewFactory);
    }

    @Override
    public void drawPage(TextView editView, Bitmap bitmap, Canvas canvas, FrameLayout layout) {

        // A null provider is rejected before anything is written, so no empty document is created.
        if (outputStreamProvider == null) {
            throw new IllegalStateException("OutputStream is not specified.");
        }

        try {
            PdfDocumentWriter writer = new PdfDocumentWriter(new BufferedOutputStream(outputStreamProvider.getFileOutputStream()));
            try {

            // screenIndex counts screens already exported and sets the scroll offset; screenHeight
            // is the view's laid-out height, which the base class derives from the page ratio.
            int screenIndex = 0;
            int screenHeight = editView.getHeight();
            // A do-while always writes at least one page, so a short note that cannot scroll still
            // produces a one-page PDF.
            do {
                Canvas2 pdfCanvas = new Canvas2(writer, A4PageSize.portrait);

                // Next note screen.
                editView.scrollTo(0, screenIndex * screenHeight);

                // Clear bitmap background.
                bitmap.eraseColor(0);

                // Draw EditText to canvas.
                layout.draw(canvas);

                InputStream pngImageStream = toInputStream(bitmap);
                PdfPageWriter pageWriter = new PdfPageWriter(writer, pngImageStream, 1);

                // Place the image at the page origin.
                pageWriter.moveTo(0.0F, 0.0F);
                pageWriter.drawCanvas(pdfCanvas);

                // Incremented before the loop condition is checked, so the next pass scrolls one
                // full screen further down.
                screenIndex++;
            } while (editView.canScrollVertically(1));

            } finally {
                // Closes the writer on both success and failure, so the output stream is not left
                // open when an exception is thrown.
                writer.close();
            }

        } catch (Exception e) {
            // Wraps any failure, checked or not, in an unchecked exception, because drawPage's
            // signature declares none.
            throw new RuntimeException(e);
        }
    }
}
