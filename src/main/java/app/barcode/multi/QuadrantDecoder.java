/*
 * Finds one barcode by decoding pieces of the image with a wrapped reader: the four quadrants in
 * the order top-left, top-right, bottom-left, bottom-right, then a centred window of quadrant
 * size. The first piece that decodes wins. Its result points are moved from crop coordinates back
 * to full-image coordinates with shiftPoints. reset is passed through to the wrapped reader.
 */
package app.barcode.multi;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

/**
 * Divide l'immagine in 4 quadranti e cerca un codice in ciascuno, poi al centro.
 */
public final class QuadrantDecoder implements Reader {

  public final Reader inner;

  public QuadrantDecoder(Reader inner) {
    this.inner = inner;
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    
    int width = image.getWidth();
    int height = image.getHeight();
    // Example: a 200x100 image gives 100x50 quadrants, and the centre window then starts at (50,
    // 25) with the same 100x50 size.
    int halfWidth = width / 2;
    int halfHeight = height / 2;

    // 1. Top-Left
    try {
      // Only NotFoundException moves on to the next piece, so a ChecksumException or
      // FormatException from any quadrant leaves decode at once. This crop starts at the origin,
      // so its points need no shift.
      BinaryBitmap topLeft = image.crop(0, 0, halfWidth, halfHeight);
      return inner.decode(topLeft, hints);
    } catch (NotFoundException ignored) { }

    // 2. Top-Right
    try {
      BinaryBitmap topRight = image.crop(halfWidth, 0, halfWidth, halfHeight);
      Result res = inner.decode(topRight, hints);
      shiftPoints(res.getResultPoints(), halfWidth, 0);
      return res;
    } catch (NotFoundException ignored) { }

    // 3. Bottom-Left
    try {
      BinaryBitmap bottomLeft = image.crop(0, halfHeight, halfWidth, halfHeight);
      Result res = inner.decode(bottomLeft, hints);
      shiftPoints(res.getResultPoints(), 0, halfHeight);
      return res;
    } catch (NotFoundException ignored) { }

    // 4. Bottom-Right
    try {
      BinaryBitmap bottomRight = image.crop(halfWidth, halfHeight, halfWidth, halfHeight);
      Result res = inner.decode(bottomRight, hints);
      shiftPoints(res.getResultPoints(), halfWidth, halfHeight);
      return res;
    } catch (NotFoundException ignored) { }

    // 5. Center
    int quarterWidth = halfWidth / 2;
    int quarterHeight = halfHeight / 2;
    // The centre step has no catch, so if it also finds nothing, its NotFoundException reaches the
    // caller.
    BinaryBitmap center = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
    Result res = inner.decode(center, hints);
    shiftPoints(res.getResultPoints(), quarterWidth, quarterHeight);
    return res;
  }

  /**
   * Shifts all points in an array by the given offset.
   */
  public static void shiftPoints(ResultPoint[] points, int dx, int dy) {
    if (points == null) {
      return;
    }
    for (int i = 0; i < points.length; i++) {
      ResultPoint p = points[i];
      if (p != null) {
        // Writes the shifted points back into the given array instead of returning a new one, and
        // null entries stay null.
        points[i] = new ResultPoint(p.getX() + dx, p.getY() + dy);
      }
    }
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    inner.reset();
  }
}
