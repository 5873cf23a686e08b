/*
 * Turns a binary image into an Aztec Result through two detect-then-decode passes that share one
 * Detector built from the image's black matrix. The points and decoder result from whichever pass
 * succeeds are sent to an optional result-point callback, wrapped in a Result and given
 * byte-segment and error-correction metadata when the decoder supplies them.
 */
package aztec;

import com.google.zxing.aztec.decoder.Decoder;

import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.detector.Detector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
        // A null hints map means no callback; otherwise the entry, if any, is cast to
        // ResultPointCallback.
        ResultPointCallback resultPointCallback = hints == null ?
                null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

        Detector detector = new Detector(image.getBlackMatrix());
        ResultPoint[] points = null;
        DecoderResult decoderResult = null;
        // Failures from the first pass are kept, not thrown, so a later failure can report the
        // earlier cause.
        FormatException decodeError = null;
        NotFoundException detectError = null;
        try {
            // First pass uses detect(false). The detect(true) pass runs only if this pass leaves no decoded
            // result.
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoderResult = new Decoder().decode(detectorResult);
        } catch (NotFoundException e) {
			detectError = e;
        } catch (FormatException e) {
			decodeError = e;
        }
        if (decoderResult == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                decoderResult = new Decoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
				// If both passes fail, the first pass's detection error is thrown first, then its
				// decode error; the second pass's exception surfaces only when the first pass
				// raised neither.
				if (detectError != null) {
					throw detectError;
				} else if (decodeError != null) {
					throw decodeError;
				} else {
					throw e;
				}
            }
        }
        // Points is non-null here because the pass that produced decoderResult set points just
        // before it.
        if (resultPointCallback != null) {
            for (ResultPoint point : points) {
                resultPointCallback.foundPossibleResultPoint(point);
            }
        }
        // The timestamp is the wall-clock time at which the result is built.
        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                decoderResult.getNumBits(),
                points,
                BarcodeFormat.AZTEC,
                System.currentTimeMillis());

        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        // Delegates with null hints, so no callback is used.
        return decode(image, null);
    }

    @Override
    public void reset() {
        // do nothing
    }
}
