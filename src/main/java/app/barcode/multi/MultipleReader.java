package app.barcode.multi;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;

/**
 * Attempts to locate multiple barcodes in an image.
 */
public interface MultipleReader {

  /**
   * @param image image to decode
   * @return an array of {@link Result}s representing all barcodes in the image
   * @throws NotFoundException if no barcode can be found
   */
  Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

  /**
   * @param image image to decode
   * @param hints passed as a {@link Map} from {@link DecodeHintType}
   * to arbitrary data. The
   * meaning of the data depends upon the hint type. The implementation may or may not do
   * anything with these hints.
   * @return an array of {@link Result}s representing all barcodes in the image
   * @throws NotFoundException if no barcode can be found
   */
  Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException;

}
