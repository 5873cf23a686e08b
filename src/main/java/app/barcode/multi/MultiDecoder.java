package app.barcode.multi;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import decoding.BinaryBitmap2;
import decoding.Reader2;
import decoding.Result2;
import decoding.ResultPoint2;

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

  public final Reader2 delegate;

  /**
   * Creates a MultiDecoder with a delegate Reader to decode individual barcodes.
   *
   * @param delegate The reader to use for decoding.
   */
  public MultiDecoder(Reader2 delegate) {
    this.delegate = delegate;
  }

  /**
   * Creates a new Result2 instance that is a translated copy of the source result.
   *
   * @param source The source Result2 to translate.
   * @param dx The horizontal offset.
   * @param dy The vertical offset.
   * @return A new translated Result2 instance.
   */
  public static Result2 translateResult(Result2 source, int dx, int dy) {
    ResultPoint2[] pts = source.getPoints();
    if (pts == null) {
      return source;
    }
    
    ResultPoint2[] newPts = new ResultPoint2[pts.length];
    for (int i = 0; i < pts.length; i++) {
      ResultPoint2 p = pts[i];
      if (p != null) {
        newPts[i] = new ResultPoint2(p.getX() + dx, p.getY() + dy);
      }
    }
    
    Result2 newRes = new Result2(
        source.getText(), 
        source.getRawBytes(), 
        source.getNumBits(), 
        newPts, 
        source.getFormat(), 
        source.getTimestamp());
    
    // Metadata is copied across so the translated result carries the same entries as the source.
    newRes.putAllMetadata(source.getMetadata());
    
    return newRes;
  }

  @Override
  public Result2[] decodeMultiple(BinaryBitmap2 image, Map<DecodeHintType, ?> hints) throws NotFoundException {
    List<Result2> results = new ArrayList<Result2>();
    decodeRecursive(image, hints, results, 0, 0, 0);
    if (results.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }
    return results.toArray(new Result2[results.size()]);
  }

  @Override
  public Result2[] decodeMultiple(BinaryBitmap2 image) throws NotFoundException {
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
  public final void decodeRecursive(BinaryBitmap2 image, Map<DecodeHintType, ?> hints, List<Result2> results, int xOffset, int yOffset, int depth) {
    if (depth > MAX_DEPTH) {
      return;
    }

    Result2 result;
    try {
      result = delegate.decode(image, hints);
    } catch (ReaderException re) {
      return;
    }

    // Check if this result is already in the list (comparing text)
    boolean alreadyFound = false;
    // Duplicates are matched by text alone, so two different barcodes with equal text are reported
    // once. The search still goes on around a duplicate.
    for (Result2 existing : results) {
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
    ResultPoint2[] points = result.getPoints();
    if (points == null || points.length == 0) {
      return;
    }

    int width = image.getWidth();
    int height = image.getHeight();

    float minX = width;
    float minY = height;
    float maxX = 0.0f;
    float maxY = 0.0f;
    for (ResultPoint2 point : points) {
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
