package app.barcode.multi;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.util.Map;

import decoding.BinaryBitmap2;
import decoding.Result2;

/**
 * Attempts to locate multiple barcodes in an image.
 */
public interface MultipleReader {

  /**
   * @param image image to decode
   * @return an array of {@link Result2}s representing all barcodes in the image
   * @throws NotFoundException if no barcode can be found
   */
  Result2[] decodeMultiple(BinaryBitmap2 image) throws NotFoundException;

  /**
   * @param image image to decode
   * @param hints passed as a {@link Map} from {@link DecodeHintType}
   * to arbitrary data. The
   * meaning of the data depends upon the hint type. The implementation may or may not do
   * anything with these hints.
   * @return an array of {@link Result2}s representing all barcodes in the image
   * @throws NotFoundException if no barcode can be found
   */
  Result2[] decodeMultiple(BinaryBitmap2 image, Map<DecodeHintType, ?> hints) throws NotFoundException;

}
