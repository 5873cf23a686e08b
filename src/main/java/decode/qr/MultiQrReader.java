package decode.qr;

import an.g_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;

import em.d_2;
import em.f_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.barcode.multi.c_2;

import yl.b_2;
import yl.k_2;
import yl.l_2;

/**
 * Decodes every QR symbol the detector finds in one image. When some carry structured-append
 * metadata, it adds one entry that joins them in sequence order.
 */
public final class MultiQrReader extends zm.a_2 implements c_2 {

  /**
   * Zero-length, so one shared instance serves every empty return.
   */
  public static final k_2[] NO_RESULTS = new k_2[0];

  public static final l_2[] NO_POINTS = new l_2[0];

  /**
   * Returns the input list itself when no entry has a structured-append sequence. Otherwise it
   * returns a new list holding every input, unmerged parts included, plus one merged entry at the
   * end.
   */
  public static List<k_2> mergeStructuredAppend(List<k_2> results) {
    boolean hasSA = false;
    for (k_2 result : results) {
      if (result.e().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        hasSA = true;
        break;
      }
    }
    if (!hasSA) {
      return results;
    }
    List<k_2> newResults = new ArrayList<k_2>();
    List<k_2> saResults = new ArrayList<k_2>();
    for (k_2 result : results) {
      newResults.add(result);
      if (result.e().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        saResults.add(result);
      }
    }
    // Parts are joined in ascending sequence number, whatever order they were detected in.
    Collections.sort(saResults, new SequenceComparator());
    StringBuilder concatedText = new StringBuilder();
    // The first pass only sums lengths so each output array is allocated once. For parts of 10 and
    // 14 raw bytes, the merged array holds 24.
    int rawBytesLen = 0;
    int byteSegmentLength = 0;
    for (k_2 saResult : saResults) {
      concatedText.append(saResult.g());
      rawBytesLen += saResult.d().length;
      if (saResult.e()
          .containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
        for (byte[] segment : (Iterable<byte[]>) saResult.e()
                                                         .get(ResultMetadataType.BYTE_SEGMENTS)) {
          byteSegmentLength += segment.length;
        }
      }
    }
    byte[] newRawBytes = new byte[rawBytesLen];
    byte[] newByteSegment = new byte[byteSegmentLength];
    int newRawBytesIndex = 0;
    int byteSegmentIndex = 0;
    for (k_2 saResult : saResults) {
      System.arraycopy(saResult.d(), 0, newRawBytes, newRawBytesIndex,
                       saResult.d().length);
      newRawBytesIndex += saResult.d().length;
      if (saResult.e()
          .containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
        for (byte[] segment : (Iterable<byte[]>) saResult.e()
                                                         .get(ResultMetadataType.BYTE_SEGMENTS)) {
          System.arraycopy(segment, 0, newByteSegment, byteSegmentIndex, segment.length);
          byteSegmentIndex += segment.length;
        }
      }
    }
    // The merged entry has no points and only byte-segment metadata. All of its segments are
    // concatenated into a single array.
    k_2 newResult = new k_2(concatedText.toString(), newRawBytes, NO_POINTS, BarcodeFormat.QR_CODE);
    if (byteSegmentLength > 0) {
      Collection<byte[]> byteSegmentList = new ArrayList<byte[]>();
      byteSegmentList.add(newByteSegment);
      newResult.j(ResultMetadataType.BYTE_SEGMENTS, byteSegmentList);
    }
    newResults.add(newResult);
    return newResults;

  }

  @Override
  public k_2[] a(b_2 image, Map<DecodeHintType, ?> hints)
      throws NotFoundException {
    List<k_2> results = new ArrayList<k_2>();
    pm.a_2 detector = new pm.a_2(image.b());
    f_2[] detectResult = detector.n(hints);
    for (f_2 d : detectResult) {
      // A ReaderException on one detection skips only that symbol; the others are still decoded.
      try {
        d_2 decoderResult = f().d(d.a(), hints);
        l_2[] points = d.b();
        if (decoderResult.f() instanceof g_2) {
          ((g_2) decoderResult.f()).a(points);
        }
        k_2 result = new k_2(decoderResult.j(), decoderResult.g(), points,
                                 BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.a();
        if (byteSegments != null) {
          result.j(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.b();
        if (ecLevel != null) {
          result.j(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // Sequence and parity are set together, and only for structured-append symbols.
        // mergeStructuredAppend relies on the sequence key.
        if (decoderResult.k()) {
          result.j(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                             decoderResult.i());
          result.j(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                             decoderResult.h());
        }
        results.add(result);
      } catch (ReaderException re) {
        // ignore and continue
      }
    }
    // When no detection decodes, the shared empty array is returned and nothing is merged.
    if (results.isEmpty()) {
      return NO_RESULTS;
    } else {
      results = mergeStructuredAppend(results);
      return results.toArray(new k_2[results.size()]);
    }
  }

  @Override
  public k_2[] b(b_2 image) throws NotFoundException {
    // Null hints are passed through unchanged to the detector and decoder.
    return a(image, null);
  }

  public static final class SequenceComparator implements Serializable, Comparator<k_2> {
    @Override
    public int compare(k_2 result1, k_2 result2) {
      int sequenceNumber1 = (Integer) result1.e()
          .get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
      int sequenceNumber2 = (Integer) result2.e()
          .get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
      return Integer.compare(sequenceNumber1, sequenceNumber2);
    }
  }

}
