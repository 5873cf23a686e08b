/*
 * Decodes a packed bit sequence into text by switching among numeric, alpha and byte character
 * modes that share one cursor. decodeText repeatedly calls decodeAt. decodeAt clears the shared
 * result buffer, seeds it with any digit carried from the last segment, moves the cursor and runs
 * readSegment. readSegment dispatches on the cursor's mode to readNumericSegment, readAlphaSegment
 * or readByteSegment. Each of these peeks with its own next-character test, reads characters, then
 * checks for three zero padding bits or a mode-change bit pattern. Decoding stops when a pass ends
 * where it began.
 */
package qr.decoder;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import bitstream.BitSource;

public final class QrBitStreamDecoder {

    /**
     * Holds the read position and current mode; decodeAt repositions it, and each segment reader
     * advances it or changes its mode.
     */
    public final BitCursor cursor;
    public final BitSource bits;
    /**
     * Single text buffer reused by every decodeAt call. Results take a toString copy, so later
     * calls do not alter earlier segments.
     */
    public final StringBuilder result;

    public QrBitStreamDecoder(BitSource bits) {
        this.cursor = new BitCursor();
        this.result = new StringBuilder();
        this.bits = bits;
    }
    /**
     * Appends decoded text to builder segment by segment, starting at bit startCursor, and returns
     * the whole builder contents. Each segment's text goes through TextConverter.convert and is
     * skipped when that gives null. A segment's extra value, the second digit the numeric reader
     * holds back, is passed as a string to the next decodeAt, which puts it at the front of the
     * next segment's text. The loop ends when a segment finishes at the position it started from.
     */
    public String decodeText(StringBuilder builder, int startCursor) throws NotFoundException, FormatException {
        SegmentResult segment;
        int currentPosition = startCursor;
        String extraValue = null;
        do {
            segment = decodeAt(currentPosition, extraValue);
            String content = segment.getText();
            String value = TextConverter.convert(content);
            if (value != null) {
                builder.append(value);
            }

            if (segment.hasExtra()) {
                extraValue = String.valueOf(segment.getExtra());
            } else {
                extraValue = null;
            }

            if (currentPosition == segment.getPosition()) {
                return builder.toString();
            }
            currentPosition = segment.getPosition();
        } while (true);
    }
    /**
     * A 5-bit code from 5 to 14 is a digit: code 7 gives 7 + 48 - 5 = 50, '2'. Code 15 gives char
     * 36. Otherwise 6 bits are read: 32 to 57 add 33 for 'A' to 'Z' (32 gives 65, 'A'), and 58 to
     * 62 map to the five fixed characters in the switch. Any other 6-bit value throws
     * IllegalStateException, not FormatException.
     */
    public final CharSegment readAlphaChar(int position) {
        CharSegment segment;
        int alphaCode = readBits(position, 5);
        if (alphaCode == 15) {
            segment = new CharSegment(position + 5, (char) 36);
        } else if (alphaCode >= 5 && alphaCode < 15) {
            segment = new CharSegment(position + 5, (char) ((alphaCode + 48) - 5));
        } else {
            int alphaValue = readBits(position, 6);
            if (alphaValue >= 32 && alphaValue < 58) {
                segment = new CharSegment(position + 6, (char) (alphaValue + 33));
            } else {
                int charCode;
                switch (alphaValue) {
                    case 58:
                        charCode = 42;
                        break;
                    case 59:
                        charCode = 44;
                        break;
                    case 60:
                        charCode = 45;
                        break;
                    case 61:
                        charCode = 46;
                        break;
                    case 62:
                        charCode = 47;
                        break;
                    default:
                        throw new IllegalStateException("Decoding invalid alphanumeric value: " + alphaValue);
                }
                segment = new CharSegment(position + 6, (char) charCode);
            }
        }
        return segment;
    }

    /**
     * Decodes one segment starting at position, with the result buffer beginning as extracted, or
     * empty when that is null. The returned SegmentResult holds the cursor position after decoding
     * and the buffer text, plus the extra digit when readSegment produced one. A null from
     * readSegment is handled like a result with no extra.
     */
    public SegmentResult decodeAt(int position, String extracted) throws FormatException {
        SegmentResult mode;
        this.result.setLength(0);
        if (extracted != null) {
            this.result.append(extracted);
        }

        this.cursor.setPosition(position);
        mode = readSegment();
        if (mode != null && mode.hasExtra()) {
            return new SegmentResult(this.cursor.position(), this.result.toString(), mode.getExtra());
        } else {
            return new SegmentResult(this.cursor.position(), this.result.toString());
        }
    }

    /**
     * Tries 5, then 7, then 8 bits. The 5-bit codes match readAlphaChar. A 7-bit value from 64 to
     * 89 adds 1 for 'A' to 'Z' (64 gives 65), and 90 to 115 adds 7 for 'a' to 'z' (90 gives 97).
     * An 8-bit value from 232 to 252 maps through the table, with 252 giving a space (32).
     * Anything else throws FormatException.
     */
    public final CharSegment readByteChar(int position) throws FormatException {
        CharSegment segment;
        int controlVal = readBits(position, 5);
        if (controlVal == 15) {
            segment = new CharSegment(position + 5, (char) 36);
        } else if (controlVal >= 5 && controlVal < 15) {
            segment = new CharSegment(position + 5, (char) ((controlVal + 48) - 5));
        } else {
            int twoDigitVal = readBits(position, 7);
            if (twoDigitVal >= 64 && twoDigitVal < 90) {
                segment = new CharSegment(position + 7, (char) (twoDigitVal + 1));
            } else if (twoDigitVal >= 90 && twoDigitVal < 116) {
                segment = new CharSegment(position + 7, (char) (twoDigitVal + 7));
            } else {
                int threeDigitVal = readBits(position, 8);
                int charCode;
                switch (threeDigitVal) {
                    case 232:
                        charCode = 33;
                        break;
                    case 233:
                        charCode = 34;
                        break;
                    case 234:
                        charCode = 37;
                        break;
                    case 235:
                        charCode = 38;
                        break;
                    case 236:
                        charCode = 39;
                        break;
                    case 237:
                        charCode = 40;
                        break;
                    case 238:
                        charCode = 41;
                        break;
                    case 239:
                        charCode = 42;
                        break;
                    case 240:
                        charCode = 43;
                        break;
                    case 241:
                        charCode = 44;
                        break;
                    case 242:
                        charCode = 45;
                        break;
                    case 243:
                        charCode = 46;
                        break;
                    case 244:
                        charCode = 47;
                        break;
                    case 245:
                        charCode = 58;
                        break;
                    case 246:
                        charCode = 59;
                        break;
                    case 247:
                        charCode = 60;
                        break;
                    case 248:
                        charCode = 61;
                        break;
                    case 249:
                        charCode = 62;
                        break;
                    case 250:
                        charCode = 63;
                        break;
                    case 251:
                        charCode = 95;
                        break;
                    case 252:
                        charCode = 32;
                        break;
                    default:
                        throw FormatException.getFormatInstance();
                }
                segment = new CharSegment(position + 8, (char) charCode);
            }
        }
        return segment;
    }

    // Reads two digits from 7 bits, or a single trailing digit from 4 bits near the end of the data.
    public final NumericResult readNumericGroup(int position) throws FormatException {
        // A 7-bit value v encodes digits as (v - 8) / 11 and (v - 8) % 11, so 46 gives 3 and 5. In
        // the short branch the cursor jumps to the end of the data and the second digit is always
        // 10. A value of 0 gives 10 for both digits, and any other n gives n - 1, so 0101 gives 4.
        // isNumericNext guarantees that at least 4 bits remain there.
        NumericResult groupResult;
        if (position + 7 > this.bits.size()) {
            int bitDigits = readBits(position, 4);
            groupResult = bitDigits == 0 ? new NumericResult(this.bits.size(), 10, 10) : new NumericResult(this.bits.size(), bitDigits - 1, 10);
        } else {
            int raw7 = readBits(position, 7);
            int first2 = (raw7 - 8) / 11;
            int rem2 = (raw7 - 8) % 11;
            groupResult = new NumericResult(position + 7, first2, rem2);
        }
        return groupResult;
    }

    /**
     * True only when three more bits exist and all three are zero; fewer than three remaining bits
     * give false.
     */
    public final boolean isEndPadding(int position) {
        boolean result;
        if (position + 3 > this.bits.size()) {
            result = false;
        } else {
            result = true;
            for (int i = position; i < position + 3; i++) {

                if (this.bits.get(i)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Tests for the 5-bit pattern 0 0 1 0 0 at position. Bits past the end are not checked, so
     * near the end a shorter matching prefix is enough: with only 00 left the result is true. No
     * bits left gives false.
     */
    public final boolean isAlphaRun(int position) {
        boolean result;
        if (position + 1 > this.bits.size()) {
            result = false;
        } else {
            result = true;
            for (int i = 0; i < 5; i++) {
                if (i + position >= this.bits.size()) {
                    break;
                }
                if (i == 2) {
                    if (!this.bits.get(position + 2)) {
                        result = false;
                        break;
                    }
                } else if (this.bits.get(i + position)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Like isAlphaRun, but for four zero bits; a shorter all-zero tail also counts, and no bits
     * left gives false.
     */
    public final boolean isNumericRun(int position) {
        boolean result;
        if (position + 1 > this.bits.size()) {
            result = false;
        } else {
            result = true;
            for (int i = 0; i < 4; i++) {
                if (i + position >= this.bits.size()) {
                    break;
                }
                if (this.bits.get(i + position)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Peeks without moving the cursor: a 5-bit value from 5 to 15 accepts, and otherwise a 6-bit
     * value from 16 to 62 does, each only when enough bits remain.
     */
    public final boolean isAlphaNext(int position) {
        boolean hasChar;
        if (position + 5 > this.bits.size()) {
            hasChar = false;
        } else {
            int fiveBits = readBits(position, 5);
            if (fiveBits >= 5 && fiveBits < 16) {
                hasChar = true;
            } else if (position + 6 > this.bits.size()) {
                hasChar = false;
            } else {
                hasChar = readBits(position, 6) >= 16 && readBits(position, 6) < 63;
            }
        }
        return hasChar;
    }

    /**
     * Peek for readByteChar's ranges: 5 bits in 5 to 15, else 7 bits in 64 to 115, else 8 bits in
     * 232 to 252, each only when enough bits remain.
     */
    public final boolean isByteNext(int position) {
        boolean hasChar;
        if (position + 5 > this.bits.size()) {
            hasChar = false;
        } else {
            int fiveBits = readBits(position, 5);
            if (fiveBits >= 5 && fiveBits < 16) {
                hasChar = true;
            } else if (position + 7 > this.bits.size()) {
                hasChar = false;
            } else {
                int sevenBits = readBits(position, 7);
                if (sevenBits >= 64 && sevenBits < 116) {
                    hasChar = true;
                } else if (position + 8 > this.bits.size()) {
                    hasChar = false;
                } else {
                    int eightBits = readBits(position, 8);
                    hasChar = eightBits >= 232 && eightBits < 253;
                }
            }
        }
        return hasChar;
    }

    /**
     * With fewer than 7 bits left, the result is true exactly when at least 4 remain, matching
     * readNumericGroup's short branch. Otherwise it is true unless the next four bits are all
     * zero, which is the pattern isNumericRun checks for.
     */
    public final boolean isNumericNext(int position) {
        boolean hasMore;
        if (position + 7 > this.bits.size()) {
            hasMore = position + 4 <= this.bits.size();
        } else {
            hasMore = false;
            for (int i = position; i < position + 3; i++) {
                if (this.bits.get(i)) {
                    hasMore = true;
                    break;
                }
            }
            hasMore |= this.bits.get(position + 3);
        }
        return hasMore;
    }

    /**
     * Reads alpha characters until the next bits no longer form one. A character whose isFnc1 is
     * set ends the segment as final and is not appended. After the run, three zero bits are
     * skipped and alphaFinish is called. Otherwise a 00100 pattern is skipped, or the cursor is
     * set to the end when no more than five bits remain, and alphaAlign is called. The result is
     * non-final, so readSegment loops again if the cursor moved.
     */
    public final ModeResult readAlphaSegment() {
        ModeResult mode;
        CharSegment output;
        SegmentResult segment;
        while (isAlphaNext(cursor.position())) {
            output = readAlphaChar(cursor.position());
            cursor.setPosition(output.getNextIndex());
            if (output.isFnc1()) {
                segment = new SegmentResult(cursor.position(), this.result.toString());
                mode = new ModeResult(segment, true);
                return mode;
            }
            result.append(output.getValue());
        }
        if (isEndPadding(this.cursor.position())) {
            this.cursor.skip(3);
            this.cursor.alphaFinish();
        } else if (isAlphaRun(this.cursor.position())) {
            if (cursor.position() + 5 < this.bits.size()) {
                this.cursor.skip(5);
            } else {
                this.cursor.setPosition(this.bits.size());
            }
            this.cursor.alphaAlign();
        }
        return new ModeResult(false);
    }

    // Decodes in the current mode until a pass consumes no bits or yields a final segment.
    public final SegmentResult readSegment() throws FormatException {
        // A pass that leaves the cursor where it was ends the loop even without a final result,
        // which stops decoding once no mode can read further. The last pass's segment is returned
        // either way.
        boolean moved;
        boolean isFinal;
        ModeResult movedResult;
        do {
            int oldPos = cursor.position();
            if (this.cursor.isAlpha()) {
                movedResult = readAlphaSegment();
                isFinal = movedResult.isFinal();
                moved = oldPos != cursor.position();
            } else if (this.cursor.isByte()) {
                movedResult = readByteSegment();
                isFinal = movedResult.isFinal();
                moved = oldPos != cursor.position();
            } else {
                movedResult = readNumericSegment();
                isFinal = movedResult.isFinal();
                moved = oldPos != cursor.position();
            }
        } while (moved && !isFinal);
        return movedResult.getSegment();
    }

    /**
     * Byte-mode counterpart of readAlphaSegment with the same end checks: three zero bits lead to
     * alphaFinish, while the 00100 pattern leads to byteAlign.
     */
    public final ModeResult readByteSegment() throws FormatException {
        ModeResult mode;
        while (isByteNext(cursor.position())) {
            CharSegment output = readByteChar(cursor.position());
            cursor.setPosition(output.getNextIndex());
            if (output.isFnc1()) {
                SegmentResult segment = new SegmentResult(cursor.position(), result.toString());
                mode = new ModeResult(segment, true);
                return mode;
            }
            this.result.append(output.getValue());
        }
        if (isEndPadding(cursor.position())) {
            cursor.skip(3);
            cursor.alphaFinish();
        } else if (isAlphaRun(cursor.position())) {
            if (cursor.position() + 5 < bits.size()) {
                cursor.skip(5);
            } else {
                cursor.setPosition(bits.size());
            }
            cursor.byteAlign();
        }
        return new ModeResult(false);
    }

    /**
     * Reads digit pairs while isNumericNext holds. A group whose isEnd is set ends the segment as
     * final, and unless isFirstDigitEnd is also set, its second digit travels as the segment's
     * extra. Otherwise the first digit is appended, and a group whose isFirstDigitEnd is set ends
     * there without its second digit. After the loop, a zero run found by isNumericRun leads to
     * byteAlign and a four-bit skip.
     */
    public final ModeResult readNumericSegment() throws FormatException {
        ModeResult numeric;
        while (isNumericNext(this.cursor.position())) {
            NumericResult group = readNumericGroup(this.cursor.position());
            this.cursor.setPosition(group.getNextIndex());
            if (group.isEnd()) {
                SegmentResult segment;
                if (group.isFirstDigitEnd()) {
                    segment = new SegmentResult(this.cursor.position(), this.result.toString());
                } else {
                    segment = new SegmentResult(this.cursor.position(), this.result.toString(), group.getSecondDigit());
                }
                numeric = new ModeResult(segment, true);
                return numeric;
            }
            this.result.append(group.getFirstDigit());
            if (group.isFirstDigitEnd()) {
                SegmentResult endSegment = new SegmentResult(this.cursor.position(), this.result.toString());
                numeric = new ModeResult(endSegment, true);
                return numeric;
            }
            this.result.append(group.getSecondDigit());
        }
        if (this.isNumericRun(this.cursor.position())) {
            this.cursor.byteAlign();
            this.cursor.skip(4);
        }
        return new ModeResult(false);
    }

    // Reads numBits bits starting at offset as a big-endian unsigned value.
    public static int extractBits(BitSource bits, int offset, int numBits) {
        // Bit i of the run sets value bit numBits - 1 - i, so bits 1 0 1 with numBits 3 give 4 + 1
        // = 5. Widths up to 31 keep the result non-negative; the callers here use 4 to 8.
        int value = 0;
        int i = 0;
        while (true) {
            if (i >= numBits) {
                break;
            }
            if (bits.get(offset + i)) {
                value |= 1 << numBits - i - 1;
            }
            i++;
        }

        return value;
    }

    /**
     * The isAlphaNext, isByteNext and isNumericNext peeks confirm that enough bits remain before
     * the character readers call this.
     */
    public int readBits(int offset, int numBits) {
        return extractBits(this.bits, offset, numBits);
    }
}
