package app.barcode.multi;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

/**
 * This implementation can detect and decode multiple barcodes in an image.
 */
public final class MultiDecoder implements MultipleReader {

  /**
   * Space beside a found barcode is searched only if it is strictly wider or taller than this many
   * pixels.
   */
  public static final int MIN_DIMENSION = 100;
  /**
   * Depths 0 through 4 are decoded, so there are at most five nested levels of crops.
   */
  public static final int MAX_DEPTH = 4;

  public final Reader delegate;

  /**
   * Creates a MultiDecoder with a delegate Reader to decode individual barcodes.
   *
   * @param delegate The reader to use for decoding.
   */
  public MultiDecoder(Reader delegate) {
    this.delegate = delegate;
  }

  /**
   * Creates a new Result instance that is a translated copy of the source result.
   *
   * @param source The source Result to translate.
   * @param dx The horizontal offset.
   * @param dy The vertical offset.
   * @return A new translated Result instance.
   */
  public static Result translateResult(Result source, int dx, int dy) {
    ResultPoint[] pts = source.getResultPoints();
    if (pts == null) {
      return source;
    }
    
    ResultPoint[] newPts = new ResultPoint[pts.length];
    for (int i = 0; i < pts.length; i++) {
      ResultPoint p = pts[i];
      if (p != null) {
        newPts[i] = new ResultPoint(p.getX() + dx, p.getY() + dy);
      }
    }
    
    Result newRes = new Result(
        source.getText(), 
        source.getRawBytes(), 
        source.getNumBits(), 
        newPts, 
        source.getBarcodeFormat(), 
        source.getTimestamp());
    
    // Metadata is copied across so the translated result carries the same entries as the source.
    newRes.putAllMetadata(source.getResultMetadata());
    
    return newRes;
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
    List<Result> results = new ArrayList<Result>();
    decodeRecursive(image, hints, results, 0, 0, 0);
    if (results.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }
    return results.toArray(new Result[results.size()]);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  /**
   * Internal recursive method to find barcodes.
   *
   * @param image The bitmap to process (possibly a crop).
   * @param hints Decoding hints.
   * @param results List to collect found results.
   * @param xOffset Horizontal offset of this crop relative to original image.
   * @param yOffset Vertical offset of this crop relative to original image.
   * @param depth Current recursion depth.
   */
  public final void decodeRecursive(BinaryBitmap image, Map<DecodeHintType, ?> hints, List<Result> results, int xOffset, int yOffset, int depth) {
    if (depth > MAX_DEPTH) {
      return;
    }

    Result result;
    try {
      result = delegate.decode(image, hints);
    } catch (ReaderException re) {
      return;
    }

    // Check if this result is already in the list (comparing text)
    boolean alreadyFound = false;
    // Duplicates are matched by text alone, so two different barcodes with equal text are reported
    // once. The search still goes on around a duplicate.
    for (Result existing : results) {
      if (existing.getText().equals(result.getText())) {
        alreadyFound = true;
        break;
      }
    }

    if (!alreadyFound) {
      // Important: Translate coordinates before adding to the results list
      results.add(translateResult(result, xOffset, yOffset));
    }

    // Process the found barcode region for additional barcodes.
    ResultPoint[] points = result.getResultPoints();
    if (points == null || points.length == 0) {
      return;
    }

    int width = image.getWidth();
    int height = image.getHeight();

    float minX = width;
    float minY = height;
    float maxX = 0.0f;
    float maxY = 0.0f;
    for (ResultPoint point : points) {
      if (point == null) {
        continue;
      }
      float x = point.getX();
      float y = point.getY();
      if (x < minX) {
        minX = x;
      }
      if (y < minY) {
        minY = y;
      }
      if (x > maxX) {
        maxX = x;
      }
      if (y > maxY) {
        maxY = y;
      }
    }

    // Crops to the left, above, right and below the barcode.
    if (minX > MIN_DIMENSION) {
      // Left and top crops start at 0, so the offsets pass through unchanged.
      decodeRecursive(image.crop(0, 0, (int) minX, height), hints, results, xOffset, yOffset, depth + 1);
    }
    if (minY > MIN_DIMENSION) {
      decodeRecursive(image.crop(0, 0, width, (int) minY), hints, results, xOffset, yOffset, depth + 1);
    }
    if (maxX < width - MIN_DIMENSION) {
      // A crop starting at maxX moves the offset. For example, with maxX 300 in a 500-wide image,
      // the crop spans x 300 to 499 and the offset grows by 300.
      decodeRecursive(image.crop((int) maxX, 0, width - (int) maxX, height), hints, results, xOffset + (int) maxX, yOffset, depth + 1);
    }
    if (maxY < height - MIN_DIMENSION) {
      decodeRecursive(image.crop(0, (int) maxY, width, height - (int) maxY), hints, results, xOffset, yOffset + (int) maxY, depth + 1);
    }
  }
}
