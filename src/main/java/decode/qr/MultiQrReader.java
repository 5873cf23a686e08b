/*
 * Finds and decodes every QR code in one image, then joins structured-append pieces into one extra
 * combined result. decodeMultiple runs a multi-code detector over the binarized image, decodes
 * each candidate with the inherited QRCodeReader decoder, copies byte segments, error-correction
 * level and structured-append data into each Result, and passes the list to mergeStructuredAppend,
 * which sorts the pieces with SequenceComparator and concatenates their text, raw bytes and byte
 * segments.
 */
package decode.qr;

import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.QRCodeReader;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.zxing.multi.MultipleBarcodeReader;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public final class MultiQrReader extends QRCodeReader implements MultipleBarcodeReader {

  /**
   * Shared empty array returned when no code decodes, so callers get an empty array rather than
   * null.
   */
  public static final Result[] NO_RESULTS = new Result[0];

  /**
   * A merged result has no single position in the image, so it carries this empty point array.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  /**
   * Returns the input list itself when no result has a structured-append sequence; otherwise a new
   * list holding every original result in order plus one combined result at the end.
   */
  public static List<Result> mergeStructuredAppend(List<Result> results) {
    boolean hasSA = false;
    for (Result result : results) {
      if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        hasSA = true;
        break;
      }
    }
    if (!hasSA) {
      return results;
    }
    List<Result> newResults = new ArrayList<Result>();
    List<Result> saResults = new ArrayList<Result>();
    for (Result result : results) {
      newResults.add(result);
      if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        saResults.add(result);
      }
    }
    // Orders the pieces by sequence number; Collections.sort is stable, so equal numbers keep
    // their detection order.
    Collections.sort(saResults, new SequenceComparator());
    StringBuilder concatedText = new StringBuilder();
    // This first pass only measures, so both output arrays can be sized exactly before the second
    // pass copies into them.
    int rawBytesLen = 0;
    int byteSegmentLength = 0;
    for (Result saResult : saResults) {
      concatedText.append(saResult.getText());
      rawBytesLen += saResult.getRawBytes().length;
      if (saResult.getResultMetadata()
          .containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
        for (byte[] segment : (Iterable<byte[]>) saResult.getResultMetadata()
                                                         .get(ResultMetadataType.BYTE_SEGMENTS)) {
          byteSegmentLength += segment.length;
        }
      }
    }
    byte[] newRawBytes = new byte[rawBytesLen];
    byte[] newByteSegment = new byte[byteSegmentLength];
    int newRawBytesIndex = 0;
    int byteSegmentIndex = 0;
    // For pieces with sequence 1 (text "DEF", 5 raw bytes) and 0 ("ABC", 4 raw bytes), sorting
    // gives 0 then 1, so the merged text is "ABCDEF" and the raw bytes hold piece 0's 4 bytes
    // followed by piece 1's 5, 9 in all.
    for (Result saResult : saResults) {
      System.arraycopy(saResult.getRawBytes(), 0, newRawBytes, newRawBytesIndex,
                       saResult.getRawBytes().length);
      newRawBytesIndex += saResult.getRawBytes().length;
      if (saResult.getResultMetadata()
          .containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
        for (byte[] segment : (Iterable<byte[]>) saResult.getResultMetadata()
                                                         .get(ResultMetadataType.BYTE_SEGMENTS)) {
          System.arraycopy(segment, 0, newByteSegment, byteSegmentIndex, segment.length);
          byteSegmentIndex += segment.length;
        }
      }
    }
    // The merged result gets no error-correction level or structured-append metadata, only the
    // joined data.
    Result newResult = new Result(concatedText.toString(), newRawBytes, NO_POINTS, BarcodeFormat.QR_CODE);
    // All byte segments of all pieces become one segment; the key is left out when no piece
    // carried any.
    if (byteSegmentLength > 0) {
      Collection<byte[]> byteSegmentList = new ArrayList<byte[]>();
      byteSegmentList.add(newByteSegment);
      newResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegmentList);
    }
    newResults.add(newResult);
    return newResults;

  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException {
    List<Result> results = new ArrayList<Result>();
    // A NotFoundException from binarizing or from detectMulti leaves the method, while decode
    // failures of single codes are caught below.
    MultiDetector detector = new MultiDetector(image.getBlackMatrix());
    DetectorResult[] detectResult = detector.detectMulti(hints);
    for (DetectorResult d : detectResult) {
      try {
        DecoderResult decoderResult = getDecoder().decode(d.getBits(), hints);
        ResultPoint[] points = d.getPoints();
        // When the decoder reports it read the code mirrored, the corner points are corrected to
        // match the image.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
          ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
                                 BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
          result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
          result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
          result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                             decoderResult.getStructuredAppendSequenceNumber());
          result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                             decoderResult.getStructuredAppendParity());
        }
        results.add(result);
      } catch (ReaderException re) {
        // ignore and continue
      }
    }
    if (results.isEmpty()) {
      return NO_RESULTS;
    } else {
      results = mergeStructuredAppend(results);
      return results.toArray(new Result[results.size()]);
    }
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  /**
   * Orders results by structured-append sequence number; it unboxes the metadata value, so it only
   * suits results that have that key, as mergeStructuredAppend ensures.
   */
  public static final class SequenceComparator implements Serializable, Comparator<Result> {
    @Override
    public int compare(Result result1, Result result2) {
      int sequenceNumber1 = (Integer) result1.getResultMetadata()
          .get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
      int sequenceNumber2 = (Integer) result2.getResultMetadata()
          .get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
      return Integer.compare(sequenceNumber1, sequenceNumber2);
    }
  }

}
