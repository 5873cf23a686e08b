package app.draw;

import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a PDF document to a stream, page by page (on android.graphics.pdf.PdfDocument). A new
 * {@link Canvas2} starts a page and ends the one before it; close ends the last page, writes the
 * document and closes the stream.
 */
public class PdfDocumentWriter {
    private final OutputStream out;
    private final PdfDocument document = new PdfDocument();
    private PdfDocument.Page currentPage;
    private int pageCount;

    public PdfDocumentWriter(OutputStream out) {
        this.out = out;
    }

    PdfDocument.Page startPage(float[] pageSize) {
        finishPage();
        pageCount++;
        PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(
                Math.round(pageSize[0]), Math.round(pageSize[1]), pageCount).create();
        currentPage = document.startPage(info);
        return currentPage;
    }

    boolean isCurrent(PdfDocument.Page page) {
        return page != null && page == currentPage;
    }

    private void finishPage() {
        if (currentPage != null) {
            document.finishPage(currentPage);
            currentPage = null;
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public void close() throws IOException {
        try {
            finishPage();
            document.writeTo(out);
            out.flush();
        } finally {
            document.close();
            out.close();
        }
    }
}
