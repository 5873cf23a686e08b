package app.barcode.multi;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

import decoding.BinaryBitmap2;
import decoding.Reader2;
import decoding.Result2;
import decoding.ResultPoint2;

/**
 * Divide l'immagine in 4 quadranti e cerca un codice in ciascuno, poi al centro.
 */
public final class QuadrantDecoder implements Reader2 {

  public final Reader2 inner;

  public QuadrantDecoder(Reader2 inner) {
    this.inner = inner;
  }

  /**
   * Tries the quadrants in order top-left, top-right, bottom-left, bottom-right, then the centre,
   * and returns the first hit. Only NotFoundException moves on to the next region, so a checksum
   * or format error in any quadrant ends the search at once. A miss in the centre is thrown to the
   * caller.
   */
  @Override
  public Result2 decode(BinaryBitmap2 image, Map<DecodeHintType, ?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    
    int width = image.getWidth();
    int height = image.getHeight();
    // Halves round down, so an odd size drops the last column or row. For example, width 101 gives
    // halfWidth 50, and the right quadrants cover x 50 to 99.
    int halfWidth = width / 2;
    int halfHeight = height / 2;

    // 1. Top-Left
    try {
      BinaryBitmap2 topLeft = image.crop(0, 0, halfWidth, halfHeight);
      return inner.decode(topLeft, hints);
    } catch (NotFoundException ignored) { }

    // 2. Top-Right
    try {
      BinaryBitmap2 topRight = image.crop(halfWidth, 0, halfWidth, halfHeight);
      Result2 res = inner.decode(topRight, hints);
      // Points come back relative to the crop and are moved into full-image coordinates. The
      // top-left quadrant starts at 0,0 and needs no shift.
      shiftPoints(res.getPoints(), halfWidth, 0);
      return res;
    } catch (NotFoundException ignored) { }

    // 3. Bottom-Left
    try {
      BinaryBitmap2 bottomLeft = image.crop(0, halfHeight, halfWidth, halfHeight);
      Result2 res = inner.decode(bottomLeft, hints);
      shiftPoints(res.getPoints(), 0, halfHeight);
      return res;
    } catch (NotFoundException ignored) { }

    // 4. Bottom-Right
    try {
      BinaryBitmap2 bottomRight = image.crop(halfWidth, halfHeight, halfWidth, halfHeight);
      Result2 res = inner.decode(bottomRight, hints);
      shiftPoints(res.getPoints(), halfWidth, halfHeight);
      return res;
    } catch (NotFoundException ignored) { }

    // 5. Center
    int quarterWidth = halfWidth / 2;
    int quarterHeight = halfHeight / 2;
    // The centre window is the same size as a quadrant. For example, a 200x100 image gives
    // crop(50, 25, 100, 50).
    BinaryBitmap2 center = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
    Result2 res = inner.decode(center, hints);
    shiftPoints(res.getPoints(), quarterWidth, quarterHeight);
    return res;
  }

  /**
   * Shifts all points in an array by the given offset.
   */
  public static void shiftPoints(ResultPoint2[] points, int dx, int dy) {
    if (points == null) {
      return;
    }
    for (int i = 0; i < points.length; i++) {
      ResultPoint2 p = points[i];
      points[i] = new ResultPoint2(p.getX() + dx, p.getY() + dy);
    }
  }

  @Override
  public Result2 decode(BinaryBitmap2 image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    inner.reset();
  }
}
